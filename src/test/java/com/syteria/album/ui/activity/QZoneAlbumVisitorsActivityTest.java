package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.album.AlbumRun;
import com.syteria.setting.Shown;
import com.syteria.album.business.model.BusinessAlbumInfo;
import com.syteria.common.activities.base.IntentFactory;
import com.tencent.mobileqq.activity.ProfileActivity;
import com.tencent.common.app.BaseApplicationImpl;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A friend (another account) is let into the owner's album from the page a visitor answers on
 * (the album is open to all, so any answer opens it); the owner's visitors page then lists that
 * friend, its row showing the friend's name, as the server kept the visit.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneAlbumVisitorsActivityTest {
    private final String host = BaseApplicationImpl.sAccount;

    @After
    public void backToTheHostAccount() {
        AlbumRun.switchTo(host);
    }

    /** The visitor rows the page has drawn (their clickable part). */
    private static List<View> rows(View view, List<View> found) {
        if (view.getId() == 2131302429 && view.isShown()) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    @Test
    public void aFriendsVisitIsListedForTheOwner() throws Exception {
        String name = "Sea " + System.nanoTime();
        BusinessAlbumInfo album = AlbumRun.newAlbum(name).getParcelableExtra("key_selected_albuminfo");
        long owner = Long.parseLong(host);

        long friend = 50000000L + System.nanoTime() % 1000000L;
        AlbumRun.switchTo(String.valueOf(friend));
        QZonePersonalAlbumAnswerActivity page = Robolectric.buildActivity(QZonePersonalAlbumAnswerActivity.class,
                IntentFactory.createPersonalAlbumAnswerIntent(RuntimeEnvironment.getApplication(), album.albumId, name,
                        Long.valueOf(owner), "", null, 0, null)).setup().get();
        ((EditText) page.findViewById(2131369960)).setText("hello");
        Tap.tap(page.findViewById(R.id.right_button));
        AlbumRun.await(() -> page.isFinishing());
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(QZonePersonalPhotoListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(album.albumId, opened.getStringExtra("key_alubm_id"));

        AlbumRun.switchTo(host);
        Intent in = new Intent().putExtra("key_uin", owner).putExtra("key_album_id", album.albumId)
                .putExtra("key_album_name", name).putExtra("key_appid", 4);
        QZoneAlbumVisitorsActivity visitors = Robolectric.buildActivity(QZoneAlbumVisitorsActivity.class, in).setup().get();
        assertEquals("访客", visitors.getTitleText());
        // What the refresh message (87) runs; the pull that schedules it is held back by the list
        // base while the header shows "refreshing".
        visitors.doRefresh2();
        View list = visitors.findViewById(2131302425);
        AlbumRun.await(() -> !rows(list, new ArrayList<View>()).isEmpty());
        // One row, the friend's (the owner's own look is no visit): it opens the friend's card.
        List<View> drawn = rows(list, new ArrayList<View>());
        assertEquals(1, drawn.size());
        assertTrue(Shown.shows(drawn.get(0), String.valueOf(friend)));
        Tap.tap(drawn.get(0));
        ProfileActivity.AllInOne card = shadowOf(visitors).getNextStartedActivity().getParcelableExtra("AllInOne");
        assertEquals(String.valueOf(friend), card.uin);
    }

    /** Sent with no network, the answer page keeps the typed answer and says why nothing was sent. */
    @Test
    public void anAnswerSentOfflineIsKeptOnThePage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            QZonePersonalAlbumAnswerActivity page = Robolectric.buildActivity(QZonePersonalAlbumAnswerActivity.class,
                    IntentFactory.createPersonalAlbumAnswerIntent(RuntimeEnvironment.getApplication(), "V" + System.nanoTime(),
                            "Sea", Long.valueOf(host), "", null, 0, null)).setup().get();
            ((EditText) page.findViewById(2131369960)).setText("hello");
            Tap.tap(page.findViewById(R.id.right_button));
            assertFalse(page.isFinishing());
            assertEquals("hello", ((EditText) page.findViewById(2131369960)).getText().toString());
            assertTrue(Shown.toast() != null);
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }
}
