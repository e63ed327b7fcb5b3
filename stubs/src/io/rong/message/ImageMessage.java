// Stand-in for the RongCloud IM SDK, which no registry here serves: an image message. There is no
// upload here: the image's own Uri (a file on this machine) is its remote Uri.
package io.rong.message;

import android.net.Uri;

import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag("RC:ImgMsg")
public class ImageMessage extends MessageContent {
    private final Uri remoteUri;

    private ImageMessage(Uri remoteUri) {
        this.remoteUri = remoteUri;
    }

    public ImageMessage(byte[] data) {
        this(Uri.parse(new String(data, StandardCharsets.UTF_8)));
    }

    public static ImageMessage obtain(Uri thumUri, Uri localUri) {
        return new ImageMessage(localUri);
    }

    public Uri getRemoteUri() {
        return remoteUri;
    }

    @Override
    public byte[] encode() {
        return remoteUri.toString().getBytes(StandardCharsets.UTF_8);
    }
}
