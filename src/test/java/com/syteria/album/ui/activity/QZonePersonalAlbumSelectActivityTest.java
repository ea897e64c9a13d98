package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.setting.Shown;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.widget.QZonePullToRefreshListView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The album picker, as the upload page opens it, lists and draws an album the server made on the
 * new-album screen, and after a pull the count of the pictures uploaded into it.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumSelectActivityTest {

    @Test
    public void listsAnAlbumMadeBefore() throws Exception {
        String name = "Trip " + System.nanoTime();
        Intent picked = AlbumRun.newAlbum(name);
        String albumId = ((BusinessAlbumInfo) picked.getParcelableExtra("key_selected_albuminfo")).albumId;

        QZonePersonalAlbumSelectActivity picker = Robolectric.buildActivity(QZonePersonalAlbumSelectActivity.class,
                IntentFactory.createPersonalAlbumSelectIntent(RuntimeEnvironment.getApplication(), "选择相册", 0)).setup().get();
        assertFalse(picker.isFinishing());
        assertEquals("选择相册", picker.getTitleText());
        assertEquals("新建相册", ((TextView) picker.findViewById(R.id.right_button)).getText().toString());
        // Its row (albums made by earlier tests come first, the list reloads as the picker's open
        // refresh answers) draws its name.
        QZonePullToRefreshListView list = picker.findViewById(2131367710);
        AlbumRun.await(() -> Shown.shows(row(list, albumId), name));

        // A picture uploaded into it, the picker pulled: the row draws the server's count, and the
        // pull's header goes back.
        AlbumRun.upload(picked, PublishRun.png("picked", 3));
        list.startRefresh();
        AlbumRun.await(() -> !list.isPullRefreshing() && Shown.shows(row(list, albumId), "1张"));
    }

    /**
     * Opened by a device's light app, the picker hears when that app's share succeeded: it says
     * so, and its button closes the picker with OK.
     */
    @Test
    public void aLightAppsShareSuccessIsSaidAndClosesThePicker() {
        Intent open = IntentFactory.createPersonalAlbumSelectIntent(RuntimeEnvironment.getApplication(), "选择相册", 0)
                .putExtra("refer", "from_device_lightapp");
        QZonePersonalAlbumSelectActivity picker = Robolectric.buildActivity(QZonePersonalAlbumSelectActivity.class, open).setup().get();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("receive_share_alum_success"), "com.qidian.permission");
        shadowOf(Looper.getMainLooper()).idle();

        View said = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Shown.shows(said, "分享成功"));
        Tap.tap(Shown.button(said, "知道了"));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    /** The drawn row of the album in the list, or null (the list is then scrolled to it). */
    private static View row(QZonePullToRefreshListView list, String albumId) {
        ListView rows = list.getListView();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof BusinessAlbumInfo && albumId.equals(((BusinessAlbumInfo) item).albumId)) {
                if (i < rows.getFirstVisiblePosition() || i > rows.getLastVisiblePosition()) {
                    rows.setSelection(i);
                    return null;
                }
                return rows.getChildAt(i - rows.getFirstVisiblePosition());
            }
        }
        return null;
    }
}
