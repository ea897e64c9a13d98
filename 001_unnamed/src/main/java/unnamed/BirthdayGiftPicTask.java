/*
 * Runnable that delivers a loaded gift picture to its panel. It holds the listener, which links to
 * the panel, the loader options, a text and the drawable. When run, it clears the gift's stored
 * load options and then passes the drawable to the panel with the options' index and token.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.ui.FeedFriendBirthdayGiftPanel;
import com.syteria.proxy.feedcomponent.model.FriendBirthdayGift;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class BirthdayGiftPicTask implements Runnable {

    final FeedFriendBirthdayGiftPanel.PicListener listener;

    final ImageLoader.Options options;

    final String text;

    final Drawable drawable;

    public BirthdayGiftPicTask(FeedFriendBirthdayGiftPanel.PicListener listener, ImageLoader.Options options, String text, Drawable drawable) {
        this.listener = listener;
        this.options = options;
        this.text = text;
        this.drawable = drawable;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * options.extraData must be a FriendBirthdayGift: any other type throws ClassCastException,
     * and a null extraData throws NullPointerException before anything reaches the panel.
     */
    @Override
    public void run() {
        ((FriendBirthdayGift) options.extraData).loadOptions = null;
        FeedFriendBirthdayGiftPanel.dispatchSetGiftDrawable(listener.panel, text, options.index, options.token, drawable);
    }
}
