package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The album form: as the album list's "new album" starts it, a blank name can't be sent and a
 * named album is created by the server and then listed in the owner's album list tab; as an
 * album's page starts it, the album is renamed, or deleted.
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
        Tap.tap(send);
        Shown.await(() -> form.isFinishing());

        QZonePersonalAlbumListTab tab = albumTab();
        Shown.await(() -> listed(tab, trip));
    }

    /** The album editor, as an album's page (entered from the album list) opens it: a new name is kept and listed. */
    @Test
    public void anEditedAlbumIsListedUnderItsNewName() throws Exception {
        String trip = "Trip " + System.nanoTime();
        BusinessAlbumInfo album = AlbumRun.newAlbum(trip).getParcelableExtra("key_selected_albuminfo");
        QZonePersonalAlbumListTab before = albumTab();
        Shown.await(() -> listed(before, trip));
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createEditAlbumIntent(RuntimeEnvironment.getApplication(), album.albumId, "photo")).setup().get();
        EditText name = (EditText) form.findViewById(2131370194);
        assertEquals(trip, name.getText().toString());
        String renamed = "Lake " + System.nanoTime();
        name.setText(renamed);
        Tap.tap(form.findViewById(R.id.right_button));
        AlbumRun.await(() -> form.isFinishing());
        assertEquals(-1, shadowOf(form).getResultCode());

        QZonePersonalAlbumListTab tab = albumTab();
        Shown.await(() -> listed(tab, renamed) && !listed(tab, trip));
    }

    /** The album editor, as an album's page opens it: its delete button deletes the album on the server. */
    @Test
    public void aDeletedAlbumIsNoLongerServed() throws Exception {
        String trip = "Trip " + System.nanoTime();
        BusinessAlbumInfo album = AlbumRun.newAlbum(trip).getParcelableExtra("key_selected_albuminfo");
        QZonePersonalAlbumListTab before = albumTab();
        Shown.await(() -> listed(before, trip));
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createEditAlbumIntent(RuntimeEnvironment.getApplication(), album.albumId, "")).setup().get();
        Tap.tap(form.findViewById(2131370223));
        AlbumRun.await(() -> form.isFinishing());
        assertEquals("deleteAlbum", shadowOf(form).getResultIntent().getStringExtra("edit_type"));

        // The editor, opened on it again, asks the server, which no longer has it (the album tab, pulled
        // again, drops it: QZonePersonalAlbumListTabTest).
        ShadowToast.reset();
        Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createEditAlbumIntent(RuntimeEnvironment.getApplication(), album.albumId, "")).setup();
        AlbumRun.await(() -> form.getString(2131564609).equals(Shown.toast()));
    }

    /**
     * The signed-in account's album list tab, as its album home builds it, pulled down: after the
     * short delay the tab asks the server for the albums, and on the answer reads them again.
     */
    static QZonePersonalAlbumListTab albumTab() {
        long uin = LoginData.getInstance().getUin();
        Activity home = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(), uin, 0)).get();
        QZonePersonalAlbumListTab tab = Robolectric.buildActivity(QZonePersonalAlbumListTab.class,
                AlbumEnvEntryPageSection.getInstance().buildAlbumIntent(home, uin, false)).setup().get();
        QZonePullToRefreshListView list = (QZonePullToRefreshListView) tab.findViewById(R.id.template_list);
        list.getOnRefreshListener().onRefresh(list);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return tab;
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
