/*
 * Read-only holder for a numeric status code and a base URL string, with no setters.
 */
package com.prinovik.guangguang.bean;

public class CdnResponse {

    private int status_code;

    public int getStatus_code() {
        return status_code;
    }

    public String getBase_url() {
        return base_url;
    }

    private String base_url;
}
