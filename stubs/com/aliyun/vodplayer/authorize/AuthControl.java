/** Stand-in for the Aliyun VOD player SDK's AuthControl (not served here): the licence check. It never grants a licence. */
package com.aliyun.vodplayer.authorize;

public class AuthControl {
    public boolean checkTopValid(String id, String secret) {
        return false;
    }

    public boolean isPlayerAuthed() {
        return false;
    }

    public boolean isSoftDecodeAuthed() {
        return false;
    }

    public boolean isInfoReportAuthed() {
        return false;
    }
}
