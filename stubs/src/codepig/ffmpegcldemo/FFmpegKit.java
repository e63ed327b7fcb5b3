// Stand-in for the ffmpeg command-line binding, which no registry here serves: it encodes nothing.
// It reports the command as run and writes the output as the input was: the file after the first
// "-i" is copied to the command's last argument, the output path. onEnd gets 0, or 1 when the input
// is no MP4 (ffmpeg too refuses a file it cannot read) or the copy fails.
package codepig.ffmpegcldemo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class FFmpegKit {
    public interface KitInterface {
        void onStart();

        void onProgress(int progress);

        void onEnd(int result);
    }

    /** Runs on the caller's thread and returns when done. */
    public static void execute(String[] commands, KitInterface kit) {
        kit.onStart();
        int result = 0;
        try {
            String input = commands[Arrays.asList(commands).indexOf("-i") + 1];
            byte[] head = Arrays.copyOf(Files.readAllBytes(Paths.get(input)), 8);
            if (!"ftyp".equals(new String(head, 4, 4, "ISO-8859-1"))) {
                throw new IOException("Invalid data found when processing input");
            }
            Files.copy(Paths.get(input), Paths.get(commands[commands.length - 1]), StandardCopyOption.REPLACE_EXISTING);
            kit.onProgress(100);
        } catch (IOException e) {
            result = 1;
        }
        kit.onEnd(result);
    }
}
