/*
 * Checks the video thumbnail helper against Robolectric's media retriever shadow. It covers the
 * file-type test on names and extensions, a null result for a video with nothing registered, and a
 * bitmap built from a registered frame.
 */
package com.tencent.component.media.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Video thumbnails: video files are told by extension; an unreadable video gives no thumbnail. */
@RunWith(RobolectricTestRunner.class)
public class VideoThumbnailTest {

    @Test
    public void tellsVideoFilesAndGivesNothingForMissingOne() {
        assertTrue(VideoThumbnail.isVideoFile("/sdcard/DCIM/clip.mp4"));
        assertTrue(VideoThumbnail.isVideoFile("clip.3gp"));
        assertFalse(VideoThumbnail.isVideoFile("/sdcard/DCIM/photo.jpg"));
        // Nothing is registered for this path, so the retriever has no frame to give and the
        // helper returns null.
        assertNull(VideoThumbnail.getThumbnail(RuntimeEnvironment.getApplication(), "file:///sdcard/none.mp4"));
    }

    @Test
    public void takesAFrameOfTheVideo() {
        String path = "/sdcard/DCIM/clip.mp4";
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        // Width, height and a 2000 ms duration are registered for the path before the frame, as
        // metadata the helper can read.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        // The frame time is in microseconds: 1,000,000 µs is 1 s, half the registered duration.
        ShadowMediaMetadataRetriever.addFrame(path, 1000000L, frame);
        BitmapReference thumb = VideoThumbnail.getThumbnail(RuntimeEnvironment.getApplication(), path);
        assertNotNull(thumb);
        assertEquals(64, thumb.getBitmap().getWidth());
    }
}
