package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListAdapter;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.album.AlbumRun;
import com.syteria.setting.Shown;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.widget.QZonePullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The album picker, as the upload page opens it, lists and draws an album the server made on the new-album screen. */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumSelectActivityTest {

    @Test
    public void listsAnAlbumMadeBefore() throws Exception {
        String name = "Trip " + System.nanoTime();
        String albumId = ((BusinessAlbumInfo) AlbumRun.newAlbum(name).getParcelableExtra("key_selected_albuminfo")).albumId;

        QZonePersonalAlbumSelectActivity picker = Robolectric.buildActivity(QZonePersonalAlbumSelectActivity.class,
                IntentFactory.createPersonalAlbumSelectIntent(RuntimeEnvironment.getApplication(), "选择相册", 0)).setup().get();
        assertFalse(picker.isFinishing());
        assertEquals("选择相册", picker.getTitleText());
        assertEquals("新建相册", ((TextView) picker.findViewById(R.id.right_button)).getText().toString());
        ListAdapter adapter = ((QZonePullToRefreshListView) picker.findViewById(2131367710)).getListView().getAdapter();
        BusinessAlbumInfo shown = null;
        int row = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof BusinessAlbumInfo && albumId.equals(((BusinessAlbumInfo) item).albumId)) {
                shown = (BusinessAlbumInfo) item;
                row = i;
            }
        }
        assertEquals(name, shown.albumName);
        // Scrolled to its row (albums made by earlier tests come first), the row draws its name.
        ((QZonePullToRefreshListView) picker.findViewById(2131367710)).getListView().setSelection(row);
        AlbumRun.await(() -> Shown.shows(picker.getWindow().getDecorView(), name));
    }
}
