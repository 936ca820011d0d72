/*
 * Builds an a_2 through a_2.a with ChangelessFileNameGenerator("log") and
 * FileSizeBackupStrategy(10), prints two lines into a temporary folder, and then polls until the
 * file named log holds the second line, checking that log.bak holds the first.
 */
package com.elvishew.xlog.d.a;

import static org.junit.Assert.assertTrue;

import com.elvishew.xlog.LogLevel;
import com.elvishew.xlog.printer.file.backup.FileSizeBackupStrategy;
import com.elvishew.xlog.printer.file.naming.ChangelessFileNameGenerator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The file printer: a log file that reaches the size limit is kept as its backup, the log goes on in a new file. */
public class a_2Test {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aFullLogFileIsKeptAsItsBackup() throws Exception {
        File dir = folder.getRoot();
        // A 10-byte maxSize is smaller than "first message" alone, which is 13 bytes, so the first
        // line is enough to pass the limit before the second is printed.
        a_2 printer = new a_2.a(dir.getPath())
                .a(new ChangelessFileNameGenerator("log"))
                .a(new FileSizeBackupStrategy(10))
                .a();

        printer.println(LogLevel.INFO, "tag", "first message");
        printer.println(LogLevel.INFO, "tag", "second message");

        File log = new File(dir, "log");
        // The loop re-reads the file every 20 ms for up to 5000 ms, so the assertions do not
        // depend on the lines being on disk as soon as println returns.
        for (long end = System.currentTimeMillis() + 5000; !read(log).contains("second message") && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        assertTrue(read(log).contains("second message"));
        assertTrue(read(new File(dir, "log.bak")).contains("first message"));
    }

    private static String read(File file) throws Exception {
        // A file that does not exist yet reads as an empty string, which keeps the polling loop
        // going instead of throwing.
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }
}
