/*
 * Fills a feed item's gift panel with up to three gift slots and an optional extra "more" entry,
 * taken from the feed's CellFriendBirthdayGift. setFeedData picks the gifts, starts icon loads and
 * keeps one drawable per gift, and onActivate later copies gifts and drawables into the slot views
 * and wires their listeners. Each bind, reset or release takes a new token from a counter shared
 * by all panels; image callbacks and slot views carry that token, so results for replaced data are
 * dropped. Icon results reach the views through PicListener, a posted task and setGiftDrawable,
 * and clicks go to the element listener by slot index.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellFriendBirthdayGift;
import com.syteria.proxy.feedcomponent.model.FriendBirthdayGift;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.processor.NormalFeedImageProcessor;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.FeedBirthdayGiftResetTask;
import unnamed.FeedBirthdayGiftSendListener;
import unnamed.FeedBirthdayGiftPicTask;
import com.tencent.component.media.image.ImageLoader.Options;
import unnamed.BirthdayGiftPicTask;

/**
 * A click on a gift or "more" view comes back to this panel through onClick, and the send-gift
 * listener and the gift tasks call back in through the static dispatch methods below.
 */
public class FeedFriendBirthdayGiftPanel extends BaseFeedView implements View.OnClickListener {

    // max number of gifts shown
    private static final int maxGifts = 3;

    // token to distinguish different gift data
    private static int tokenCounter = 0;

    /**
     * Pre-increment, so the first token handed out is 1 and never equals the -1 a panel starts
     * with.
     */
    private static int nextToken() {
        return ++tokenCounter;
    }

    // size for loading gift images
    private static final int iconWidth = FeedUIHelper.dpToPx(54.0F);
    /**
     * Used three ways: as the load clip size, as the processor size and as the bounds set on every
     * loaded drawable.
     */
    private static final int iconHeight = FeedUIHelper.dpToPx(54.0F);

    /**
     * Bound to the main looper, so tasks posted from image callbacks run on the main thread
     * whatever thread the loader reports on.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // default placeholder drawable
    private static final Drawable placeholderDrawable = AreaManager.sDrawable7;

    // image loader
    private static final ImageLoader imageLoader = ImageLoader.getInstance(GlobalEnv.getContext());

    // gift view
    private FeedFriendBirthdayGiftView moreGiftView; // more gift

    // task
    private Runnable pendingRunnable;

    /**
     * One listener per panel, shared by every gift load; releaseGifts needs this same object to
     * cancel them.
     */
    private final PicListener picListener; // gift list picture loader

    // data cached
    private int currentToken; // current token, used to distinct different data/bind
    private BusinessFeedData feedData; // hold business data
    /**
     * Same order and size as gifts after setFeedData: index i holds the icon, or the placeholder,
     * for gifts.get(i).
     */
    private final ArrayList<Drawable> drawables; // correlate with gifts
    private final ArrayList<FriendBirthdayGift> gifts;
    /**
     * Set to the last gift in the cell whose type is not 0; it is kept out of gifts and so counts
     * against no limit.
     */
    private FriendBirthdayGift moreGift; // more gift

    // gift slots
    private final ArrayList<GiftSlot> slots;
    private final NormalFeedImageProcessor imageProcessor;

    private FeedFriendBirthdayGiftView.OnSendGiftListener sendGiftListener;

    // entry points used by the gift tasks and listeners
    public static Runnable setPendingRunnable(FeedFriendBirthdayGiftPanel panel, Runnable runnable) {
        panel.pendingRunnable = runnable;
        return runnable;
    }

    public static void dispatchShowGiftDialog(FeedFriendBirthdayGiftPanel panel) {
        panel.showGiftDialog();
    }

    public static void dispatchScheduleGiftClick(FeedFriendBirthdayGiftPanel panel, View view) {
        panel.scheduleGiftClick(view);
    }

    public static void dispatchSetGiftDrawable(FeedFriendBirthdayGiftPanel panel, String url, int idx, int token, Drawable drawable) {
        panel.setGiftDrawable(url, idx, token, drawable);
    }

    /**
     * Fields are set up before initViews so the slot list exists when inflation fills it; the send
     * listener gets this panel as its target.
     */
    public FeedFriendBirthdayGiftPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        currentToken = -1;
        picListener = new PicListener();
        drawables = new ArrayList<Drawable>();
        gifts = new ArrayList<FriendBirthdayGift>();
        slots = new ArrayList<GiftSlot>();
        imageProcessor = new NormalFeedImageProcessor(iconWidth, iconHeight, 0.0F, 0.0F);
        sendGiftListener = new FeedBirthdayGiftSendListener(this);

        initViews(context);
    }

    /**
     * True when no feed is bound; once a feed is bound it is true only while gifts is empty.
     */
    @Override
    public boolean isVisible() {
        if (feedData == null)
            return true;

        return (gifts.size() <= 0);
    }

    /**
     * Image callbacks use this to drop results for earlier data: a load started under token 5 is
     * ignored once a reset has moved the panel to 6.
     */
    public boolean isCurrentToken(int token) {
        return (currentToken == token);
    }

    @Override
    public void reset() {
        currentToken = nextToken();
        feedData = null;
        for (GiftSlot it : slots) {
            it.setMagic(currentToken);
        }
        gifts.clear();
    }

    /**
     * Does what reset does, and also cancels icon loads still in flight unless FeedEnv asks for
     * loading to go on.
     */
    public void releaseGifts() {
        currentToken = FeedFriendBirthdayGiftPanel.nextToken();
        for (GiftSlot it : slots) {
            it.setMagic(currentToken);
        }
        if (!FeedEnv.shouldKeepImageLoading()) {
            for (FriendBirthdayGift it : gifts) {
                // Only gifts whose last load attempt gave the placeholder keep their options, so
                // the cancel targets just those, by the same URL and listener used to start them.
                if(it != null && it.loadOptions != null){
                    imageLoader.cancel(it.getDisplayText(), picListener, it.loadOptions);
                }
            }
        }
        feedData = null;
        gifts.clear();
    }

    /**
     * Drives one slot per index up to the shortest of gifts, slots and drawables; a null gift or
     * drawable hides that slot, and a null slot is skipped without being hidden.
     */
    @Override
    public void onActivate() {
        int i = 0;
        GiftSlot slot = null;
        for (; i < gifts.size() && i < slots.size() && i < drawables.size(); ++i) {
            slot = slots.get(i);
            if (slot == null)
                continue;

            FriendBirthdayGift gift = gifts.get(i);
            if (gift == null) {
                slot.hideSlot();
                continue;
            }

            Drawable drawable = drawables.get(i);
            if (drawable == null) {
                slot.hideSlot();
                continue;
            } else {
                // The tag is the list index that onGiftClicked later reads back to find the gift.
                slot.setViewTag(i);
                slot.showSlot();
                slot.setMagic(currentToken);
                slot.setGiftData(gift);
                slot.setGiftImage(drawable);
                slot.setClickListener(this);
                slot.setGiftName(gift.subtitle);
                slot.setSendGiftListener(sendGiftListener);
                slot.setContainerPosition2(getContainerPosition());
            }
        }
        // hide remain views
        for (; i < slots.size(); ++i) {
            slots.get(i).hideSlot();
        }

        if (moreGift == null) {
            hide(moreGiftView);
        } else {
            show(moreGiftView);
            moreGiftView.setOnClickListener(this);
        }

        // This pass runs after the fill loop, so every slot view gets reset() and has its click
        // and send listeners set again, including hidden ones.
        for (GiftSlot it : slots) {
            if (it == null)
                continue;

            it.reset();
            it.setClickListener(this);
            it.setSendGiftListener(sendGiftListener);
        }

        // This dereferences moreGiftView directly, so the layout must contain the view with id
        // 2396.
        moreGiftView.reset();
        if (moreGift != null)
            show(moreGiftView);
        moreGiftView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == null)
            return;

        // The first three ids are the three gift slots from initViews, and the fourth is the
        // "more" view.
        if ((v.getId() == FeedResources.getViewId(2393))
                || (v.getId() == FeedResources.getViewId(2394))
                || (v.getId() == FeedResources.getViewId(2395))) {
            onGiftClicked(v);
        } else if (v.getId() == FeedResources.getViewId(2396)) {
            onMoreClicked(v);
        }
    }

    /**
     * Does nothing unless the view carries an Integer tag inside the gift list and the gift is not
     * marked shown.
     */
    private void onGiftClicked(View v) {
        if (!(v.getTag() instanceof Integer))
            return;

        int idx = ((Integer) v.getTag()).intValue();
        if ((idx < 0) || (idx >= gifts.size()))
            return;

        FriendBirthdayGift gift = gifts.get(idx);
        if (gift == null || gift.shown)
            return;

        if (elementClickListener != null)
            elementClickListener.onClick(v, FeedElement.FRIEND_BIRTHDAY_GIFT, feedPosition, gift);
    }

    /**
     * Passes moreGift, which may be null, with the "more" element type.
     */
    private void onMoreClicked(View v) {
        if (elementClickListener != null)
            elementClickListener.onClick(v, FeedElement.FRIEND_BITTHDAY_GIFT_MORE, feedPosition, moreGift);
    }

    /////////////////////////////////////view logic//////////////////////////////////////
    private void initViews(Context context) {
        // Inflates into this view, then looks up the "more" view and three slot pairs by id.
        inflate(context, FeedResources.getAttrResId(1671), this);

        // more gift view
        moreGiftView = ((FeedFriendBirthdayGiftView) findViewById(FeedResources.getViewId(2396)));

        // Each slot pairs a gift view with a second view; showSlot and hideSlot give both the same
        // visibility, and slot i shows gifts.get(i).
        slots.add(new GiftSlot((FeedFriendBirthdayGiftView)findViewById(FeedResources.getViewId(2393)), findViewById(FeedResources.getViewId(2402))));
        slots.add(new GiftSlot((FeedFriendBirthdayGiftView)findViewById(FeedResources.getViewId(2394)), findViewById(FeedResources.getViewId(2403))));
        slots.add(new GiftSlot((FeedFriendBirthdayGiftView)findViewById(FeedResources.getViewId(2395)), findViewById(FeedResources.getViewId(2404))));
    }

    /**
     * Wraps a slot's views so every call is skipped when the gift view was not found.
     */
    class GiftSlot {

        FeedFriendBirthdayGiftView giftView = null;
        View slotView = null;

        public GiftSlot(FeedFriendBirthdayGiftView giftView, View slotView) {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            this.giftView = giftView;
            this.slotView = slotView;
        }

        public void reset() {
            if (giftView != null)
                giftView.reset();
        }

        public void setMagic(int magic) {
            if (giftView != null)
                giftView.setMagic(magic);
        }

        public void setViewTag(Object tag) {
            if (giftView != null)
                giftView.setTag(tag);
        }

        /**
         * Both views get the same value, so a slot's second view always follows the gift view.
         */
        protected void showSlot() {
            setVisibilityIfChanged(0, giftView);
            setVisibilityIfChanged(0, slotView);
        }

        protected void hideSlot() {
            setVisibilityIfChanged(8, giftView);
            setVisibilityIfChanged(8, slotView);
        }

        public void setGiftName(final String name) {
            if (giftView != null)
                giftView.setGiftName(name);
        }

        public void setGiftImage(final Drawable drawable) {
            if (giftView != null)
                giftView.setGiftImage(drawable);
        }

        public void setContainerPosition2(final int position) {
            if (giftView != null)
                giftView.setContainerPosition(position);
        }

        public void setGiftData(FriendBirthdayGift gift) {
            if (giftView != null)
                giftView.setGiftData(gift);
        }

        public void setSendGiftListener(FeedFriendBirthdayGiftView.OnSendGiftListener listener) {
            if (giftView != null)
                giftView.setOnSendGiftListener(listener);
        }

        public void setClickListener(View.OnClickListener listener) {
            if (giftView != null)
                giftView.setOnClickListener(listener);
        }
    }

    /////////////////////////////////////////util/////////////////////////////////////////
    private boolean hasGiftText(FriendBirthdayGift gift) {
        for (String text : gift.textMap.values()) {
            if (!TextUtils.isEmpty(text))
                return true;
        }
        return false;
    }

    /**
     * Returns the placeholder and keeps options on the gift when the URL is empty or the loader
     * has no image yet; a later result comes through picListener.
     */
    private Drawable loadGiftImage(FriendBirthdayGift gift, ImageLoader.Options options) {
        String url = gift.getDisplayText();

        if (TextUtils.isEmpty(url)) {
            gift.loadOptions = options;
            return placeholderDrawable;
        }

        Drawable drawable = imageLoader.loadImage(url, picListener, options);
        if (drawable == null) {
            gift.loadOptions = options;
            return placeholderDrawable;
        }

        // A non-null loadOptions means the icon still shows the placeholder; clearing it keeps
        // releaseGifts from cancelling a load that has already ended.
        gift.loadOptions = null;

        // set display size
        drawable.setBounds(0, 0, iconWidth, iconHeight);
        return drawable;
    }

    //////////////////////////////////////cells///////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////
    public void setFeedData(BusinessFeedData feed) {
        currentToken = nextToken();
        feedData = null;
        moreGift = null;
        gifts.clear();
        drawables.clear();

        if (feed == null)
            return;
        CellFriendBirthdayGift cell = feed.getCellFriendBirthdayGift();
        if (cell == null || cell.gifts == null || cell.gifts.size() <= 0)
            return;

        feedData = feed;
        // collect gifts
        for (FriendBirthdayGift gift : cell.gifts) {
            if (gift == null)
                continue;
            // more gift
            if (gift.type != 0) {
                moreGift = gift;
                continue;
            }
            // valid gifts need some non-empty text
            if (gift.textMap == null || gift.textMap.size() <= 0)
                continue;
            if (!hasGiftText(gift)) {
                continue;
            }

            // Every gift that passes the text check gets the token here, even one the limit leaves
            // out.
            gift.count = currentToken; // stamp the gift with the current token

            // don't display all, limit the display count
            if (gifts.size() < maxGifts)
                gifts.add(gift);
        }

        // load gift icons
        for (int i = 0; i < gifts.size(); i++) {
            FriendBirthdayGift gift = gifts.get(i);
            ImageLoader.Options options = ImageLoader.Options.obtain();
            options.extraData = gift;
            options.index = i;
            options.token = currentToken;
            options.preferredConfig = null;
            options.clipWidth = iconWidth;
            options.clipHeight = iconHeight;
            options.processor = imageProcessor;
            drawables.add(loadGiftImage(gift, options));
        }
    }

    /**
     * Also keeps the position as a tag under a separate key id.
     */
    @Override
    public void setContainerPosition(int position) {
        super.setContainerPosition(position);
        setTag(FeedResources.getViewId(2302), position);
    }

    ///////////event
    private void scheduleGiftClick(View currentView) {
        if (currentView instanceof FeedFriendBirthdayGiftView) {
            if (pendingRunnable != null)
                getHandler().removeCallbacks(pendingRunnable);
            pendingRunnable = new FeedBirthdayGiftResetTask(this);
            postDelayed(pendingRunnable, 500L);
        }
    }

    ///////////showgiftdialog
    private void showGiftDialog() {
        // Sends a fixed event code with argument 1 and no payload to the event listener.
        if (eventListener != null) {
            eventListener.onFeedEvent(this, 10000, 1, null);
        }
    }


    /**
     * Bounds and token are checked before any write, so a stale or out-of-range result leaves the
     * drawable list and the slots alone.
     */
    private void setGiftDrawable(String url, int idx, int token, Drawable drawable) {
        if (drawable == null)
            return;
        // check if this picture related to the data
        if (!isCurrentToken(token))
            return;

        if (idx < 0 || idx >= drawables.size())
            return;

        if (idx >= slots.size())
            return;

        GiftSlot slot = slots.get(idx);
        if (slot == null) {
            return;
        }

        // replace image
        // correlate with the data
        drawables.set(idx, drawable);
        // set size manually
        drawable.setBounds(0, 0, iconWidth, iconHeight);

        // set new drawable
        slot.setGiftImage(drawable);
    }

    /**
     * Every callback except a successful load is ignored, so a failed or cancelled gift keeps its
     * placeholder.
     */
    public class PicListener implements ImageLoader.ImageLoadListener {

        public PicListener() {
            this.panel = FeedFriendBirthdayGiftPanel.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void onImageLoaded(String url, Drawable drawable, ImageLoader.Options options) {
            if (drawable == null || options == null)
                return;

            // check current token when response
            if (!isCurrentToken(options.token))
                return;

            // The slot is not touched here; the posted task runs on the main looper, which lets
            // the view update happen there.
            if (options.extraData instanceof FriendBirthdayGift)
                mainHandler.post(new FeedBirthdayGiftPicTask(this, options, url, drawable));
        }

        @Override
        public void onImageProgress(String url, float progress, ImageLoader.Options options) {
            // nothing to do
        }

        @Override
        public void onImageCanceled(String url, ImageLoader.Options options) {
            // nothing to do
        }

        @Override
        public void onImageFailed(String url, ImageLoader.Options options) {
            // nothing to do
        }

    /**
     * Set by both constructors; the no-argument one binds it to the enclosing panel.
     */
    public final FeedFriendBirthdayGiftPanel panel;

    public PicListener(FeedFriendBirthdayGiftPanel panel){
        super();
        this.panel = panel;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onLoadStart(String url, ImageLoader.Options options){}

    @Override
    public void onLoadFailed(String url, ImageLoader.Options options){}

    @Override
    public void onLoadProgress(String url, float progress, ImageLoader.Options options){}

    @Override
    public void onLoadSuccess(final String url, final Drawable drawable, ImageLoader.Options options){
        // Results for replaced data are dropped here by the token carried in the options; view
        // updates are posted to the main-thread handler.
        if (drawable != null && options != null && this.panel.isCurrentToken(options.token) && (options.extraData instanceof FriendBirthdayGift)) {
            FeedFriendBirthdayGiftPanel.mainHandler.post(new BirthdayGiftPicTask(this, options, url, drawable));
        }
    }
    }
}
