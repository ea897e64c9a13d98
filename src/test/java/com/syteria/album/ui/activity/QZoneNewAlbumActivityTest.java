package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.setting.Shown;
import com.syteria.widget.QZonePullToRefreshListView;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The new-album form, as the album list's "new album" starts it: a blank name can't be sent; a
 * named album is created by the server and then listed in the owner's album list tab.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneNewAlbumActivityTest {

    @Test
    public void aNamedAlbumIsCreatedAndListedInTheAlbumTab() throws Exception {
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createNewAlbumIntent(RuntimeEnvironment.getApplication(), "getApplist")).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(form.getString(2131564162), form.getTitleText());
        TextView send = (TextView) form.findViewById(R.id.right_button);
        EditText name = (EditText) form.findViewById(2131370194);

        // The form's own check: a name of blanks leaves the button off.
        name.setText("   ");
        assertFalse(send.isEnabled());

        String trip = "Trip " + System.nanoTime();
        name.setText(trip);
        assertTrue(send.isEnabled());
        send.performClick();
        Shown.await(() -> form.isFinishing());

        long uin = LoginData.getInstance().getUin();
        Activity home = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(), uin, 0)).get();
        // Not made visible: the album cell's row layout (0x7f030791) is not among the resources yet,
        // so the tab's list data is checked rather than its drawn rows.
        QZonePersonalAlbumListTab tab = Robolectric.buildActivity(QZonePersonalAlbumListTab.class,
                AlbumEnvEntryPageSection.getInstance().buildAlbumIntent(home, uin, false)).create().start().resume().get();
        // Pulled down: after the short delay the tab asks the server for the albums, and on its
        // answer reads them again.
        QZonePullToRefreshListView list = (QZonePullToRefreshListView) tab.findViewById(R.id.template_list);
        list.getOnRefreshListener().onRefresh(list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Shown.await(() -> listed(tab, trip));
    }

    /** Whether the tab lists an album of that name. */
    static boolean listed(QZonePersonalAlbumListTab tab, String albumName) {
        for (AlbumCacheData album : AlbumListTabSpecViewController.getAlbums((AlbumListTabSpecViewController) tab.viewController)) {
            if (albumName.equals(album.albumname)) {
                return true;
            }
        }
        return false;
    }
}
