// Stand-in for the Aliyun VOD upload SDK, which no registry here serves: a file's metadata. Only the tags are
// kept (the callers tell files apart by them); the upload itself sends the bare file.
package com.alibaba.sdk.android.vod.upload.model;

import java.util.List;

public class VodInfo {
    private List<String> tags;

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
    }

    public void setDesc(String desc) {
    }

    public void setCateId(Integer cateId) {
    }

    public void setIsProcess(Boolean isProcess) {
    }

    public void setCoverUrl(String coverUrl) {
    }

    public void setIsShowWaterMark(Boolean isShowWaterMark) {
    }

    public void setPriority(Integer priority) {
    }

    public void setUserData(String userData) {
    }
}
