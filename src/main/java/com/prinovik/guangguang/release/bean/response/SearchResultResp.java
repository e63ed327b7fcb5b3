/*
 * Serializable holder for one page of search results: the matched users as OriginData items plus a
 * PageResp for the page.
 */
package com.prinovik.guangguang.release.bean.response;

import com.prinovik.guangguang.bean.home.OriginData;

import java.io.Serializable;
import java.util.List;

public class SearchResultResp implements Serializable {
    /**
     * Both fields stay null until their setters run.
     */
    List<OriginData> users;
    PageResp page;

    public List<OriginData> getUsers() {
        return users;
    }

    public void setUsers(List<OriginData> users) {
        this.users = users;
    }

    public PageResp getPage() {
        return page;
    }

    public void setPage(PageResp page) {
        this.page = page;
    }
}
