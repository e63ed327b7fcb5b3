/*
 * Read-only holder for one response: a list of AuthorVideo items and a hasMore value kept as a
 * String.
 */
package com.prinovik.guangguang.bean;

import java.util.List;

public class AuthorVideoResponse {

    private String hasMore;

    public String getHasMore() {
        return hasMore;
    }

    public List<AuthorVideo> getList() {
        return List;
    }

    private List<AuthorVideo> List;
}
