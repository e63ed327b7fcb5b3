package com.prinovik.guangguang.http;

/**
 * Hands an answer on to a list's own callback only while the list still waits for it (current());
 * an answer that a refresh or an earlier answer has overtaken is dropped. Failures always go on.
 */
public abstract class LatestCallback implements HttpCallback {
    private final HttpCallback callback;

    public LatestCallback(HttpCallback callback) {
        this.callback = callback;
    }

    /** Whether the list still waits for this request's answer. */
    protected abstract boolean current();

    @Override
    public void onNetSucceed(String api, Object object) {
        if (current()) {
            callback.onNetSucceed(api, object);
        }
    }

    @Override
    public void onNetFailed(String api, Object object) {
        callback.onNetFailed(api, object);
    }
}
