// Stand-in for the Dlog logging/crypto SDK (com.ixderia.dlog, native, not in the tree or the registry):
// writes log lines to one file per day in the configured folder and lists the files of a time
// window. The request cipher is not available: requests and responses pass through unchanged, and
// the magic only marks them as plain.
package com.ixderia.dlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Dlog {
    private static final Dlog INSTANCE = new Dlog();
    private DLoggerConfig config;

    public static Dlog getInstance() {
        return INSTANCE;
    }

    public synchronized void init(DLoggerConfig config) {
        this.config = config;
        if (config != null && config.logdir != null) {
            new File(config.logdir).mkdirs();
        }
    }

    private File fileOf(long time) {
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time));
        String prefix = config.nameprefix == null ? "dlog" : config.nameprefix;
        return new File(config.logdir, prefix + "_" + day + ".log");
    }

    public synchronized void write(String content, int level) {
        if (config == null || config.logdir == null || level < config.level) {
            return;
        }
        long now = System.currentTimeMillis();
        try (FileWriter writer = new FileWriter(fileOf(now), true)) {
            writer.write(now + " " + level + " " + content + "\n");
        } catch (IOException ignored) {
        }
    }

    /** The log files last written within [startTime, endTime] (milliseconds). */
    public synchronized String[] getLogFilePathList(long startTime, long endTime) {
        if (config == null || config.logdir == null) {
            return new String[0];
        }
        File[] files = new File(config.logdir).listFiles();
        List<String> out = new ArrayList<>();
        if (files != null) {
            String prefix = config.nameprefix == null ? "dlog" : config.nameprefix;
            for (File f : files) {
                long modified = f.lastModified();
                if (f.isFile() && f.getName().startsWith(prefix + "_") && modified >= startTime && modified <= endTime) {
                    out.add(f.getAbsolutePath());
                }
            }
        }
        return out.toArray(new String[0]);
    }

    public String generateMagic(boolean debug, boolean encrypted) {
        return "plain-" + System.currentTimeMillis();
    }

    public RequestStruct encryptRequest(RequestStruct req) {
        return copy(req);
    }

    public RequestStruct decryptRequest(RequestStruct resp) {
        return copy(resp);
    }

    private static RequestStruct copy(RequestStruct in) {
        RequestStruct out = new RequestStruct();
        out.token = in.token;
        out.magic = in.magic;
        out.request_url = in.request_url;
        out.content = in.content;
        out.header_map = in.header_map == null ? null : new HashMap<>(in.header_map);
        return out;
    }
}
