package com.syteria.album.share.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import com.syteria.R;
import com.syteria.album.AlbumRun;
import com.syteria.setting.Shown;
import com.tencent.common.app.BaseApplicationImpl;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The shared albums list opened from the upload screen to pick an album: its list shows the cached albums. */
@RunWith(RobolectricTestRunner.class)
public class QZoneShareAlbumListActivityTest {
    @Test
    public void opensWithTheAlbumList() {
        Intent in = new Intent().putExtra("select_mode", true).putExtra("refer", "feed");
        QZoneShareAlbumListActivity activity =
                Robolectric.buildActivity(QZoneShareAlbumListActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse(activity.isFinishing());
        assertEquals("共享相册", activity.getTitleText());
        assertNotNull(activity.listView.getListView().getAdapter());
    }

    /**
     * A friend makes a shared album with me; my list, opened from the feed, asks the server as it
     * opens (its refresh message 87, with the title bar's spinner) and shows the album, and the
     * spinner and the refreshing header are gone once it does.
     */
    @Test
    public void itsOwnRefreshShowsAFriendsAlbumAndStopsItsSpinner() throws Exception {
        String host = BaseApplicationImpl.sAccount;
        String name = "Theirs " + System.nanoTime();
        AlbumRun.switchTo(String.valueOf(30000000L + System.nanoTime() % 1000000L));
        try {
            AlbumRun.newSharedAlbum(name, Long.parseLong(host));
        } finally {
            AlbumRun.switchTo(host);
        }

        QZoneShareAlbumListActivity list = Robolectric.buildActivity(QZoneShareAlbumListActivity.class,
                new Intent().putExtra("refer", "feed")).setup().get();
        View screen = list.getWindow().getDecorView();
        AlbumRun.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return Shown.shows(screen, name);
        });
        View spinner = list.findViewById(R.id.loading_stub);
        assertTrue("the refresh showed the title bar's spinner", spinner instanceof ProgressBar);
        assertFalse(spinner.isShown());
        assertFalse(Shown.shows(screen, "正在刷新..."));
    }
}
