/** Stand-in for the Huawei push SDK's obfuscated query class c.c.f (not served here): the push server cannot be had here, so no answer (null). */
package com.huawei.android.pushagent.c.c;

import com.huawei.android.pushagent.a.e;

public class f {
    public static e a(String d, String query) {
        return null;
    }
}
