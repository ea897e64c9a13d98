package com.syteria.album.ui.activity;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import com.syteria.album.AlbumRun;
import com.syteria.setting.Shown;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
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
}
