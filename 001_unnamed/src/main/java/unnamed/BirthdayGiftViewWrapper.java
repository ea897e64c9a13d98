/*
 * Lets callers drive an optional gift view and an optional placeholder view without checking
 * either for null. Each setter and startAnimation forwards only to the gift view, and only when it
 * is non-null; otherwise the call does nothing. show and hide change the visibility of both views
 * together.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftPanel;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftView;
import com.syteria.proxy.feedcomponent.model.FriendBirthdayGift;

import mqq.app.MobileQQ;

public class BirthdayGiftViewWrapper {

    /**
     * May be null; show and hide then act on the gift view alone.
     */
    View placeholderView = null;

    /**
     * When null, every forwarding method below does nothing and returns normally.
     */
    FeedFriendBirthdayGiftView giftView = null;

    final FeedFriendBirthdayGiftPanel panel;

    public BirthdayGiftViewWrapper(FeedFriendBirthdayGiftPanel panel, FeedFriendBirthdayGiftView giftView, View placeholderView) {
        this.panel = panel;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.giftView = giftView;
        this.placeholderView = placeholderView;
    }

    public void startAnimation() {
        if (giftView != null) {
            giftView.startAnimation();
        }
    }

    /**
     * The int goes to the gift view unchanged; nothing here checks its range.
     */
    public void setMagic(int i) {
        if (giftView != null) {
            giftView.setMagic(i);
        }
    }

    public void setTag(Object o) {
        if (giftView != null) {
            giftView.setTag(o);
        }
    }

    public void show() {
        // Null views are skipped. The values 0 and 8 are
        // View.VISIBLE and View.GONE.
        if (giftView != null) giftView.setVisibility(View.VISIBLE);
        if (placeholderView != null) placeholderView.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so both views also give up their layout space.
     */
    public void hide() {
        if (giftView != null) giftView.setVisibility(View.GONE);
        if (placeholderView != null) placeholderView.setVisibility(View.GONE);
    }

    public void setGiftName(String name) {
        if (giftView != null) {
            giftView.setGiftName(name);
        }
    }

    public void setGiftImage(Drawable drawable) {
        if (giftView != null) {
            giftView.setGiftImage(drawable);
        }
    }

    /**
     * y is forwarded as is, with no bounds check here.
     */
    public void setContainerPosition(int y) {
        if (giftView != null) {
            giftView.setContainerPosition(y);
        }
    }

    public void setGiftData(FriendBirthdayGift giftData) {
        if (giftView != null) {
            giftView.setGiftData(giftData);
        }
    }

    /**
     * Listeners attach only to the gift view; with a null gift view they are dropped and never
     * applied to the placeholder.
     */
    public void setOnSendGiftListener(FeedFriendBirthdayGiftView.OnSendGiftListener onSendGiftListener) {
        if (giftView != null) {
            giftView.setOnSendGiftListener(onSendGiftListener);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        if (giftView != null) {
            giftView.setOnClickListener(onClickListener);
        }
    }

}
