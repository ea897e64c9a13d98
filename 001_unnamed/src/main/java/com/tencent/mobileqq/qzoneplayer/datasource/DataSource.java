package com.tencent.mobileqq.qzoneplayer.datasource;

import com.tencent.mobileqq.qzoneplayer.proxy.FileType;

import java.io.IOException;

/**
 * A source of the bytes of one resource: open a DataSpec, read until -1, close.
 */
public interface DataSource {

    /** Returns the number of bytes that can be read, or DataSpec.LENGTH_UNBOUNDED if unknown. */
    long open(DataSpec dataSpec) throws IOException;

    /** Reads up to readLength bytes into buffer at offset; -1 at the end of the data. */
    int read(byte[] buffer, int offset, int readLength) throws IOException;

    void close() throws IOException;

    /** Length of the whole resource once opened, or -1 if unknown. */
    long getTotalLength();

    FileType getFileType();
}
