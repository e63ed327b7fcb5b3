package com.prinovik.guangguang.release.rongim;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Chat message carrying a shared video: content is a MyShareContent as JSON (FriendsListActivity).
 * Registered with RongIM in App; MyReceiveMessageListener knows it by its object name.
 */
@MessageTag("GG:TSVMsg")
public class ShareMessageContent extends MessageContent {
    private String content;

    public ShareMessageContent() {
    }

    public ShareMessageContent(byte[] data) {
        content = new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public byte[] encode() {
        return content.getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
