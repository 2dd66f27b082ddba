/** Stand-in for the Aliyun player core's TBMPlayer (native, not served here): only the key helpers for encrypted streams; there are none here, so no key. */
package com.alivc.player;

public class TBMPlayer {
    public static String getKey(String clientRand, String rand, String plainText) {
        return null;
    }

    public static int getCircleCount(String clientRand, String rand, String complexity) {
        return 0;
    }
}
