package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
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
import com.syteria.widget.AsyncMarkImageView;
import com.syteria.widget.QZonePullToRefreshListView;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import server.album.Albums;

/**
 * The album form: as the album list's "new album" starts it, a blank name can't be sent and a
 * named album is created by the server and then listed in the owner's album list tab; as an
 * album's page starts it, the album is renamed, or deleted. Its template tiles are the server's
 * album templates; an album made with one wears it.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneNewAlbumActivityTest {

    @Test
    public void aNamedAlbumIsCreatedAndListedInTheAlbumTab() throws Exception {
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createNewAlbumIntent(RuntimeEnvironment.getApplication(), "getApplist")).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("新建相册", form.getTitleText());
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

    /** The album editor, opened on an album this device has not cached: it opens and asks the server. */
    @Test
    public void theEditorOpensOnAnAlbumNotCachedHere() throws Exception {
        ShadowToast.reset();
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createEditAlbumIntent(RuntimeEnvironment.getApplication(), "V" + System.nanoTime(), "")).setup().get();
        AlbumRun.await(() -> form.getString(2131564609).equals(Shown.toast()));
        assertFalse(form.isFinishing());
        assertTrue(form.findViewById(2131370194).isShown());
    }

    /**
     * The form draws the server's album templates after the "no template" tile (chosen), the third
     * as "more"; opened again offline, it draws those it kept.
     */
    @Test
    public void theFormDrawsTheServersTemplatesAndKeepsThem() throws Exception {
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createNewAlbumIntent(RuntimeEnvironment.getApplication(), "getApplist")).setup().get();
        List<String> drawn = Arrays.asList(" chosen", "green", "teal", "orange more");
        AlbumRun.await(() -> drawn.equals(tiles(form)));

        assertEquals(drawn, offline(IntentFactory.createNewAlbumIntent(RuntimeEnvironment.getApplication(), "getApplist")));
    }

    /**
     * A template tapped opens its page, where the user takes it (the page tells the form so); the
     * album created wears it on the server, and its edit form (online, then offline from what it
     * kept) shows it chosen, once.
     */
    @Test
    public void anAlbumCreatedWithATemplateKeepsIt() throws Exception {
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createNewAlbumIntent(RuntimeEnvironment.getApplication(), "getApplist")).setup().get();
        AlbumRun.await(() -> tiles(form).size() == 4);
        Tap.tap(((ViewGroup) form.findViewById(2131370214)).getChildAt(2).findViewById(2131370190));
        assertTrue(shadowOf(form).getNextStartedActivity().getDataString().contains("item=1002"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("com.qidian.permission");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("action_album_skin_js_to_qzone")
                .putExtra("key_item_id", 1002));
        ShadowLooper.idleMainLooper();
        List<String> worn = Arrays.asList("", "teal chosen", "green", "orange more");
        assertEquals(worn, tiles(form));

        String trip = "Trip " + System.nanoTime();
        ((EditText) form.findViewById(2131370194)).setText(trip);
        Tap.tap(form.findViewById(R.id.right_button));
        AlbumRun.await(() -> form.isFinishing());
        BusinessAlbumInfo album = shadowOf(form).getResultIntent().getParcelableExtra("key_selected_albuminfo");
        assertEquals(1002, Albums.get(album.albumId).template);

        QZonePersonalAlbumListTab tab = albumTab();
        Shown.await(() -> listed(tab, trip));
        QZoneNewAlbumActivity edit = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createEditAlbumIntent(RuntimeEnvironment.getApplication(), album.albumId, "photo")).setup().get();
        AlbumRun.await(() -> worn.equals(tiles(edit)));
        assertEquals(worn, offline(IntentFactory.createEditAlbumIntent(RuntimeEnvironment.getApplication(), album.albumId, "photo")));
    }

    /**
     * A paste with an emoticon code that takes the description past its limit (200): the
     * emoticon and the paste are left out, and what was typed before stays.
     */
    @Test
    public void aPasteOverTheDescriptionLimitKeepsWhatWasTyped() {
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createNewAlbumIntent(RuntimeEnvironment.getApplication(), "getApplist")).setup().get();
        EditText desc = (EditText) form.findViewById(2131370195);
        String typed = "a".repeat(198);
        desc.setText(typed);
        desc.getText().insert(198, "bb[em]e100[/em]cc");
        assertEquals(typed, desc.getText().toString());
    }

    /** The template tiles of the form the intent opens with no network. */
    static List<String> offline(Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            return tiles(Robolectric.buildActivity(QZoneNewAlbumActivity.class, intent).setup().get());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    /**
     * The template tiles as drawn: each its picture's name ("" for the no-template tile), " chosen"
     * where its check mark shows, " more" for the tile that opens the whole list.
     */
    static List<String> tiles(QZoneNewAlbumActivity form) {
        List<String> tiles = new ArrayList<String>();
        ViewGroup row = (ViewGroup) form.findViewById(2131370214);
        for (int i = 0; i < row.getChildCount(); i++) {
            AsyncMarkImageView tile = (AsyncMarkImageView) row.getChildAt(i).findViewById(2131370190);
            String url = tile.getAsyncImage();
            boolean more = row.getChildAt(i).findViewById(2131370192) == null;
            tiles.add((url != null ? new File(url).getName().replace(".png", "") : "")
                    + (more ? " more" : tile.isMarkerVisible() ? " chosen" : ""));
        }
        return tiles;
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
