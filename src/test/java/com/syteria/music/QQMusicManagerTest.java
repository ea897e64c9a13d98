package com.syteria.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import com.syteria.music.business.QusicService;
import com.tencent.mobileqq.music.QQPlayerService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Music access: a feed song played through the manager's service plays, and only that song counts as playing. */
@RunWith(RobolectricTestRunner.class)
public class QQMusicManagerTest {

    @Test
    public void playedSongIsReportedPlaying() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, QQPlayerService.class),
                Robolectric.setupService(QQPlayerService.class).onBind(null));
        QusicService.releaseService(); // a fresh player access, bound to this test's player
        String url = "http://127.0.0.1:1/feed.m4a";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        IQQMusicService service = QQMusicManager.getInstance().getMusicService();
        service.playSong(55L, url); // on a first use this call only starts binding the player
        ShadowLooper.idleMainLooper();
        service.playSong(55L, url);
        ShadowLooper.idleMainLooper();
        assertEquals(2, service.getSongStatus(55L));
        assertEquals(4, service.getSongStatus(56L));
    }

    /** The music list page opens with the caller's parameters, a '$' in them kept as it is. */
    @Test
    public void musicListPageGetsTheCallersParameters() {
        Intent intent = QQMusicManager.getInstance().getMusicUI().getUserMusicIntent(55L, "entry=homepage&price=$5");
        assertTrue(intent.getStringExtra("url"), intent.getStringExtra("url").contains("&entry=homepage&price=$5#"));
    }
}
