package com.syteria.publish.task;

/**
 * A photo of a mood that is already in an album: its url as the path, and the album photo it is,
 * so that it is not uploaded again.
 */
public class NetworkImageInfo extends LocalImageInfo {
    private final AlbumPhotoInfo albumPhotoInfo;

    public NetworkImageInfo(String url, AlbumPhotoInfo albumPhotoInfo) {
        super(url);
        this.albumPhotoInfo = albumPhotoInfo;
    }

    public AlbumPhotoInfo getAlbumPhotoInfo() {
        return albumPhotoInfo;
    }
}
