package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.syteria.R;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.widget.QZonePullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The photos of one album, started in view mode as the album list starts it, come up with the album's photo list. */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalPhotoListActivityTest {
    @Test
    public void comesUpWithTheAlbumsPhotoList() {
        QZonePersonalPhotoListActivity list = Robolectric.buildActivity(QZonePersonalPhotoListActivity.class,
                IntentFactory.createPersonalPhotoListIntent(RuntimeEnvironment.getApplication(), "album1", 20001L, "Trip", null, 0)).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(list.isFinishing());

        // The page holds the album the intent names and binds its photo list.
        assertEquals("album1", list.getAlbumHelper().albumId);
        QZonePullToRefreshListView photos = (QZonePullToRefreshListView) list.findViewById(R.id.album_list);
        assertNotNull(photos.getListView().getAdapter());
    }
}
