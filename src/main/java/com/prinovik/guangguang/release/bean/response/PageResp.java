/*
 * One page of videos as the server sends it; data holds that page's OriginData items.
 */
package com.prinovik.guangguang.release.bean.response;

import com.prinovik.guangguang.bean.home.OriginData;

import java.io.Serializable;
import java.util.List;

public class PageResp implements Serializable {

    private List<OriginData> data;

    public List<OriginData> getData() { return data; }
}
