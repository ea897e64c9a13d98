package com.syteria.album.ui.activity;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import com.syteria.R;
import com.syteria.album.AlbumRun;
import com.syteria.setting.Shown;
import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.proxy.albumcomponent.env.entrypage.AlbumEnvEntryPageSection;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The owner's recent photos tab, started with the intent the album home gives it: the server's
 * answer to the recent list (the album app's list) it asks for as it opens reaches the tab, whose
 * footer then says no more photos follow (the program keeps no photo of that answer: the tab lists
 * the uploads in progress it cached itself; a failed answer shows the failure tip instead).
 */
@RunWith(RobolectricTestRunner.class)
public class QZonePersonalAlbumRecentTabTest {
    @Test
    public void theServersAnswerEndsTheTabsList() throws Exception {
        long owner = LoginData.getInstance().getUinLong();
        Activity home = Robolectric.buildActivity(QZonePersonalAlbumActivity.class,
                IntentFactory.createPersonalAlbumIntent(RuntimeEnvironment.getApplication(), owner, 0)).get();
        Intent tabIntent = AlbumEnvEntryPageSection.getInstance().buildAlbumDetailIntent(home, owner, false);
        QZonePersonalAlbumRecentTab tab = Robolectric.buildActivity(QZonePersonalAlbumRecentTab.class, tabIntent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(tab.isFinishing());
        String noMore = tab.getString(R.string.empty_recent_tip);
        // The refresh the tab starts as it comes up asks after the list's short delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        AlbumRun.await(() -> Shown.shows(tab.getWindow().getDecorView(), noMore));
    }
}
