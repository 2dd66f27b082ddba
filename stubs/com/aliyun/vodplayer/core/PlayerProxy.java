/** Stand-in for the Aliyun VOD player SDK's PlayerProxy (not served here): no player core runs here, so there is no shared pool and EventUtils uses its own thread. */
package com.aliyun.vodplayer.core;

import java.util.concurrent.ExecutorService;

public class PlayerProxy {
    public static ExecutorService getExecutorService() {
        return null;
    }
}
