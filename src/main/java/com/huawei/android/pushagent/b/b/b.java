/*
 * Runs on its own named thread: calls f.a with the task's d and b(), substitutes new e(d) for a
 * null result, and hands that result back to the task when V() is true, otherwise logging the
 * task's a(); any exception is caught and logged.
 */
package com.huawei.android.pushagent.b.b;

import com.huawei.android.pushagent.a.e;
import com.huawei.android.pushagent.c.c.f;

class b extends Thread {
    final a task;

    b(a task, String threadName) {
        super(threadName);
        this.task = task;
    }

    @Override
    public void run() {
        try {
            e result = f.a(this.task.d, this.task.b());
            if (result == null) {
                result = new e(this.task.d);
            }
            if (result.V()) {
                a.access$5300(this.task, result);
            } else {
                com.huawei.android.pushagent.c.a.e.b("PushLogSC2705", "query trs error:" + this.task.a());
            }
        } catch (Exception exception) {
            com.huawei.android.pushagent.c.a.e.c("PushLogSC2705", exception.toString(), exception);
        }
    }
}
