/*
 * Robolectric tests for stored download records and for DownloadItem runs. Before each test, a
 * local HttpServer on a free port serves 100000 seeded random bytes at /v.mp4. Downloads are
 * written into a per-test TemporaryFolder. The Events listener records each callback as a short
 * string and opens a latch on completion or error. Tests idle the main looper before checking the
 * log, so callbacks posted to it have run.
 */
package com.aliyun.vodplayer;

import android.content.Context;
import android.os.Looper;

import com.aliyun.vodplayer.core.downloader.DownloadItem;
import com.aliyun.vodplayer.core.downloader.DownloadSqlHelper;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.aliyun.vodplayer.downloader.AliyunDownloadInfoListener;
import com.aliyun.vodplayer.downloader.AliyunDownloadMediaInfo;
import com.aliyun.vodplayer.media.AliyunDataSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Download records in SQLite, and downloads run by DownloadItem through DownloadNetFlow. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled in setUp with a fixed seed, so the served content is the same on every run and can be
     * compared byte for byte.
     */
    private final byte[] video = new byte[100000];
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        new Random(1).nextBytes(video);
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v.mp4", ex -> {
            // The response declares its full length, video.length, before the body is written.
            ex.sendResponseHeaders(200, video.length);
            ex.getResponseBody().write(video);
            ex.close();
        });
        server.start();
        // Built from the port the server actually bound, not from the 0 that was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // Stops the server without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void sqlHelperStoresUpdatesListsAndDeletes() {
        DownloadSqlHelper helper = new DownloadSqlHelper(context);
        AliyunDownloadMediaInfo info = new AliyunDownloadMediaInfo();
        info.setVid("v1");
        info.setQuality("FD");
        info.setSavePath("/d/v1_FD.mp4");
        info.setTitle("第一课");
        info.setProgress(40);
        helper.saveInfo(info);
        List<AliyunDownloadMediaInfo> downloading = helper.getDownloadingMedias();
        assertEquals(1, downloading.size());
        assertEquals("第一课", downloading.get(0).getTitle());
        assertEquals(40, downloading.get(0).getProgress());

        info.setProgress(100);
        helper.saveInfo(info);
        // A progress of 100 is what separates the downloaded list from the downloading list in
        // this test.
        assertTrue(helper.getDownloadingMedias().isEmpty());
        assertEquals(1, helper.getDownloadedMedias().size());

        helper.deleteInfo(info);
        assertTrue(helper.getDownloadedMedias().isEmpty());
    }

    @Test
    public void downloadItemReportsStartProgressCompletionAndStop() throws Exception {
        // The auth points at the local /v.mp4 URL and carries video.length.
        AliyunPlayAuth auth = new AliyunPlayAuth("v1", base + "/v.mp4", "FD", "mp4", "第一课", video.length);
        Events events = new Events();
        // The lambda is the play-auth refresher the item calls with vid, quality, format and
        // title. Returning the same auth makes every refresh succeed.
        DownloadItem item = new DownloadItem(context, auth, config(), (vid, quality, format, title) -> auth);
        item.setDownloadInfoListener(events);
        // run() is called directly on the test thread. The latch then waits up to 10 s for
        // completion or error.
        item.run();
        assertTrue(events.done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // containsAll checks that these entries are present, not their order or how many progress
        // events came. The log text is the failure message.
        assertTrue(events.log.toString(), events.log.containsAll(java.util.Arrays.asList("start", "progress 100", "completion")));
        AliyunDownloadMediaInfo info = item.getDownloadMediaInfo();
        assertEquals(100, info.getProgress());
        // The saved file must equal the served bytes exactly.
        assertArrayEquals(video, Files.readAllBytes(new File(info.getSavePath()).toPath()));

        // Stopping an item that has already finished still reports stop to the listener.
        item.stopDownloadMedia();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.log.contains("stop"));
    }

    /** Stopped while the play auth is refreshed, before the stream is resolved: nothing starts. */
    @Test
    public void stopWhileTheStreamIsResolvedStartsNoDownload() throws Exception {
        AliyunPlayAuth auth = new AliyunPlayAuth("v4", base + "/v.mp4", "FD", "mp4", "第四课", video.length);
        // The latches hand control between threads. asked shows the refresher has been entered,
        // and stopped holds it there until stopDownloadMedia has been called, so the stop always
        // lands during the refresh.
        CountDownLatch asked = new CountDownLatch(1), stopped = new CountDownLatch(1);
        Events events = new Events();
        DownloadItem item = new DownloadItem(context, auth, config(), (vid, quality, format, title) -> {
            asked.countDown();
            try {
                stopped.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return auth;
        });
        item.setDownloadInfoListener(events);
        // Runs on its own thread because the refresher blocks until the test thread releases it.
        Thread runner = new Thread(item);
        runner.start();
        assertTrue(asked.await(10, TimeUnit.SECONDS));
        item.stopDownloadMedia();
        stopped.countDown();
        // Waits at most 10000 ms for the run to finish.
        runner.join(10000);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty log means no start, progress, error or stop was reported.
        assertEquals("[]", events.log.toString());
    }

    /** A failed play-auth refresh fails the run; a later run, with the refresh working again, downloads. */
    @Test
    public void runAfterAFailedRefreshDownloads() throws Exception {
        AliyunPlayAuth auth = new AliyunPlayAuth("v5", base + "/v.mp4", "FD", "mp4", "第五课", video.length);
        // A one-element array lets the lambda see a value swapped in later, because a captured
        // local must be effectively final.
        AliyunPlayAuth[] refreshed = {null};
        Events events = new Events();
        DownloadItem item = new DownloadItem(context, auth, config(), (vid, quality, format, title) -> refreshed[0]);
        item.setDownloadInfoListener(events);
        item.run();
        shadowOf(Looper.getMainLooper()).idle();
        // A null refresh result yields exactly one error, with code -1.
        assertEquals("[error -1]", events.log.toString());
        // The same item is run again with a working refresh. A fresh Events keeps the two runs'
        // logs apart.
        refreshed[0] = auth;
        Events retry = new Events();
        item.setDownloadInfoListener(retry);
        item.run();
        assertTrue(retry.done.await(10, TimeUnit.SECONDS));
        assertTrue(retry.log.toString(), retry.log.contains("completion"));
    }

    @Test
    public void downloadErrorsReachTheListener() throws Exception {
        // The server has no handler for /missing.mp4, so HttpServer answers 404.
        AliyunPlayAuth auth = new AliyunPlayAuth("v2", base + "/missing.mp4", "FD", "mp4", "第二课", 0);
        Events events = new Events();
        DownloadItem item = new DownloadItem(context, auth, config(), (vid, quality, format, title) -> auth);
        item.setDownloadInfoListener(events);
        item.run();
        assertTrue(events.done.await(10, TimeUnit.SECONDS));
        // The HTTP status reaches the listener as the error code.
        assertTrue(events.log.toString(), events.log.contains("error 404"));

        // A vid source asks the VOD service for its download mode first; there is none here.
        AliyunDataSource source = new AliyunDataSource.AliyunDataSourceBuilder(context).setVideoId("v3").setQuality("FD").build();
        Events sourceEvents = new Events();
        // Built from a data source, with no refresher passed.
        DownloadItem sourceItem = new DownloadItem(context, source, config());
        sourceItem.setDownloadInfoListener(sourceEvents);
        sourceItem.run();
        shadowOf(Looper.getMainLooper()).idle();
        // With no service reachable, the run reports a single error with code -1.
        assertEquals("[error -1]", sourceEvents.log.toString());
    }

    /**
     * Each call returns a new config whose download directory is the test's temporary folder.
     */
    private AliyunDownloadConfig config() {
        AliyunDownloadConfig config = new AliyunDownloadConfig();
        config.setDownloadDir(folder.getRoot().getAbsolutePath());
        return config;
    }

    private static class Events implements AliyunDownloadInfoListener {
        /**
         * Callbacks may be added from other threads while the test thread reads the list.
         */
        final List<String> log = new CopyOnWriteArrayList<>();
        /**
         * One count, released by whichever of completion or error comes first.
         */
        final CountDownLatch done = new CountDownLatch(1);

        public void onStart(AliyunDownloadMediaInfo info) {
            log.add("start");
        }

        public void onProgress(AliyunDownloadMediaInfo info, int percent) {
            log.add("progress " + percent);
        }

        public void onStop(AliyunDownloadMediaInfo info) {
            log.add("stop");
        }

        public void onCompletion(AliyunDownloadMediaInfo info) {
            log.add("completion");
            done.countDown();
        }

        public void onError(AliyunDownloadMediaInfo info, int code, String msg) {
            log.add("error " + code);
            done.countDown();
        }

        /**
         * Index events are logged too, so an unexpected one would break the exact-log assertions.
         */
        public void onM3u8IndexUpdate(AliyunDownloadMediaInfo info, int index) {
            log.add("index " + index);
        }
    }
}
