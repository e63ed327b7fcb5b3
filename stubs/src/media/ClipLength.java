// Part of the player stand-ins (Tencent's TXVodPlayer, ijkplayer's IjkMediaPlayer), which decode
// nothing: the length they report is the clip's own, read from its MP4 header with isoparser.
package media;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.MovieHeaderBox;
import com.googlecode.mp4parser.MemoryDataSourceImpl;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

public final class ClipLength {

    /** The length in ms of the clip at this URL or file path; 0 when it can't be read. */
    public static long millis(String url) {
        try (InputStream in = url.startsWith("/") ? new FileInputStream(url) : new URL(url).openStream();
             IsoFile iso = new IsoFile(new MemoryDataSourceImpl(in.readAllBytes()))) {
            MovieHeaderBox header = iso.getMovieBox().getMovieHeaderBox();
            return header.getDuration() * 1000 / header.getTimescale();
        } catch (Exception e) {
            return 0;
        }
    }
}
