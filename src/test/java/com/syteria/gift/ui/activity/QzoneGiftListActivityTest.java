package com.syteria.gift.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.gift.business.model.GiftItem;
import com.syteria.setting.Shown;
import com.syteria.widget.GiftEditor;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import server.space.Space;

/**
 * The gift chooser lists the server's gifts of its kind; a gift chosen opens the send screen, where
 * a free gift sent with the giver's words is the friend's gift, and a paid one is refused; opened
 * without network, the empty list says so, and a tap on it too.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneGiftListActivityTest {
    @Test
    public void aChosenFreeGiftIsSentAndAPaidOneRefused() throws Exception {
        long friend = 40000000L + System.nanoTime() % 1000000L;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneGiftListActivity.class)
                .putExtra("gift_uin", friend).putExtra("gift_nickname", "小明");
        QzoneGiftListActivity list = Robolectric.buildActivity(QzoneGiftListActivity.class, intent).setup().get();
        View shown = list.getWindow().getDecorView();
        // The list's first load starts a moment after the screen is up.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Shown.await(() -> Shown.shows(shown, "蛋糕") && Shown.shows(shown, "花束"));
        // The other kind's gift is not in this list.
        assertFalse(Shown.shows(shown, "灯笼"));

        QzoneGiftSendEditActivity free = send(list, "蛋糕");
        Tap.tap(free.findViewById(R.id.message_text));
        ((GiftEditor) free.findViewById(R.id.gift_editor_input)).setText("bars gift");
        Tap.tap(free.findViewById(R.id.right_button));
        Shown.await(() -> "赠送成功".equals(Shown.toast()));
        Space.Gift gift = Space.giftsTo(friend).get(0);
        assertEquals(5701L, gift.item.giftItemId);
        assertEquals("bars gift", gift.item.content);

        QzoneGiftSendEditActivity paid = send(list, "花束");
        assertEquals("送你一束花", ((android.widget.TextView) paid.findViewById(R.id.message_text)).getText().toString());
        Tap.tap(paid.findViewById(R.id.right_button));
        Shown.await(() -> "赠送失败".equals(Shown.toast()));
        assertEquals(1, Space.giftsTo(friend).size());
    }

    /**
     * The gifts the server's answer listed are kept: a second opening shows them from the cache
     * before its own request is sent (its refresh waits on the paused clock), and no loading throws.
     */
    @Test
    public void aSecondOpeningShowsTheCachedGiftsBeforeTheAnswer() throws Exception {
        java.util.List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneGiftListActivity.class)
                    .putExtra("gift_uin", 40000002L).putExtra("gift_nickname", "小明");
            View first = Robolectric.buildActivity(QzoneGiftListActivity.class, intent).setup().get().getWindow().getDecorView();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            Shown.await(() -> Shown.shows(first, "蛋糕"));

            View second = Robolectric.buildActivity(QzoneGiftListActivity.class, intent).setup().get().getWindow().getDecorView();
            Shown.await(() -> Shown.shows(second, "蛋糕") && Shown.shows(second, "花束"));
            assertTrue(thrown.toString(), thrown.isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void offlineTheEmptyListSaysThereIsNoNetwork() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), QzoneGiftListActivity.class)
                    .putExtra("gift_uin", 40000001L).putExtra("gift_nickname", "小明");
            QzoneGiftListActivity list = Robolectric.buildActivity(QzoneGiftListActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            View warning = list.findViewById(R.id.loading_text);
            assertTrue(Shown.shows(list.getWindow().getDecorView(), "网络连接不可用，请检查网络设置"));
            Tap.tap((View) warning.getParent());
            Shown.await(() -> "网络无连接，请检查网络设置".equals(Shown.toast()));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    /** Taps the gift's picture in the list and opens the send screen it asks for. */
    private static QzoneGiftSendEditActivity send(QzoneGiftListActivity list, String name) {
        View picture = picture(list.getWindow().getDecorView(), name);
        assertTrue(picture.isShown());
        Tap.tap(picture);
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(QzoneGiftSendEditActivity.class.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(QzoneGiftSendEditActivity.class, started.intent).setup().get();
    }

    private static View picture(View view, String name) {
        if (view.getTag() instanceof GiftItem && name.equals(((GiftItem) view.getTag()).name)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = picture(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
