/*
 * Wraps a single HTTP request on HttpURLConnection. The constructor fixes the URL and method,
 * getConnection opens the connection lazily through the static ConnectionFactory, and setHeaders
 * and send configure the request and stream its body. Each response accessor (header,
 * getContentLength, getResponseCode, body) first closes the body writer, so the body must be fully
 * sent before any of them is called. body ties these steps together: it sizes a buffer from
 * Content-Length, picks the charset from Content-Type and copies the response through CopyTask.
 * IOExceptions surface as the unchecked HttpRequestException.
 */
package com.norlemex.lflsdk;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

public class HostConfig {

    public final String method;
    public HttpURLConnection connection2 = null;
    public final URL url;
    /**
     * Decides whether close failures are ignored, both for the body writer in closeWriter and for
     * the input stream closed after copy.
     */
    public boolean autoClose = true;
    public boolean gzipEnabled = false;//是否开启 gzip  压缩
    /**
     * Shared size for the copy buffer, the body writer's buffer and the buffered response stream.
     */
    public int bufferSize = 8192;
    /**
     * Passed to the progress listener as the total; -1 means unknown, and nothing here changes it.
     */
    public long totalSize = -1;
    /**
     * Running byte count that every copy adds to; it is never reset, so several copies on one
     * request keep adding up.
     */
    public long transferred = 0;
    public ProgressListener progressListener = ProgressListener.NO_OP;
    public FormWriter writer;
    /**
     * When set, closeWriter appends the closing multipart boundary before closing the writer.
     */
    public boolean multipart;
    /**
     * A null host means a direct default connection, the value NO_PROXY forces Proxy.NO_PROXY, and
     * any other host is used together with proxyPort as an HTTP proxy.
     */
    public String proxyHost;
    public int proxyPort;
    /**
     * Create customizable connections
     */
    public static ConnectionFactory connection = ConnectionFactory.DEFAULT;

    /**
     * Factory for URL connections
     */
    public interface ConnectionFactory {

        /**
         * Open connection to URL
         *
         * @throws IOException
         */
        HttpURLConnection openConnection(URL url) throws IOException;

        /**
         * Open connection to URL with proxy
         *
         * @throws IOException
         */
        HttpURLConnection openConnection(URL url, Proxy proxy)
                throws IOException;

        /**
         * Default implementation of {@link ConnectionFactory} that uses
         * {@link URL#openConnection()} to create connections.
         */
        ConnectionFactory DEFAULT = new ConnectionFactory() {

            public HttpURLConnection openConnection(URL url)
                    throws IOException {
                return (HttpURLConnection) url.openConnection();
            }

            public HttpURLConnection openConnection(URL url, Proxy proxy)
                    throws IOException {
                return (HttpURLConnection) url.openConnection(proxy);
            }
        };
    }

    /**
     * Falls back to UTF-8 for a null or empty charset name, so decoding and FormWriter never
     * receive an empty name.
     */
    public static String defaultCharset(final String charset) {
        if (charset == null || charset.length() <= 0)
            return CHARSET_UTF8;
        return charset;
    }

    /**
     * The input is passed as the closeable, so only the input is closed after copying (quietly
     * when autoClose is set); the output is neither flushed nor closed here.
     */
    public HostConfig copy(final InputStream input, final OutputStream output) {
        //noinspection resource
        return new CopyTask(this, input, autoClose, input, output).call();
    }

    /**
     * Progress counters live on the HostConfig rather than the task, so a listener sees totals
     * across all copies on one request.
     */
    public static class CopyTask extends CloseTask<HostConfig> {

        public final InputStream input;

        public final HostConfig host;

        public final OutputStream output;

        public CopyTask(HostConfig host, final Closeable closeable, final boolean closeQuietly,
                        InputStream input, OutputStream output) {
            super(closeable, closeQuietly);
            this.host = host;
            this.input = input;
            this.output = output;
        }

        @Override
        public HostConfig compute() throws IOException {
            // Reads until end of stream, writing each chunk and reporting the running total. A
            // 20000-byte body with the default 8192 buffer needs at least three reads (8192, 8192,
            // 3616), and a read may return fewer bytes.
            final byte[] buffer = new byte[host.bufferSize];
            int read;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
                host.transferred += read;
                host.progressListener.onProgress(host.transferred, host.totalSize);
            }
            return host;
        }
    }

    /**
     * Listener for progress during a copy
     */
    public static interface ProgressListener {

        /**
         * Callback invoked as data is copied.
         *
         * @param uploaded the number of bytes transferred so far
         * @param total    the total number of bytes to transfer, or -1 if the length
         *                 is unknown
         */
        void onProgress(long uploaded, long total);

        /**
         * An implementation of the callback used to indicate no progress
         * listening is desired
         */
        ProgressListener NO_OP = new ProgressListener() {

            public void onProgress(long uploaded, long total) {
                // Do nothing
            }
        };
    }

    /**
     * Buffered output stream that writes strings encoded with a charset.
     */
    public static class FormWriter extends BufferedOutputStream {

        /**
         * Built once per writer from the given charset, or UTF-8 when none is given.
         */
        public final CharsetEncoder encoder;

        public FormWriter(OutputStream output, String charset, int bufferSize) {
            super(output, bufferSize);

            encoder = Charset.forName(defaultCharset(charset)).newEncoder();
        }

        /**
         * @throws IOException
         */
        public FormWriter write(String value) throws IOException {
            // Encodes the whole string at once; bytes are written only up to limit, because the
            // backing array can be larger than the encoded content.
            ByteBuffer bytes = encoder.encode(CharBuffer.wrap(value));
            super.write(bytes.array(), 0, bytes.limit());
            return this;
        }
    }

    /**
     * Class that ensures a {@link Closeable} gets closed with proper exception
     * handling.
     */
    public static abstract class CloseTask<V> extends ResultTask<V> {

        public final Closeable closeable;

        public CloseTask(Closeable closeable, boolean closeQuietly) {
            this.closeable = closeable;
            this.closeQuietly = closeQuietly;
        }

        final public boolean closeQuietly;

        /**
         * Flushes before closing so buffered data reaches the target; a flush failure propagates
         * even when closing is quiet.
         */
        @Override
        public void afterCompute() throws IOException {
            if (closeable instanceof Flushable)
                ((Flushable) closeable).flush();
            if (closeQuietly)
                try {
                    closeable.close();
                } catch (IOException ignored) {
                    // Ignored
                }
            else
                closeable.close();
        }
    }

    /**
     * A task that runs an operation and then a cleanup step
     */
    public static abstract class ResultTask<V> implements Callable<V> {
        /**
         * The task's result
         */
        public abstract V compute() throws IOException;

        public abstract void afterCompute() throws IOException;

        /**
         * afterCompute runs in every case. An IOException from compute is wrapped in
         * HttpRequestException, while one from afterCompute is thrown only when compute succeeded,
         * so a cleanup failure never hides the first error.
         */
        @Override
        public V call() {
            V result;
            boolean thrown = false;
            try {
                result = compute();
            } catch (HttpRequestException e) {
                thrown = true;
                throw e;
            } catch (IOException e) {
                thrown = true;
                throw new HttpRequestException(e);
            } finally {
                try {
                    afterCompute();
                } catch (IOException e) {
                    if (!thrown)
                        throw new HttpRequestException(e);
                }
            }
            return result;
        }
    }

    /**
     * Create HTTP connection wrapper
     *
     * @throws HttpRequestException
     */
    public HostConfig(final CharSequence url, final String method) {
        // A malformed URL becomes HttpRequestException, so the constructor throws only unchecked
        // exceptions; no connection is opened yet.
        try {
            this.url = new URL(url.toString());
        } catch (MalformedURLException e) {
            throw new HttpRequestException(e);
        }
        this.method = method;
    }

    public static class HttpRequestException extends RuntimeException {

        public HttpRequestException(final IOException cause) {
            super(cause);
        }

        /**
         * Narrows the cause to IOException; the only constructor takes an IOException, so the cast
         * holds.
         */
        @Override
        public Throwable getCause() {
            return (IOException) super.getCause();
        }
    }


    /**
     * Opens the connection once and caches it in connection2; every later call returns that same
     * connection. Setting the request method can fail with an IOException, which is wrapped.
     */
    public HttpURLConnection getConnection() {
        if (connection2 == null) {
            try {
                final HttpURLConnection result;
                if (proxyHost != null)
                    if (HTTP_PROXY_NO_PROXY.equals(proxyHost))
                        result = connection.openConnection(url,
                                Proxy.NO_PROXY);
                    else
                        result = connection.openConnection(url,
                                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                                        proxyHost, proxyPort)));
                else
                    result = connection.openConnection(url);
                result.setRequestMethod(method);
                connection2 = result;
            } catch (IOException e) {
                throw new HttpRequestException(e);
            }
        }
        return connection2;
    }

    /**
     * @return this request
     * @throws java.io.IOException
     */
    public HostConfig closeWriter() throws IOException {
        // The listener is reset first, so progress reporting stops from here on even when no
        // writer exists. Because writer is cleared at the end, the repeated calls made by every
        // response accessor return early.
        progressListener = ProgressListener.NO_OP;

        if (writer == null)
            return this;

        // The closing delimiter --boundary-- on its own line ends the multipart body.
        if (multipart)
            writer.write("\r\n--" + BOUNDARY + "--\r\n");
        if (autoClose)
            try {
                writer.close();
            } catch (IOException ignored) {
                // Ignored
            }
        else
            writer.close();
        writer = null;
        return this;
    }

    private static final String CHARSET_UTF8 = "UTF-8";
    private static final String BOUNDARY = "00content0boundary00";

    /**
     * Reads the whole response into memory. The charset comes from the charset parameter of the
     * response Content-Type and defaults to UTF-8; getResponseStream picks the stream from the
     * status code.
     */
    public String body() {
        final String charset = getHeaderParam(header(CONTENT_TYPE),
                PARAM_CHARSET);
        ByteArrayOutputStream output = createResponseBuffer();
        try {
            copy(getResponseStream(), output);
            return output.toString(defaultCharset(charset));
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /**
     * Presizes the buffer to Content-Length when that is positive; a missing or invalid header
     * yields -1 and the default growable buffer.
     */
    public ByteArrayOutputStream createResponseBuffer() {
        ensureWriterClosed();
        final int size = getConnection().getHeaderFieldInt(
                CONTENT_LENGTH, -1);
        if (size > 0)
            return new ByteArrayOutputStream(size);
        else
            return new ByteArrayOutputStream();
    }

    /**
     * Scans the ;-separated parameters after the first ; for one named paramName, and unquotes its
     * value when the value is wrapped in double quotes and longer than two characters; text/html;
     * charset="utf-8" yields utf-8. Returns null for an empty header, when there is no ; or it is
     * the last character, or when no parameter matches with a non-empty value.
     */
    public String getHeaderParam(final String value,
                                 final String paramName) {
        if (value == null || value.length() == 0)
            return null;

        final int length = value.length();
        int start = value.indexOf(';') + 1;
        if (start == 0 || start == length)
            return null;

        int end = value.indexOf(';', start);
        if (end == -1)
            end = length;

        while (start < end) {
            int nameEnd = value.indexOf('=', start);
            // The = must fall inside the current segment; otherwise it belongs to a later
            // parameter and this segment is skipped.
            if (nameEnd != -1 && nameEnd < end
                    && paramName.equals(value.substring(start, nameEnd).trim())) {
                String paramValue = value.substring(nameEnd + 1, end).trim();
                int valueLength = paramValue.length();
                // An empty value does not end the search; later segments with the same name are
                // still tried.
                if (valueLength != 0) {
                    if (valueLength > 2 && '"' == paramValue.charAt(0)
                            && '"' == paramValue.charAt(valueLength - 1))
                        return paramValue.substring(1, valueLength - 1);
                    else
                        return paramValue;
                }
            }

            start = end + 1;
            end = value.indexOf(';', start);
            if (end == -1)
                end = length;
        }

        return null;
    }

    /**
     * Get the response code
     *
     * @return response code
     * @throws HttpRequestException
     */
    public int getResponseCode() {
        // Closing the writer first completes the request body before the status is read.
        try {
            closeWriter();
            return getConnection().getResponseCode();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    public BufferedInputStream getResponseStream() {
        InputStream stream;
        // A status below 400 reads the normal stream. For errors the error stream is preferred,
        // then the input stream; if that also fails and no positive Content-Length was sent, an
        // empty stream is returned instead of throwing.
        if (getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
            try {
                stream = getConnection().getInputStream();
            } catch (IOException e) {
                throw new HttpRequestException(e);
            }
        } else {
            stream = getConnection().getErrorStream();
            if (stream == null)
                try {
                    stream = getConnection().getInputStream();
                } catch (IOException e) {
                    if (getContentLength() > 0)
                        throw new HttpRequestException(e);
                    else
                        stream = new ByteArrayInputStream(new byte[0]);
                }
        }
        // Decompresses only when gzipEnabled is set and Content-Encoding is exactly gzip;
        // otherwise the stream is only buffered.
        if (!gzipEnabled || !ENCODING_GZIP.equals(header(CONTENT_ENCODING)))
            return new BufferedInputStream(stream, bufferSize);
        try {
            return new BufferedInputStream(new GZIPInputStream(stream),
                    bufferSize);
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /**
     * Get the 'Content-Length' header field value
     *
     * @return header value
     * @throws HttpRequestException
     */
    public int getContentLength() {
        ensureWriterClosed();
        return getConnection().getHeaderFieldInt(CONTENT_LENGTH, -1);
    }

    @Override
    public String toString() {
        // Creates the connection object if none exists yet.
        return getConnection().getRequestMethod() + ' '
                + getConnection().getURL();
    }

    public String header(String name) {
        ensureWriterClosed();
        return getConnection().getHeaderField(name);
    }

    /**
     * Turns closeWriter's checked IOException into HttpRequestException, for accessors that cannot
     * declare it.
     */
    public HostConfig ensureWriterClosed() {
        try {
            return closeWriter();
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
    }

    /**
     * Headers are expected before the first send, since send reads the request Content-Type
     * charset only when it creates the writer; an empty map changes nothing.
     */
    public HostConfig setHeaders(Map<String, String> headers) {
        if (!headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String val = entry.getValue();
                getConnection().setRequestProperty(key, val);
            }
        }
        return this;
    }

    /**
     * The first call enables output, opens the connection's output stream and builds a FormWriter
     * with the charset from the request Content-Type, defaulting to UTF-8. Later calls append to
     * the same writer until a response accessor closes it.
     */
    public HostConfig send(final CharSequence value) {
        try {
            if (writer == null) {
                getConnection().setDoOutput(true);
                final String charset = getHeaderParam(getConnection()
                        .getRequestProperty(CONTENT_TYPE), PARAM_CHARSET);
                writer = new FormWriter(getConnection().getOutputStream(),
                        charset, bufferSize);
            }

            writer.write(value.toString());
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
        return this;
    }

    public static final String PARAM_CHARSET = "charset";
    public static final String HTTP_PROXY_NO_PROXY = "NO_PROXY";

    public static final String CONTENT_TYPE = "Content-Type";
    private static final String CONTENT_ENCODING = "Content-Encoding";
    private static final String CONTENT_LENGTH = "Content-Length";
    private static final String ENCODING_GZIP = "gzip";
}
