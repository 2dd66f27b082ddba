/**
 * Stand-in for the Huawei push SDK's obfuscated task class b.b.a (not served here): what thread b needs.
 * d is the task's stored answer, b() the query, a() its text for the log; access$5300 takes the answer.
 */
package com.huawei.android.pushagent.b.b;

import com.huawei.android.pushagent.a.e;

class a {
    final String d;
    private final String query;
    e answer;

    a(String d, String query) {
        this.d = d;
        this.query = query;
    }

    String b() {
        return query;
    }

    String a() {
        return query;
    }

    static void access$5300(a task, e answer) {
        task.answer = answer;
    }
}
