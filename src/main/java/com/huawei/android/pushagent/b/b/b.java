package com.huawei.android.pushagent.b.b;

import com.huawei.android.pushagent.a.e;
import com.huawei.android.pushagent.c.c.f;

/**
 * Runs the query on its own named thread. Any exception is caught and logged, so a failure never
 * propagates out of run().
 */
class b extends Thread {
    final a a_4;

    b(a task, String threadName) {
        super(threadName);
        this.a_4 = task;
    }

    @Override
    public void run() {
        try {
            e result = f.a(this.a_4.d, this.a_4.b());
            // A null return is replaced by an instance built from the same field, so the check
            // below always has an object to test.
            if (result == null) {
                result = new e(this.a_4.d);
            }
            if (result.V()) {
                a.access$5300(this.a_4, result);
            } else {
                com.huawei.android.pushagent.c.a.e.b("PushLogSC2705", "query trs error:" + this.a_4.a());
            }
        } catch (Exception exception) {
            com.huawei.android.pushagent.c.a.e.c("PushLogSC2705", exception.toString(), exception);
        }
    }
}
