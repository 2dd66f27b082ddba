/** Stand-in for the Aliyun VOD player SDK's AliyunLocalSource (not served here): a local-file source, used only as a type. */
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {
}
