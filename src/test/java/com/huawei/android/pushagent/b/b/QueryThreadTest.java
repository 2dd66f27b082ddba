/*
 * Runs two threads over tasks built with different first arguments and joins each one for up to
 * five seconds. The first task must end with an answer whose V() returns true. The second must
 * keep a null answer and leave the error line naming q2 under the PushLogSC2705 tag.
 */
package com.huawei.android.pushagent.b.b;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Thread b hands a good answer to its task and logs a bad one. */
@RunWith(RobolectricTestRunner.class)
public class QueryThreadTest {
    @Test
    public void goodAnswerGoesToTheTaskAndABadOneIsLogged() throws Exception {
        a good = new a("trs", "q1");
        b thread = new b(good, "good");
        thread.start();
        thread.join(5000);
        assertTrue(good.answer.V());

        a bad = new a("", "q2");
        thread = new b(bad, "bad");
        thread.start();
        thread.join(5000);
        assertNull(bad.answer);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PushLogSC2705")) {
            logged |= item.msg.equals("query trs error:q2");
        }
        assertTrue(logged);
    }
}
