package com.syteria.publish.task;

/**
 * A video uploaded into an album (sAlbumID), with its cover picture: the video goes through the
 * video service first, then is sent as a shuoshuo task sends its video.
 */
public class QZoneUploadVideoPicTask extends QZoneUploadShuoShuoTask {
    /** The album the video goes to. */
    public String sAlbumID;

    public QZoneUploadVideoPicTask() {
        super();
    }

    public QZoneUploadVideoPicTask(String albumId) {
        super();
        this.sAlbumID = albumId;
    }
}
