/*
 * Receives a request's outcome, tagged with an API string and an untyped result object.
 */
package com.prinovik.guangguang.http;

public interface HttpCallback {
    void onNetSucceed(String api, Object object);

    void onNetFailed(String api, Object object);
}
