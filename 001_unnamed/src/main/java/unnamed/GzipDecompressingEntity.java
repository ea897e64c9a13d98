/*
 * Wraps an HTTP entity so that reading its content gives decompressed bytes when the body is gzip
 * data, and the raw bytes otherwise. getContent builds the stream chain and stores each layer in a
 * field. consumeContent later closes those layers before the wrapped entity consumes itself, so
 * getContent must run first for the fields to be set.
 */
package unnamed;

import com.syteria.TVK_SDK.mediaplayer.http.AsyncHttpClient;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.util.zip.GZIPInputStream;

import mqq.app.MobileQQ;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

public class GzipDecompressingEntity extends HttpEntityWrapper {

	/** 原始文件流 */
	InputStream rawStream;
	PushbackInputStream pushbackStream;
	GZIPInputStream gzipStream;

	public GzipDecompressingEntity(final HttpEntity entity) {

		super(entity);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	@Override
	public InputStream getContent() throws IOException {

		rawStream = wrappedEntity.getContent();

		// 包装原始流，可回退2个字节
		pushbackStream = new PushbackInputStream(rawStream, 2);

		// 判断是否为Gzip数据流
		if (AsyncHttpClient.isGzipStream(pushbackStream)) {
			return (gzipStream = new GZIPInputStream(pushbackStream));
		} else {

			// 未使用Gzip压缩,返回原始流
			return pushbackStream;
		}
	}

	@Override
	public long getContentLength() {

		// The length is reported as unknown (-1) because the bytes handed out can differ in size
		// from the wrapped entity's length.
		return -1;
	}

	@Override
	public void consumeContent() throws IOException {
		AsyncHttpClient.closeStream(rawStream);
		AsyncHttpClient.closeStream(pushbackStream);
		AsyncHttpClient.closeStream(gzipStream);
		super.consumeContent();
	}
}
