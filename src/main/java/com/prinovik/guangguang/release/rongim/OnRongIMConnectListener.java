/*
 * Outcomes that RongIMSetters.connect passes on from RongIM's connect result; none of them fires
 * when connect returns early without a token.
 */
package com.prinovik.guangguang.release.rongim;

import io.rong.imlib.RongIMClient;

/**
 * 链接融云 链接状态
 */
public interface OnRongIMConnectListener {
    void onTokenIncorrect();

    void onConnectSuccess(String userid);

    void onError(RongIMClient.ErrorCode errorCode);
}
