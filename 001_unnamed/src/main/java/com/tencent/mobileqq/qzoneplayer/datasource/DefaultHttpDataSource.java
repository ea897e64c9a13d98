/*
 * Opens one byte range of a remote resource over HttpURLConnection and streams it. open resets the
 * read count, then openOnce connects (following redirects by hand), rejects non-2xx statuses and
 * unwanted content types, works out the total length and how many bytes may be read, and skips
 * leading bytes when the server ignored the range. A bad status can be retried on a url from the
 * retry logic. read counts bytes against that limit and feeds the bandwidth meter, and close
 * releases the connection and ends the meter's transfer.
 */
package com.tencent.mobileqq.qzoneplayer.datasource;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.proxy.FileType;
import com.tencent.mobileqq.qzoneplayer.proxy.HttpRetryLogic;
import com.tencent.mobileqq.qzoneplayer.util.PlayerUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a resource over HttpURLConnection, asking for the DataSpec's byte range. A failed response
 * may be retried on the url the retry logic gives (at most MAX_RETRIES times).
 */
public class DefaultHttpDataSource implements HttpDataSource {

    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;
    private static final int MAX_REDIRECTS = 5;
    private static final int MAX_RETRIES = 3;
    private static final String TAG = "DefaultHttpDataSource";
    private static final Pattern CONTENT_RANGE_HEADER = Pattern.compile("^bytes (\\d+)-(\\d+)/(\\d+)$");

    private final String userAgent;
    private final ContentTypePredicate contentTypePredicate;
    private final HttpRetryLogic retryLogic;
    private final BandwidthMeter bandwidthMeter;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final ContentValidator contentValidator;

    /**
     * Replaced on each retry, so after open it holds the uri that actually answered.
     */
    private DataSpec dataSpec;
    private HttpURLConnection connection;
    private InputStream inputStream;
    private boolean opened;
    /**
     * Bytes the caller may read after open, or LENGTH_UNBOUNDED when neither the spec nor the
     * response gives a length; read stops at this.
     */
    private long bytesToRead;
    private long bytesRead;
    private long totalLength = -1L;
    private FileType fileType = FileType.UNKNOWN_TYPE;

    public DefaultHttpDataSource(String userAgent, ContentTypePredicate contentTypePredicate) {
        this(userAgent, contentTypePredicate, null, null);
    }

    public DefaultHttpDataSource(String userAgent, ContentTypePredicate contentTypePredicate, BandwidthMeter bandwidthMeter, HttpRetryLogic retryLogic) {
        this.userAgent = userAgent;
        this.contentTypePredicate = contentTypePredicate;
        this.bandwidthMeter = bandwidthMeter;
        this.retryLogic = retryLogic;
        this.connectTimeoutMillis = DEFAULT_CONNECT_TIMEOUT_MILLIS;
        this.readTimeoutMillis = DEFAULT_READ_TIMEOUT_MILLIS;
        // The validator reads this source's file type when it is asked, so its answer depends on
        // the last open.
        this.contentValidator = new Mp4ContentValidator(this);
    }

    /** The spec actually opened (its uri is the retried one after a retry). */
    public DataSpec getCurrentDataSpec() {
        return this.dataSpec;
    }

    @Override
    public ContentValidator getContentValidator() {
        return this.contentValidator;
    }

    @Override
    public long open(DataSpec spec) throws IOException {
        // bytesRead counts from each open, so read's limit check starts fresh.
        this.bytesRead = 0L;
        this.dataSpec = spec;
        int retryCount = 0;
        while (true) {
            try {
                return openOnce(this.dataSpec);
            } catch (InvalidResponseCodeException e) {
                // Only a bad status reaches here; connect and stream errors leave at once. The
                // logic is asked with 0, 1 and 2 retries so far, so at most four attempts are
                // made, and a null or empty url rethrows the last status error.
                String retryUrl = this.retryLogic == null || retryCount >= MAX_RETRIES ? null
                        : this.retryLogic.getRetryUrl(this.dataSpec.uri.toString(), retryCount, e.responseCode, e.headerFields);
                if (TextUtils.isEmpty(retryUrl)) {
                    throw e;
                }
                retryCount++;
                PlayerUtils.log(5, TAG, "retry " + retryCount + " on " + retryUrl);
                DataSpec old = this.dataSpec;
                // Only the uri changes; position, length, key and flags carry over so the retry
                // asks for the same bytes.
                this.dataSpec = new DataSpec(Uri.parse(retryUrl), old.absoluteStreamPosition, old.position, old.length, old.key, old.flags);
            }
        }
    }

    private long openOnce(DataSpec spec) throws IOException {
        // Drops a connection left by an earlier attempt of the same open.
        closeConnection();
        try {
            // Unknown host, refused connection, no route and timeout are reported as
            // UnableConnectServerException; any other IOException as HttpDataSourceException.
            this.connection = makeConnection(spec);
        } catch (UnknownHostException | ConnectException | NoRouteToHostException | SocketTimeoutException e) {
            throw new UnableConnectServerException(e, spec);
        } catch (IOException e) {
            throw new HttpDataSourceException("Unable to connect to " + spec.uri, e, spec);
        }

        int responseCode;
        try {
            responseCode = this.connection.getResponseCode();
        } catch (SocketTimeoutException e) {
            closeConnection();
            throw new UnableConnectServerException(e, spec);
        } catch (IOException e) {
            closeConnection();
            throw new HttpDataSourceException("Unable to connect to " + spec.uri, e, spec);
        }

        Map<String, List<String>> headers = this.connection.getHeaderFields();
        // Any 2xx passes; other statuses carry the headers so the retry logic in open can read
        // them.
        if (responseCode < 200 || responseCode > 299) {
            closeConnection();
            throw new InvalidResponseCodeException(responseCode, headers, spec);
        }

        String contentType = this.connection.getContentType();
        // A null predicate accepts any content type.
        if (this.contentTypePredicate != null && !this.contentTypePredicate.evaluate(contentType)) {
            closeConnection();
            throw new InvalidContentTypeException(contentType, headers, spec);
        }
        this.fileType = FileType.fromMimeType(contentType);

        long contentLength = getContentLength(this.connection);
        this.totalLength = getTotalLength(this.connection, spec, contentLength, responseCode);
        // A 200 answer carries the body from byte 0, so a nonzero position is skipped here. E.g.
        // position 1000 and a 200 with Content-Length 5000: skip 1000 and, with unbounded length,
        // bytesToRead is 4000; a 206 with Content-Length 4000 skips nothing and also gives 4000.
        long bytesToSkip = responseCode == 200 && spec.position != 0L ? spec.position : 0L;
        if (spec.length != DataSpec.LENGTH_UNBOUNDED) {
            this.bytesToRead = spec.length;
        } else {
            this.bytesToRead = contentLength == DataSpec.LENGTH_UNBOUNDED ? contentLength : contentLength - bytesToSkip;
        }

        try {
            this.inputStream = this.connection.getInputStream();
            // Discards in 4096-byte chunks; a stream ending before the skip is done fails the open
            // rather than serving bytes from the wrong position.
            byte[] skipBuffer = new byte[4096];
            long skipped = 0L;
            while (skipped < bytesToSkip) {
                int n = this.inputStream.read(skipBuffer, 0, (int) Math.min(skipBuffer.length, bytesToSkip - skipped));
                if (n == -1) {
                    throw new IOException("unexpected end of stream while skipping to " + bytesToSkip);
                }
                skipped += n;
            }
        } catch (IOException e) {
            this.inputStream = null;
            closeConnection();
            throw new HttpDataSourceException(e, spec);
        }
        // opened is set only on success, and close fires onTransferEnd only when it is set,
        // pairing it with this onTransferStart.
        this.opened = true;
        if (this.bandwidthMeter != null) {
            this.bandwidthMeter.onTransferStart();
        }
        return this.bytesToRead;
    }

    private HttpURLConnection makeConnection(DataSpec spec) throws IOException {
        URL url = new URL(spec.uri.toString());
        // redirect runs from 0 to 5, so five redirects are followed and a sixth redirect status
        // fails with too many redirects.
        for (int redirect = 0; redirect <= MAX_REDIRECTS; redirect++) {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(this.connectTimeoutMillis);
            conn.setReadTimeout(this.readTimeoutMillis);
            conn.setDoOutput(false);
            // Redirects are followed by this loop, so every hop gets the same timeouts, user agent
            // and Range header.
            conn.setInstanceFollowRedirects(false);
            if (!TextUtils.isEmpty(this.userAgent)) {
                conn.setRequestProperty("User-Agent", this.userAgent);
            }
            // No Range header for a whole-resource read. Position 1000 with length 500 sends
            // bytes=1000-1499; with unbounded length, bytes=1000-.
            if (spec.position != 0L || spec.length != DataSpec.LENGTH_UNBOUNDED) {
                String range = "bytes=" + spec.position + "-";
                if (spec.length != DataSpec.LENGTH_UNBOUNDED) {
                    range += (spec.position + spec.length - 1L);
                }
                conn.setRequestProperty("Range", range);
            }
            int code;
            try {
                conn.connect();
                code = conn.getResponseCode();
            } catch (IOException e) {
                // The connection is closed before the error leaves, since the caller never
                // receives it.
                conn.disconnect();
                throw e;
            }
            if (code == 300 || code == 301 || code == 302 || code == 303 || code == 307 || code == 308) {
                String location = conn.getHeaderField("Location");
                conn.disconnect();
                if (location == null) {
                    throw new IOException("redirect without Location");
                }
                // Location may be relative and is resolved against the current url.
                url = new URL(url, location);
                continue;
            }
            return conn;
        }
        throw new IOException("too many redirects: " + spec.uri);
    }

    /**
     * A missing, empty or unparsable header gives LENGTH_UNBOUNDED.
     */
    private static long getContentLength(HttpURLConnection conn) {
        String header = conn.getHeaderField("Content-Length");
        if (!TextUtils.isEmpty(header)) {
            try {
                return Long.parseLong(header.trim());
            } catch (NumberFormatException e) {
                PlayerUtils.log(6, TAG, "bad Content-Length " + header);
            }
        }
        return DataSpec.LENGTH_UNBOUNDED;
    }

    /**
     * Prefers the figure after the slash of Content-Range: bytes 1000-4999/5000 gives 5000.
     * Otherwise a 206 adds the start position to Content-Length (position 1000, length 4000 gives
     * 5000), any other status takes Content-Length as the whole, and with neither it is -1.
     */
    private static long getTotalLength(HttpURLConnection conn, DataSpec spec, long contentLength, int responseCode) {
        String contentRange = conn.getHeaderField("Content-Range");
        if (!TextUtils.isEmpty(contentRange)) {
            Matcher matcher = CONTENT_RANGE_HEADER.matcher(contentRange.trim());
            if (matcher.find()) {
                try {
                    return Long.parseLong(matcher.group(3));
                } catch (NumberFormatException e) {
                    PlayerUtils.log(6, TAG, "bad Content-Range " + contentRange);
                }
            }
        }
        if (contentLength != DataSpec.LENGTH_UNBOUNDED) {
            return responseCode == 206 ? spec.position + contentLength : contentLength;
        }
        return -1L;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        if (!this.opened || this.inputStream == null) {
            throw new HttpDataSourceException("read before open", this.dataSpec);
        }
        // With a known limit, requests are clipped to what remains, and -1 is returned once it is
        // reached without touching the stream.
        if (this.bytesToRead != DataSpec.LENGTH_UNBOUNDED) {
            long remaining = this.bytesToRead - this.bytesRead;
            if (remaining <= 0L) {
                return -1;
            }
            readLength = (int) Math.min(readLength, remaining);
        }
        int read;
        try {
            read = this.inputStream.read(buffer, offset, readLength);
        } catch (InterruptedIOException e) {
            throw e;
        } catch (IOException e) {
            throw new HttpDataSourceException(e, this.dataSpec);
        }
        if (read == -1) {
            // End of stream before a known limit is an error, not a normal end.
            if (this.bytesToRead != DataSpec.LENGTH_UNBOUNDED && this.bytesRead < this.bytesToRead) {
                throw new HttpDataSourceException("unexpected end of stream", this.dataSpec);
            }
            return -1;
        }
        this.bytesRead += read;
        if (this.bandwidthMeter != null) {
            this.bandwidthMeter.onBytesTransferred(read);
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        // The finally block releases the connection and ends the meter's transfer even when
        // closing the stream throws.
        try {
            if (this.inputStream != null) {
                this.inputStream.close();
            }
        } finally {
            this.inputStream = null;
            closeConnection();
            if (this.opened) {
                this.opened = false;
                if (this.bandwidthMeter != null) {
                    this.bandwidthMeter.onTransferEnd();
                }
            }
        }
    }

    private void closeConnection() {
        if (this.connection != null) {
            this.connection.disconnect();
            this.connection = null;
        }
    }

    @Override
    public long getTotalLength() {
        return this.totalLength;
    }

    @Override
    public FileType getFileType() {
        return this.fileType;
    }

    /**
     * Counts bytes returned by read since the last open; bytes skipped in open are not included.
     */
    public long getBytesRead() {
        return this.bytesRead;
    }

    /**
     * An mp4 body starts with a box header: 4 length bytes and a known box type. Anything else
     * (e.g. an html error page served with status 200) is invalid; other content types pass.
     */
    static final class Mp4ContentValidator implements ContentValidator {
        private static final String[] BOX_TYPES = { "ftyp", "moov", "mdat", "free", "skip", "wide", "pnot", "styp", "sidx", "moof" };
        private final DefaultHttpDataSource source;

        Mp4ContentValidator(DefaultHttpDataSource source) {
            this.source = source;
        }

        @Override
        public boolean isValid(byte[] firstBytes) {
            // The check applies only when the content type at open made the file mp4.
            if (!FileType.MP4_TYPE.equals(this.source.getFileType())) {
                return true;
            }
            // Fewer than eight bytes cannot hold a box header.
            if (firstBytes == null || firstBytes.length < 8) {
                return false;
            }
            // Bytes 4 to 7 become one char each, so a body whose 4 length bytes are followed by
            // the letters ftyp passes.
            String type = new String(firstBytes, 4, 4, java.nio.charset.Charset.forName("ISO-8859-1"));
            for (String box : BOX_TYPES) {
                if (box.equals(type)) {
                    return true;
                }
            }
            return false;
        }
    }
}
