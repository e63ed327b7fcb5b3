// Stand-in for the RongCloud IM SDK, which no registry here serves: a message body. Each subclass
// carries @MessageTag, encodes itself to bytes and has a constructor taking those bytes back.
package io.rong.imlib.model;

public abstract class MessageContent {
    public abstract byte[] encode();
}
