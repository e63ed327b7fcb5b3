/*
 * Logs each outgoing RongIM message and returns it unchanged from onSend, so it is sent as it is;
 * onSent only returns false.
 */
package com.prinovik.guangguang.release.rongim;

import com.prinovik.guangguang.utils.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;

public class MySendMessageListener implements RongIM.OnSendMessageListener {
    @Override
    public Message onSend(Message message) {
        LogUtils.d("mysend","onSend:"+message.getContent()+"--");
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return false;
    }
}
