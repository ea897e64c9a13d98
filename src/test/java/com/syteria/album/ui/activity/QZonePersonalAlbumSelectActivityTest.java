package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.syteria.R;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.business.SentTasks;
import com.syteria.widget.QZonePullToRefreshListView;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Choosing an album to upload into: the list of one's albums under the caller's title, with "new album". */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumSelectActivityTest {
    @Rule
    public final SentTasks sent = new SentTasks();

    @Test
    public void comesUpWithTheAlbumListAndNewAlbum() {
        QZonePersonalAlbumSelectActivity activity = Robolectric.buildActivity(QZonePersonalAlbumSelectActivity.class,
                IntentFactory.createPersonalAlbumSelectIntent(RuntimeEnvironment.getApplication(), "选择相册", 0)).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertEquals("选择相册", activity.getTitleText());
        assertEquals("新建相册", ((TextView) activity.findViewById(R.id.right_button)).getText().toString());
        QZonePullToRefreshListView list = (QZonePullToRefreshListView) activity.findViewById(2131367710);
        assertTrue(list.getListView().getAdapter() != null);
    }
}
