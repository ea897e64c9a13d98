package com.tencent.component.media;

/**
 * How the image library fetches images: the host environment supplies the implementation, which
 * reports through the ImageDownloaderListener it was created with.
 */
public interface IDownloader {
    /**
     * Fetches url into the file at path (an empty path lets the implementation choose);
     * the flag asks for a prompt download.
     */
    void download(String url, String path, boolean flag);

    void cancel(String url);
}
