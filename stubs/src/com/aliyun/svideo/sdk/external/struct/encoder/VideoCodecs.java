// Stand-in for the Aliyun short-video SDK, which no registry here serves: a recorder setting.
package com.aliyun.svideo.sdk.external.struct.encoder;

public enum VideoCodecs {
    H264_HARDWARE
}
