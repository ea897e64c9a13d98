package com.syteria.music.business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Binder;
import android.os.Parcel;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.music.QQPlayerService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The wrapper binds the host's music player once and then reads the player's state through it. */
@RunWith(RobolectricTestRunner.class)
public class QQMusicWrapTest {

    /** The host's player: every call answers 2 (state: playing). */
    private static final Binder PLAYER = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            reply.writeInt(2);
            return true;
        }
    };

    @Test
    public void bindsPlayerOnceThenReadsItsState() {
        BaseApplicationImpl app = BaseApplicationImpl.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, QQPlayerService.class), PLAYER);
        QQMusicWrap wrap = new QQMusicWrap(null);

        assertEquals(4, wrap.getPlayState()); // binding starts; not connected yet
        assertEquals(4, wrap.getPlayState()); // still connecting: no second bind within 10 s
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        ShadowLooper.idleMainLooper();
        assertEquals(2, wrap.getPlayState());
    }
}
