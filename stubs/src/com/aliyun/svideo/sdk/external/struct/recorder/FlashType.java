// Stand-in for the Aliyun short-video SDK, which no registry here serves: a recorder setting.
package com.aliyun.svideo.sdk.external.struct.recorder;

public enum FlashType {
    OFF, ON
}
