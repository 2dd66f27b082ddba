package com.aliyun.vodplayer.logreport;

import android.content.Context;

public class StopEvent {
    public static void sendEvent(long be, Context context) {
        String argsStr = getArgsStr(be);
        EventUtils.sendUrl(new PublicPraram(context).getFinalUrl("2002", argsStr));
        // 发送后清空reqid
        PublicPraram.resetRequestId();
    }

    private static String getArgsStr(long be) {
        String strBe = "vt=" + be;
        return EventUtils.urlEncode(strBe);
    }
}
