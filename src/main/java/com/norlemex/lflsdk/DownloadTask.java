/*
 * Downloads a URL into a local file, resuming from a byte offset kept in SharedPreferences when
 * the saved MD5 matches the one given to the constructor. doInBackground streams the body into a
 * RandomAccessFile placed at that offset, checks the cancelled and paused flags between reads, and
 * returns one of the four result codes. On code 0, onPostExecute hashes the owner's file and
 * starts an UnzipTask when the hash matches the owner's expected MD5. The prefs keys
 * downloadedLength, contentLength and md5 carry resume state between tasks built on the same
 * context.
 */
package com.norlemex.lflsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.norlemex.lflsdk.LflSdkCore.WebBridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.util.concurrent.Executors;

/**
 * Resumable download. Result codes: 0 finished, 1 failed, 2 paused, 3 cancelled.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {

    /**
     * Checked before each write; when set the run returns 3 and the finally block deletes the
     * file.
     */
    public boolean cancelled;

    /**
     * Checked after cancelled; when set the current position is saved so a later task can resume.
     */
    public boolean paused;

    /**
     * Highest percentage reported so far; onProgressUpdate only raises it.
     */
    public int progress;

    /**
     * Offset this run starts writing at, loaded from prefs on resume, else 0.
     */
    public long downloadedLength;

    /**
     * Absolute bytes in the file so far, that is the start offset plus bytes written in this run.
     */
    public long bytesDone;

    /**
     * Total size, taken from prefs on resume or from the Content-Length header.
     */
    public long contentLength;

    public String md5;

    public SharedPreferences prefs;

    public HttpURLConnection connection;

    public AdCallbackMarker owner;

    /**
     * The owner must be a WebBridge by the time onPostExecute runs, since it is cast there.
     */
    public DownloadTask(AdCallbackMarker owner, String md5, Context context) {
        this.cancelled = false;
        this.paused = false;
        this.progress = 0;
        this.downloadedLength = 0L;
        this.bytesDone = 0L;
        this.contentLength = 0L;
        this.owner = owner;
        this.md5 = md5;
        this.prefs = context.getSharedPreferences("DownloadTaskHtLfl", Context.MODE_PRIVATE);
    }

    @Override
    public Integer doInBackground(String... params) {
        InputStream input = null;
        RandomAccessFile output = null;
        File file = null;

        Integer result;
        try {
            String url = params[0];
            String path = params[1];
            file = new File(path);
            if (file.exists()) {
                this.downloadedLength = this.prefs.getLong("downloadedLength", 0L);
                this.contentLength = this.prefs.getLong("contentLength", 0L);
                String savedMd5 = this.prefs.getString("md5", "");
                // Saved offsets are kept only for the same file, compared without case, so "ab12"
                // matches "AB12".
                if (!savedMd5.equalsIgnoreCase(this.md5)) {
                    this.downloadedLength = 0L;
                    this.contentLength = 0L;
                }
            }

            this.connection = (HttpURLConnection)(new URL(url)).openConnection();
            if (this.contentLength > 0L) {
                // Example: offset 500 and length 2000 send "bytes=500-2000".
                this.connection.setRequestProperty("Range", "bytes=" + this.downloadedLength + "-" + this.contentLength);
            } else {
                this.connection.setRequestProperty("Range", "bytes=" + this.downloadedLength + "-");
                // A fresh start stores the MD5 so a later run can check that its saved offset
                // belongs to this file.
                this.prefs.edit().putString("md5", this.md5).commit();
            }

            this.connection.setConnectTimeout(10000);
            this.connection.setReadTimeout(10000);
            this.connection.connect();
            // A server that ignores Range answers 200 with the whole body, so the task restarts
            // from zero instead of appending a full copy at the offset.
            if (this.downloadedLength > 0L && this.connection.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                this.downloadedLength = 0L;
                this.contentLength = 0L;
            }
            if (this.contentLength == 0L) {
                this.contentLength = (long)this.connection.getContentLength();
            }

            if (this.contentLength == 0L) {
                return 1;
            }

            // Already complete from an earlier run: returns 0 without reading, so onPostExecute
            // still verifies the file.
            if (this.contentLength == this.downloadedLength) {
                return 0;
            }

            if (this.connection != null) {
                input = this.connection.getInputStream();
                output = new RandomAccessFile(file, "rw");
                // Cuts off any bytes past the resume point so the file holds exactly the kept
                // prefix.
                output.setLength(this.downloadedLength);
                output.seek(this.downloadedLength);
                byte[] buffer = new byte[1024];
                int total = 0;

                while(true) {

                    long count;

                    // read returns -1 at end of stream, which is the only path to a finished
                    // download.
                    if ((count = (long)input.read(buffer)) != -1L) {
                        if (this.cancelled) {
                            result = 3;
                            break;
                        }

                        if (this.paused) {
                            // remember where to resume from
                            this.prefs.edit().putLong("downloadedLength", this.bytesDone).commit();
                            this.prefs.edit().putLong("contentLength", this.contentLength).commit();
                            result = 2;
                            break;
                        }

                        total = (int)(total + count);
                        output.write(buffer, 0, (int)count);
                        // Example: offset 500 plus 300 bytes read gives 800; with length 2000 the
                        // published progress is 40.
                        this.bytesDone = total + this.downloadedLength;
                        this.publishProgress((int)(this.bytesDone * 100L / this.contentLength));
                        continue;
                    }

                    // Clears all resume state so the next task starts a new download.
                    this.prefs.edit().putLong("downloadedLength", 0L).commit();
                    this.prefs.edit().putLong("contentLength", 0L).commit();
                    this.prefs.edit().putString("md5", "").commit();
                    result = 0;

                    break;
                }

                return result;
            }

            result = 1;
        } catch (Exception e) {
            e.printStackTrace();
            result = 1;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }

                if (output != null) {
                    output.close();
                }

                if (this.connection != null) {
                    this.connection.disconnect();
                }

                // Cancelling removes the partial file and resets the offset; contentLength and md5
                // stay in prefs.
                if (this.cancelled && file != null) {
                    file.delete();
                    this.prefs.edit().putLong("downloadedLength", 0L).commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    @Override
    public void onPostExecute(Integer result) {
        // Only finished downloads are verified and unpacked.
        if (result == 0) {
            WebBridge bridge = (WebBridge)this.owner;
            String path = bridge.file.getPath();
            String hash = null;
            DigestInputStream digestStream = null;
            FileInputStream fileStream = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                fileStream = new FileInputStream(path);
                digestStream = new DigestInputStream(fileStream, digest);
                byte[] buffer = new byte[10];
                // Reads to the end only to feed the digest; the data itself is discarded.
                while(digestStream.read(buffer) > 0){

                }

                hash = AdUtils.bytesToHex(digestStream.getMessageDigest().digest());
            } catch (Exception e) {
                // hash stays null, nothing is unpacked
            } finally {
                try {
                    if (digestStream != null) {
                        digestStream.close();
                    }

                    if (fileStream != null) {
                        fileStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            if (!TextUtils.isEmpty(hash)) {
                // Unpacks only when the computed hash matches the expected one, ignoring case, and
                // the file still exists.
                if (bridge.expectedMd5.equalsIgnoreCase(hash) && bridge.file.exists()) {
                    // Files are unpacked under appKey/folder/.
                    String targetDir = bridge.core.appKey + File.separator + bridge.folder + File.separator;
                    String appId = bridge.core.appId;
                    UnzipTask unzipTask = new UnzipTask(appId, targetDir, new BridgeHolder(bridge));
                    // Each call creates a new cached thread pool for the unzip.
                    unzipTask.executeOnExecutor(Executors.newCachedThreadPool());
                }
            }

        }
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        int value = values[0];
        // Lower values are ignored, so progress never moves backward.
        if (value > this.progress) {
            this.progress = value;
        }
    }
}
