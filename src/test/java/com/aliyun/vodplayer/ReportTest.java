/*
 * Checks reports end to end, with a loopback HTTP server as the report host. The server puts each
 * request's raw query string in a queue, and the tests poll that queue to check what the error,
 * stop and heartbeat reports sent. The host URL is set before every test so that reports go to
 * that test's server port, and the server stops after each test.
 */
package com.aliyun.vodplayer;

import android.content.Context;

import com.aliyun.vodplayer.core.avmplayer.HeartReporter;
import com.aliyun.vodplayer.logreport.ErrorEvent;
import com.aliyun.vodplayer.logreport.EventUtils;
import com.aliyun.vodplayer.logreport.PublicPraram;
import com.aliyun.vodplayer.logreport.StopEvent;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/** Player events and heartbeats, built by PublicPraram and EventUtils and sent to a local report host. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Holds raw query strings in arrival order. The server's threads fill it and the test thread
     * drains it with poll, so it has to be a thread-safe queue.
     */
    private final BlockingQueue<String> queries = new LinkedBlockingQueue<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the host URL is built.
        // A backlog of 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/track", ex -> {
            // A length of -1 answers with no body, so the exchange is finished before the query is
            // queued.
            ex.sendResponseHeaders(200, -1);
            ex.close();
            queries.add(ex.getRequestURI().getRawQuery());
        });
        server.start();
        // The host already carries a query string, so reports append their own parameters with
        // '&'. That is why every query starts with "APIVersion=0.6.0&t=".
        PublicPraram.setHost("http://127.0.0.1:" + server.getAddress().getPort() + "/track?APIVersion=0.6.0");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void eventsReachTheReportHost() throws Exception {
        ErrorEvent.ErrorEventArgs args = new ErrorEvent.ErrorEventArgs();
        args.videoTimeStampMs = 5;
        args.error_code = 3;
        args.error_msg = "解码失败";
        PublicPraram.setRequestId("r1");
        ErrorEvent.sendEvent(args, context);
        // Blocks for up to ten seconds, because the report is sent off the test thread.
        String query = queries.poll(10, TimeUnit.SECONDS);
        assertTrue(query, query.startsWith("APIVersion=0.6.0&t="));
        // The args parameter is itself a query string, URL-encoded as one value. e=4001 marks the
        // error report, and vt=vod and tt=android follow it.
        assertTrue(query, query.contains("&ri=r1&e=4001&args="
                + EventUtils.urlEncode("vt=5&error_code=3&error_msg=解码失败") + "&vt=vod&tt=android&"));

        // A stop report clears the request id for the reports after it.
        StopEvent.sendEvent(7, context);
        // A stop report carries only the position, so args decodes to vt=7.
        assertTrue(queries.poll(10, TimeUnit.SECONDS).contains("&ri=r1&e=2002&args=vt%3D7&"));
        StopEvent.sendEvent(8, context);
        assertTrue(queries.poll(10, TimeUnit.SECONDS).contains("&ri=&e=2002&args=vt%3D8&"));
    }

    @Test
    public void heartReporterReportsWhenStartedAndStops() throws Exception {
        HeartReporter reporter = new HeartReporter(context) {
            @Override
            public long getPropertyLong(int ctrl, long defaultValue) {
                // Returned for every ctrl value.
                return 250000;
            }

            @Override
            public int getPlayerPosition() {
                return 1234;
            }
        };
        // vt is the position returned by getPlayerPosition. Both heartbeats must contain this
        // exact fragment.
        String heartbeat = "&e=9001&args=" + EventUtils.urlEncode("vt=1234&interval=30") + "&";
        reporter.start();
        assertTrue(queries.poll(10, TimeUnit.SECONDS).contains(heartbeat));
        reporter.stop();
        // After stop a new start gets a fresh schedule, which again reports right away.
        reporter.start();
        assertTrue(queries.poll(10, TimeUnit.SECONDS).contains(heartbeat));
        reporter.stop();
    }
}
