/** Stand-in for the Huawei push SDK's obfuscated answer class a.e (not served here): an answer; V() says whether it holds one. */
package com.huawei.android.pushagent.a;

public class e {
    private final String answer;

    public e(String answer) {
        this.answer = answer;
    }

    public boolean V() {
        return answer != null && answer.length() > 0;
    }
}
