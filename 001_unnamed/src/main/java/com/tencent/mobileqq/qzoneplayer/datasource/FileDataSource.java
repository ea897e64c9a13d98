/*
 * Serves the bytes of a local file, named by the path of the DataSpec's uri, from the spec's
 * position for the spec's length or, when unbounded, to the end of the file. open must come first:
 * it opens the file, records its length and type, and sets the byte budget that read counts down
 * until it returns -1. Every IOException leaves wrapped in a FileDataSourceException.
 */
package com.tencent.mobileqq.qzoneplayer.datasource;

import com.tencent.mobileqq.qzoneplayer.proxy.FileType;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Reads a local file (the DataSpec's uri path) from the spec's position.
 */
public class FileDataSource implements DataSource {

    private RandomAccessFile file;
    /**
     * Bytes still to serve; read never asks the file for more than this.
     */
    private long bytesRemaining;
    private long totalLength = -1L;
    private FileType fileType = FileType.UNKNOWN_TYPE;

    @Override
    public long open(DataSpec dataSpec) throws FileDataSourceException {
        try {
            String path = dataSpec.uri.getPath();
            this.file = new RandomAccessFile(path, "r");
            this.totalLength = this.file.length();
            this.file.seek(dataSpec.position);
            // For a 1000-byte file at position 200, an unbounded spec gives 800 and a length of
            // 300 gives 300.
            this.bytesRemaining = dataSpec.length == DataSpec.LENGTH_UNBOUNDED
                    ? this.totalLength - dataSpec.position : dataSpec.length;
            // Only an unbounded spec can go negative here, e.g. position 1200 in a 1000-byte file
            // gives -200.
            if (this.bytesRemaining < 0L) {
                throw new java.io.EOFException("position beyond the end of " + path);
            }
            this.fileType = path != null && path.toLowerCase(java.util.Locale.US).endsWith(".mp4")
                    ? FileType.MP4_TYPE : FileType.UNKNOWN_TYPE;
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
        return this.bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws FileDataSourceException {
        if (this.bytesRemaining == 0L) {
            return -1;
        }
        try {
            // The cast cannot overflow, as the minimum is at most readLength; a -1 from the file
            // leaves the budget as it is.
            int read = this.file.read(buffer, offset, (int) Math.min(this.bytesRemaining, readLength));
            if (read > 0) {
                this.bytesRemaining -= read;
            }
            return read;
        } catch (IOException e) {
            throw new FileDataSourceException(e);
        }
    }

    @Override
    public void close() throws FileDataSourceException {
        if (this.file != null) {
            try {
                this.file.close();
            } catch (IOException e) {
                throw new FileDataSourceException(e);
            } finally {
                // Cleared even when close fails, so a second close does nothing.
                this.file = null;
            }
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

    public static class FileDataSourceException extends IOException {
        public FileDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
