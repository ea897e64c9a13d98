/*
 * Static helpers for building request bodies: a gzip check on an encoding name, opening a content
 * URI, compressing a string body in memory, and wrapping a stream. Failures in opening or
 * compressing come back as null rather than as exceptions, so callers must check the result.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.facebook.common.logging.FLog;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

import javax.annotation.Nullable;

import mqq.app.MobileQQ;

public class RequestBodyFactory {

    private static final String GZIP = "gzip";

    RequestBodyFactory() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * The check is case-insensitive, so "GZIP" matches too, and a null encoding gives false.
     */
    public static boolean isGzipEncoding(@Nullable String encoding) {
        return GZIP.equalsIgnoreCase(encoding);
    }

    @Nullable
    public static InputStream openContentStream(Context context, String contentUri) {
        InputStream is = null;
        // Any failure, from parsing the URI to the resolver call, is logged and swallowed, leaving
        // the stream null.
        try {
            Uri uri = Uri.parse(contentUri);
            is = context.getContentResolver().openInputStream(uri);
        } catch (Exception e) {
            FLog.e("React", "Could not retrieve file for contentUri " + contentUri, e);
        }
        return is;
    }

    @Nullable
    public static RequestBody createGzipBody(final MediaType mediaType, String body) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            // Closing the gzip stream writes its trailer, so os holds complete compressed data
            // only after close; getBytes uses the platform default charset.
            GZIPOutputStream gos = new GZIPOutputStream(os);
            gos.write(body.getBytes());
            gos.close();
        } catch (IOException e) {
            return null;
        }
        return RequestBody.create(mediaType, os.toByteArray());
    }

    /**
     * No data is read here; the stream is consumed and closed only when the body is written.
     */
    public static RequestBody createStreamBody(final MediaType mediaType, InputStream is) {
        return new InputStreamRequestBody(mediaType, is);
    }

}
