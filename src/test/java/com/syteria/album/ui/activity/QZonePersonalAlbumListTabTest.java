package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.proxy.albumcomponent.controller.entrypage.AlbumListTabSpecViewController;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.setting.Shown;
import com.syteria.widget.QZonePullToRefreshListView;
import java.util.HashSet;
import java.util.Set;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.album.Album;

/**
 * The owner's album list tab, pulled down, lists the albums the server answers (kept in the album
 * cache the tab reads): an album with two photos uploaded into it shows them counted and its cover,
 * and an album deleted in its editor is gone after the next pull; a renamed one reads its new name
 * with no pull; the owner's first row starts with 新建相册.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumListTabTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void listsTheAlbumsTheServerHoldsWithTheirPhotos() throws Exception {
        String trip = "Trip" + System.nanoTime();
        String lake = "Lake" + System.nanoTime();
        Intent picked = AlbumRun.newAlbum(trip);
        AlbumRun.newAlbum(lake);
        String tripId = ((BusinessAlbumInfo) picked.getParcelableExtra("key_selected_albuminfo")).albumId;
        Album kept = AlbumRun.upload(picked, PublishRun.png("first", 5), PublishRun.png("second", 6));

        QZonePersonalAlbumListTab tab = QZoneNewAlbumActivityTest.albumTab();
        Shown.await(() -> shown(tab, tripId) != null && shown(tab, tripId).albumnum == 2);
        assertEquals(trip, shown(tab, tripId).albumname);
        assertEquals(kept.photos.get(0).url, shown(tab, tripId).getLloc());

        QZoneNewAlbumActivity editor = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createEditAlbumIntent(RuntimeEnvironment.getApplication(), tripId, "")).setup().get();
        Tap.tap(editor.findViewById(2131370223));
        AlbumRun.await(() -> editor.isFinishing());
        QZonePersonalAlbumListTab after = QZoneNewAlbumActivityTest.albumTab();
        Shown.await(() -> QZoneNewAlbumActivityTest.listed(after, lake) && shown(after, tripId) == null);
    }

    /** An album renamed in its edit form: the tab shown reads its new name, with no pull. */
    @Test
    public void aRenamedAlbumShowsItsNewNameWithoutAPull() throws Exception {
        String trip = "Trip" + System.nanoTime();
        String albumId = ((BusinessAlbumInfo) AlbumRun.newAlbum(trip).getParcelableExtra("key_selected_albuminfo")).albumId;
        QZonePersonalAlbumListTab tab = QZoneNewAlbumActivityTest.albumTab();
        View screen = tab.getWindow().getDecorView();
        Shown.await(() -> Shown.shows(screen, trip));
        QZoneNewAlbumActivity editor = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                IntentFactory.createEditAlbumIntent(RuntimeEnvironment.getApplication(), albumId, "photo")).setup().get();
        String renamed = "Lake" + System.nanoTime();
        ((EditText) editor.findViewById(2131370194)).setText(renamed);
        Tap.tap(editor.findViewById(R.id.right_button));
        AlbumRun.await(() -> QZoneNewAlbumActivityTest.listed(tab, renamed));
        Set<String> shown = scrolled(tab);
        assertTrue(shown.contains(renamed) && !shown.contains(trip));
    }

    /** With two albums (or more), my list's first row starts with 新建相册, which opens the new-album form. */
    @Test
    public void withTwoAlbumsTheListStartsWithNewAlbum() throws Exception {
        String oak = "Oak" + System.nanoTime();
        String pine = "Pine" + System.nanoTime();
        AlbumRun.newAlbum(oak);
        AlbumRun.newAlbum(pine);
        QZonePersonalAlbumListTab tab = QZoneNewAlbumActivityTest.albumTab();
        Shown.await(() -> Shown.shows(tab.getWindow().getDecorView(), oak) && Shown.shows(tab.getWindow().getDecorView(), pine));
        ListView rows = ((QZonePullToRefreshListView) tab.findViewById(R.id.template_list)).getListView();
        ViewGroup first = (ViewGroup) rows.getChildAt(rows.getHeaderViewsCount());
        // The entry, then an album in the row's second cell.
        assertTrue(Shown.shows(first.getChildAt(0), "新建相册") && first.findViewById(2131370263).isShown());
        Tap.tap(first.getChildAt(0));
        QZoneNewAlbumActivity form = Robolectric.buildActivity(QZoneNewAlbumActivity.class,
                shadowOf(tab).getNextStartedActivity()).setup().get();
        assertEquals("新建相册", form.getTitleText());
    }

    /** The texts the tab's list shows as a user scrolls it row by row, top to bottom. */
    private static Set<String> scrolled(QZonePersonalAlbumListTab tab) throws Exception {
        ListView rows = ((QZonePullToRefreshListView) tab.findViewById(R.id.template_list)).getListView();
        Set<String> texts = new HashSet<String>();
        for (int i = 0; i < rows.getCount(); i++) {
            rows.setSelection(i);
            AlbumRun.step();
            collect(rows, texts);
        }
        return texts;
    }

    private static void collect(View view, Set<String> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** The album of that id the tab lists, or null. */
    private static AlbumCacheData shown(QZonePersonalAlbumListTab tab, String albumId) {
        for (AlbumCacheData album : AlbumListTabSpecViewController.getAlbums((AlbumListTabSpecViewController) tab.viewController)) {
            if (albumId.equals(album.albumid)) {
                return album;
            }
        }
        return null;
    }
}
