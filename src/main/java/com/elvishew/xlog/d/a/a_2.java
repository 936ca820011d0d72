/*
 * Writes log lines to files under one directory through a single background thread. println stamps
 * the time, starts the worker if it is not running and queues an entry, and the worker runs the
 * private write routine for each entry in queue order. That routine picks a file name from the
 * generator; on a name change it closes the old file, runs the clean strategy over the directory
 * and opens the new file in append mode, then applies the backup strategy and writes the flattened
 * line. The open-file state is touched only from the worker thread. Instances come from the nested
 * builder, which fills unset components with the factory defaults.
 */
package com.elvishew.xlog.d.a;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * A printer printing logs to file system.
 */
public class a_2 implements com.elvishew.xlog.printer.Printer {

    // 日志目录
    private final String a;
    // 文件名生成器
    private final com.elvishew.xlog.printer.file.naming.FileNameGenerator b;
    // 文件大小限制器
    private final com.elvishew.xlog.printer.file.backup.BackupStrategy c;
    // 旧文件清理策略
    private final com.elvishew.xlog.printer.file.clean.CleanStrategy d;
    // 日志展平器
    private com.elvishew.xlog.flattener.Flattener2 e;

    // 当前写入的文件
    private d f;
    // 后台写入线程
    private volatile c g;

    /**
     * Copies the builder's components, which its build method has already filled with defaults,
     * and creates the worker without starting it; the first println starts it.
     */
    a_2(a builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;

        f = new d();
        g = new c();

        // Creates the log directory up front so later file opens find it.
        a();
    }

    // 确保日志目录存在
    private void a() {
        File dir = new File(a);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        // Taken at call time, so the flattened line carries when println ran, not when the worker
        // wrote it; file naming at write time reads the clock again instead.
        long timeMillis = System.currentTimeMillis();
        // This unsynchronized check is only a fast path; the start method rechecks under its lock,
        // so concurrent first calls start just one thread.
        if (!g.a()) {
            g.b();
        }
        g.a(new b(timeMillis, logLevel, tag, msg));
    }

    /**
     * Runs only on the worker thread. A name is generated when nothing is open yet or the
     * generator allows names to change; if the name differs from the current one, the old writer
     * is closed, old files are cleaned and the new file is opened before writing.
     */
    private void a(long timeMillis, int logLevel, String tag, String msg) {
        String lastFileName = f.b();
        // 如果文件不存在或者达到更改条件, 更换文件
        if (lastFileName == null || b.isFileNameChangeable()) {
            String newFileName = b.generateFileName(logLevel, System.currentTimeMillis());
            // 检查文件名
            if (newFileName == null || newFileName.trim().length() == 0) {
                throw new IllegalArgumentException("File name should not be empty.");
            }

            if (!newFileName.equals(lastFileName)) {
                // 在清理旧的文件之前关闭当前文件, 以避免当前日志文件被清理
                if (f.a()) {
                    f.d();
                }

                // 清理旧文件
                b();

                // If the new file cannot be opened the entry is dropped; the opener has cleared
                // the stored name, so the next entry generates a name again.
                if (!f.a(newFileName)) {
                    return;
                }
                lastFileName = newFileName;
            }
        }

        File file = f.c();
        // Example: when the strategy flags app.log, it is closed, an existing app.log.bak is
        // deleted, app.log is renamed to app.log.bak and a fresh app.log is opened, so one backup
        // generation is kept.
        if (c.shouldBackup(file)) {
            // 达到大小上限, 关闭文件
            f.d();

            // 重命名文件
            File lastFile = new File(a, lastFileName + ".bak");
            if (lastFile.exists()) {
                lastFile.delete();
            }
            file.renameTo(lastFile);

            if (!f.a(lastFileName)) {
                return;
            }
        }

        CharSequence flattenedLog = e.flatten(timeMillis, logLevel, tag, msg);
        String flattenedLogStr = flattenedLog.toString();
        // Each line is written with a line separator and flushed at once.
        f.b(flattenedLogStr);
    }

    // 按清理策略删除日志目录中的旧文件
    private void b() {
        File dir = new File(a);
        File[] files = dir.listFiles();

        // listFiles returns null when the directory is missing or cannot be read, so cleaning is
        // skipped.
        if (files == null) {
            return;
        }

        for (File file : files) {
            if (d.shouldClean(file)) {
                file.delete();
            }
        }
    }

    /**
     * Holds the currently open file: its name, File and appending writer; the name and File are
     * set before opening and reset to null on failure or close.
     */
    private class d {

        private String b;
        private File c;
        private BufferedWriter d;

        boolean a() {
            return d != null;
        }

        String b() {
            return b;
        }

        File c() {
            return c;
        }

        /**
         * Creates the file and any missing parent directories inside the log directory, then opens
         * an appending writer so earlier content is kept; on either failure it clears the state
         * and returns false.
         */
        boolean a(String fileName) {
            b = fileName;
            c = new File(a_2.this.a, fileName);

            if (!c.exists()) {
                try {
                    File parent = c.getParentFile();
                    if (!parent.exists()) {
                        parent.mkdirs();
                    }
                    c.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    b = null;
                    c = null;
                    return false;
                }
            }

            try {
                d = new BufferedWriter(new FileWriter(c, true));
            } catch (Exception e) {
                e.printStackTrace();
                b = null;
                c = null;
                return false;
            }

            return true;
        }

        /**
         * With no writer there is nothing to close; the finally block clears the state even when
         * close throws, so afterwards no file is open either way.
         */
        boolean d() {
            if (d == null) {
                return true;
            }

            try {
                d.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            } finally {
                d = null;
                b = null;
                c = null;
            }

            return true;
        }

        /**
         * A write failure loses this line; the writer stays in place for the next one.
         */
        void b(String line) {
            try {
                d.write(line);
                d.newLine();
                d.flush();
            } catch (IOException e) {
                // Ignore.
            }
        }
    }

    /**
     * Background consumer with an unbounded entry queue and a running flag guarded by this
     * object's lock.
     */
    private class c implements Runnable {

        private BlockingQueue<b> b;
        private volatile boolean c;

        c() {
            b = new LinkedBlockingQueue<>();
        }

        /**
         * If the calling thread is interrupted while queueing, the entry is lost and the interrupt
         * flag is restored for the caller.
         */
        void a(b entry) {
            try {
                b.put(entry);
            } catch (InterruptedException e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }

        boolean a() {
            synchronized (this) {
                return c;
            }
        }

        /**
         * The flag is checked and set under the lock, so at most one worker thread is started
         * until it clears the flag.
         */
        void b() {
            synchronized (this) {
                if (c) {
                    return;
                }
                new Thread(this).start();
                c = true;
            }
        }

        @Override
        public void run() {
            while (true) {
                try {
                    b entry = b.take();
                    if (entry == null) {
                        break;
                    }
                    a_2.this.a(entry.a, entry.b, entry.c, entry.d);
                } catch (RuntimeException e) {
                    // A runtime failure in one entry is printed and the loop moves on to the next
                    // entry.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    // Interruption ends this thread; clearing the flag lets the next println start
                    // a new one.
                    e.printStackTrace();
                    // Mark as not running before exit.
                    synchronized (this) {
                        c = false;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Record of one println call, carried from the calling thread to the worker.
     */
    private static class b {

        // 时间
        long a;
        // 级别
        int b;
        // 标签
        String c;
        // 消息
        String d;

        b(long time, int level, String tag, String message) {
            this.a = time;
            this.b = level;
            this.c = tag;
            this.d = message;
        }
    }

    /**
     * The builder of {@link a_2}.
     */
    public static class a {

        /**
         * Unset components stay null until build fills them with defaults.
         */
        String a;
        com.elvishew.xlog.printer.file.naming.FileNameGenerator b;
        com.elvishew.xlog.printer.file.backup.BackupStrategy c;
        com.elvishew.xlog.printer.file.clean.CleanStrategy d;
        com.elvishew.xlog.flattener.Flattener2 e;

        public a(String logDir) {
            this.a = logDir;
        }

        public a a(com.elvishew.xlog.printer.file.naming.FileNameGenerator fileNameGenerator) {
            this.b = fileNameGenerator;
            return this;
        }

        public a a(com.elvishew.xlog.printer.file.backup.BackupStrategy sizeLimiter) {
            this.c = sizeLimiter;
            return this;
        }

        public a a(com.elvishew.xlog.printer.file.clean.CleanStrategy cleanStrategy) {
            this.d = cleanStrategy;
            return this;
        }

        public a a(com.elvishew.xlog.flattener.Flattener2 flattener) {
            this.e = flattener;
            return this;
        }

        /**
         * Fills defaults, then constructs the printer, which creates the log directory right away.
         */
        public a_2 a() {
            b();
            return new a_2(this);
        }

        // 未设置的组件使用默认实现
        private void b() {
            if (b == null) {
                b = com.elvishew.xlog.c.a_2.h();
            }
            if (c == null) {
                c = com.elvishew.xlog.c.a_2.i();
            }
            if (d == null) {
                d = com.elvishew.xlog.c.a_2.j();
            }
            if (e == null) {
                e = com.elvishew.xlog.c.a_2.g();
            }
        }
    }
}
