package com.syteria.album.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.syteria.album.AlbumRun;
import com.syteria.setting.Shown;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.publish.ui.activity.PublishRun;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import server.album.Album;

/**
 * The owner's recent photos tab, started with the intent the album home gives it: two pictures
 * uploaded today into a new album are drawn in the tab (its album's entry of the server's recent
 * list, kept in the recent cache the tab reads) with their count.
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumRecentTabTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void twoPicturesUploadedTodayAreDrawnInTheTab() throws Exception {
        String name = "Today " + System.nanoTime();
        Album kept = AlbumRun.upload(AlbumRun.newAlbum(name), PublishRun.png("first", 5), PublishRun.png("second", 6));
        long owner = LoginData.getInstance().getUinLong();
        Activity home = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(), owner, 0)).get();
        Intent tabIntent = AlbumEnvEntryPageSection.getInstance().buildAlbumDetailIntent(home, owner, false);
        QZonePersonalAlbumRecentTab tab = Robolectric.buildActivity(QZonePersonalAlbumRecentTab.class, tabIntent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(tab.isFinishing());
        // The refresh the tab starts as it comes up asks after the list's short delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AlbumRun.await(() -> QZonePersonalPhotoListActivityTest.cells(tab.getWindow().getDecorView())
                .containsAll(QZonePersonalPhotoListActivityTest.urls(kept.photos)));
        Shown.await(() -> Shown.shows(tab.getWindow().getDecorView(), name) && Shown.shows(tab.getWindow().getDecorView(), "共2张"));
    }

    /**
     * Opened again with the photos its cache kept, the tab shows them, then the server's answer
     * (an album uploaded in between), and then rests: no album event comes while the user is idle.
     */
    @Test
    public void openedWithCachedPhotosTheTabIsIdleAfterItsAnswer() throws Exception {
        String kept = "Kept " + System.nanoTime();
        AlbumRun.upload(AlbumRun.newAlbum(kept), PublishRun.png("first", 5));
        ActivityController<QZonePersonalAlbumRecentTab> first = recentTab();
        Shown.await(() -> Shown.shows(first.get().getWindow().getDecorView(), kept));
        first.pause().stop().destroy();
        String added = "Added " + System.nanoTime();
        AlbumRun.upload(AlbumRun.newAlbum(added), PublishRun.png("second", 6));

        View screen = recentTab().get().getWindow().getDecorView();
        Shown.await(() -> Shown.shows(screen, kept));
        AlbumRun.await(() -> Shown.shows(screen, added));
        int[] events = {0};
        Observer counter = new Observer() {
            @Override
            public void onEventPost(Event event) {
                events[0]++;
            }
        };
        EventCenter.getInstance().addObserver(counter, "QzoneAlbum");
        for (int i = 0; i < 20; i++) {
            AlbumRun.step();
        }
        EventCenter.getInstance().removeObserver(counter);
        assertEquals(0, events[0]);
        assertTrue(Shown.shows(screen, kept) && Shown.shows(screen, added));
    }

    /** The owner's recent tab, started with the intent the album home gives it. */
    private static ActivityController<QZonePersonalAlbumRecentTab> recentTab() {
        long owner = LoginData.getInstance().getUinLong();
        Activity home = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(), owner, 0)).get();
        return Robolectric.buildActivity(QZonePersonalAlbumRecentTab.class,
                AlbumEnvEntryPageSection.getInstance().buildAlbumDetailIntent(home, owner, false)).setup();
    }
}
