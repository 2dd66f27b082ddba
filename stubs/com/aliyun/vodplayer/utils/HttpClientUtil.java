/** Stand-in for the Aliyun VOD player SDK's HttpClientUtil (not served here): a plain GET, to this machine only. */
package com.aliyun.vodplayer.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpClientUtil {
    public static String doHttpGet(String url) throws IOException {
        URL u = new URL(url);
        // Only http to localhost, 127.x.x.x or [::1] passes here; the SDK's helper fetches remote
        // hosts.
        if (!"http".equals(u.getProtocol()) || !u.getHost().matches("localhost|127(\\.\\d{1,3}){3}|\\[::1\\]")) {
            throw new IOException("只允许访问本机: " + url);
        }
        HttpURLConnection conn = (HttpURLConnection) u.openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
