// Stand-in for the RongCloud IM SDK, which no registry here serves: a text message.
package io.rong.message;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * A text body encoded as bare UTF-8, unlike RongCloud's TextMessage, which encodes JSON.
 */
@MessageTag("RC:TxtMsg")
public class TextMessage extends MessageContent {
    private final String content;

    public TextMessage(String content) {
        this.content = content;
    }

    public TextMessage(byte[] data) {
        this(new String(data, StandardCharsets.UTF_8));
    }

    public String getContent() {
        return content;
    }

    @Override
    public byte[] encode() {
        return content.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "TextMessage{content='" + content + "'}";
    }
}
