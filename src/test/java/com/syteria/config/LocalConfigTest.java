package com.syteria.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalConfigTest {
    /** An album's upload quality kept for a user is gone once removed for that user. */
    @Test
    public void aRemovedUploadQualityIsGone() {
        LocalConfig.putPhotoUploadQuality("album1", 2, 12345L);
        LocalConfig.removePhotoUploadQuality("album1", 12345L);
        assertEquals(-1, LocalConfig.getPhotoUploadQuality("album1", -1, 12345L));
    }
}
