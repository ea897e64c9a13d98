package com.tencent.mobileqq.qzoneplayer.datasource;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A data source that reads over http, with the failures it reports.
 */
public interface HttpDataSource extends DataSource {

    /** Checks the first bytes of a response body (e.g. that an mp4 is not an html error page). */
    ContentValidator getContentValidator();

    interface ContentValidator {
        boolean isValid(byte[] firstBytes);
    }

    /** Decides whether a response content type is acceptable. */
    interface ContentTypePredicate {
        boolean evaluate(String contentType);
    }

    class HttpDataSourceException extends IOException {
        public final DataSpec dataSpec;

        public HttpDataSourceException(String message, DataSpec dataSpec) {
            super(message);
            this.dataSpec = dataSpec;
        }

        public HttpDataSourceException(IOException cause, DataSpec dataSpec) {
            super(cause);
            this.dataSpec = dataSpec;
        }

        public HttpDataSourceException(String message, IOException cause, DataSpec dataSpec) {
            super(message, cause);
            this.dataSpec = dataSpec;
        }
    }

    /** The server could not be reached (refused, unknown host, timed out connecting). */
    final class UnableConnectServerException extends HttpDataSourceException {
        public UnableConnectServerException(IOException cause, DataSpec dataSpec) {
            super(cause, dataSpec);
        }
    }

    /** The response could not be understood (e.g. a bad Content-Range). */
    final class MalformedResponseException extends HttpDataSourceException {
        public MalformedResponseException(String message, DataSpec dataSpec) {
            super(message, dataSpec);
        }
    }

    /** The body is not what the content type promised. */
    final class InvalidContentException extends HttpDataSourceException {
        public InvalidContentException(String message, DataSpec dataSpec) {
            super(message, dataSpec);
        }
    }

    final class InvalidContentTypeException extends HttpDataSourceException {
        public final String contentType;
        public final Map<String, List<String>> headerFields;

        public InvalidContentTypeException(String contentType, Map<String, List<String>> headerFields, DataSpec dataSpec) {
            super("Invalid content type: " + contentType, dataSpec);
            this.contentType = contentType;
            this.headerFields = headerFields;
        }
    }

    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;
        public final Map<String, List<String>> headerFields;

        public InvalidResponseCodeException(int responseCode, Map<String, List<String>> headerFields, DataSpec dataSpec) {
            super("Response code: " + responseCode, dataSpec);
            this.responseCode = responseCode;
            this.headerFields = headerFields;
        }
    }
}
