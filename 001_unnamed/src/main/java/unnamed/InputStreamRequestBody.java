/*
 * Wraps an InputStream as an OkHttp request body of a given media type, copying the stream into
 * the sink through an Okio source when the request is written.
 */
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
    // The length of the stream is not known in advance, so report it as unknown.
    return -1;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // Declared outside the try so the finally block can reach it; closeQuietly ignores a null,
    // which covers a failure before the source exists.
    Source source = null;
    try {
      source = Okio.source(stream);
      sink.writeAll(source);
    } finally {
      // Closing the source also closes the wrapped stream, even after a failed write, so the first
      // writeTo consumes the body and a retry cannot reread it.
      Util.closeQuietly(source);
    }
  }
}
