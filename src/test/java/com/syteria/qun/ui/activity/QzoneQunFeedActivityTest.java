package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A group's space, opened from a group feed's detail, shows its feed list under the upload and albums entries. */
@RunWith(RobolectricTestRunner.class)
public class QzoneQunFeedActivityTest {

    @Test
    public void opensTheGroupsFeedList() {
        Intent in = new Intent().putExtra("key_qun_id", "7001");
        QzoneQunFeedActivity space = Robolectric.buildActivity(QzoneQunFeedActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(space.isFinishing());
        assertEquals("群空间", space.getTitleText());
        assertTrue(space.adapter instanceof QzoneQunFeedAdapter);
        assertTrue(space.listView.getListView().getHeaderViewsCount() > 0);
        assertTrue(space.findViewById(R.id.upload_entry_layout).hasOnClickListeners());
        assertTrue(space.findViewById(R.id.album_entry_layout).hasOnClickListeners());
    }
}
