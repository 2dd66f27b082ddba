/** Stand-in for the Aliyun VOD player SDK's Switch (not served here): a licence switch, used only as a type. */
package com.aliyun.vodplayer.authorize;

public class Switch {
}
