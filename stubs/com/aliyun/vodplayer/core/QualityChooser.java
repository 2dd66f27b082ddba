/**
 * Stand-in for the Aliyun VOD player SDK's QualityChooser (not served here): picks among the streams a
 * BaseFlow found. Those streams carry no encryption here, so every stream matches any priority.
 */
package com.aliyun.vodplayer.core;

import com.aliyun.vodplayer.core.requestflow.mtsrequest.bean.PlayInfo;

import java.util.List;

public class QualityChooser {
    public enum ChoosePriority {
        EncryptionNormal, EncryptionOnly, NormalOnly
    }

    private final List<PlayInfo> mPlayInfos;

    public QualityChooser(List<PlayInfo> playInfos) {
        mPlayInfos = playInfos;
    }

    public List<PlayInfo> getMatchPlayInfo(ChoosePriority priority) {
        return mPlayInfos;
    }

    /** No encryption here, so no client rand. */
    public String getClientRand() {
        return null;
    }

    public static String getQualityStr(PlayInfo info) {
        return info.getDefinition();
    }
}
