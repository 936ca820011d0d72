// Stand-in for mobile-ffmpeg (com.arthenica.mobileffmpeg, no version served by the registry): runs an ffmpeg
// command. There is no bundled native ffmpeg: the command runs the ffmpeg program named by the setting
// "mobileffmpeg.binary" (a system property; default "ffmpeg" on the PATH) and answers its exit code; when that
// program cannot be started the answer is 1 and the last output says why.
package com.arthenica.mobileffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {
    private static volatile Process running;

    public static int execute(String[] arguments) {
        List<String> cmd = new ArrayList<>();
        cmd.add(System.getProperty("mobileffmpeg.binary", "ffmpeg"));
        cmd.add("-hide_banner");
        cmd.add("-y");
        cmd.addAll(Arrays.asList(arguments));
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            running = p;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = p.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            }
            int rc = p.waitFor();
            running = null;
            Config.setLastCommand(rc, out.toString(StandardCharsets.UTF_8.name()));
            return rc;
        } catch (IOException e) {
            Config.setLastCommand(1, "cannot run " + cmd.get(0) + ": " + e.getMessage());
            return 1;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Config.setLastCommand(Config.RETURN_CODE_CANCEL, "interrupted");
            return Config.RETURN_CODE_CANCEL;
        }
    }

    /** the command as one string, split at spaces */
    public static int execute(String command) {
        return execute(command.trim().split("\\s+"));
    }

    public static void cancel() {
        Process p = running;
        if (p != null) p.destroy();
    }
}
