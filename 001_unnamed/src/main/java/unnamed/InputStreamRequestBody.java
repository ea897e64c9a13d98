package unnamed;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.internal.Util;

import java.io.IOException;
import java.io.InputStream;

import mqq.app.MobileQQ;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * A request body that streams an open input stream once; it is spent after the first write.
 */
final class InputStreamRequestBody extends RequestBody {
  final MediaType mediaType;
  final InputStream stream;

  InputStreamRequestBody(MediaType mediaType, InputStream stream) {
    this.mediaType = mediaType;
    this.stream = stream;
    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
      MobileQQ.class.getName();
    }
  }

  @Override
  public MediaType contentType() {
    return mediaType;
  }

  @Override
  public long contentLength() {
    try {
      // available() gives only what can be read without blocking, so this can be less than the
      // real length.
      return stream.available();
    } catch (IOException e) {
      // ignore
    }
    // An IOException gives a length of 0.
    return 0;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    Source source = null;
    try {
      source = Okio.source(stream);
      sink.writeAll(source);
    } finally {
      // Closing the source also closes the wrapped stream, so a retry cannot send it again.
      Util.closeQuietly(source);
    }
  }
}
