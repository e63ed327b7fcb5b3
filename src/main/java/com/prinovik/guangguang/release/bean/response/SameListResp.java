package com.prinovik.guangguang.release.bean.response;

import com.prinovik.guangguang.bean.home.OriginData;
import com.prinovik.guangguang.release.bean.entity.Music;

import java.util.List;

/**
 * Videos made with one music: the original video, the music and a page of the others.
 */
public class SameListResp {

    private OriginData video;
    private Music music;
    private List<OriginData> list;

    public OriginData getVideo() { return video; }
    public Music getMusic() { return music; }
    public List<OriginData> getList() { return list; }
}
