/*
 * Draws a user's avatar as a fixed-size stack of layers: a circular photo, a static or animated
 * frame, and optional renew, decoration, VIP and badge images, plus a border while pressed.
 * bindAvatar stores the activity and uin, builds the gesture detector and posts AvatarLoadTask to
 * a background handler thread. loadCachedAvatar reads the cached avatar record and takes the
 * static or the animated frame path; results reach the screen through postInvalidate or
 * runOnUiThread. Helper classes reach private state through the static accessors, and many
 * drawable fields are volatile because loading work is posted to another thread while onDraw reads
 * them on the main thread. bindAvatar must come first: loadCachedAvatar, notifyAvatarChanged and
 * gesture handling need the uin, activity and detector it sets.
 */
package com.syteria.cover.ui;

import NS_MOBILE_CUSTOM.AvatarItemView;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.syteria.avatar.model.AvatarCacheData;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.component.cache.file.FileLoader;
import com.syteria.cover.business.service.QZoneCoverService;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.util.QZLog;
import com.syteria.util.ViewUtils;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.component.media.image.ImageLoader.Options;
import com.tencent.component.media.image.drawable.SpecifiedBitmapDrawable;
import com.tencent.component.media.image.processor.OvalProcessor;

import unnamed.AvatarLoadListener;
import unnamed.AvatarMainHandler;
import unnamed.AvatarLoadTask;
import unnamed.AvatarRefreshTask;
import unnamed.CoverAvatarStaticImageListener;
import unnamed.AnimationAvatarLoadCallback;
import unnamed.AvatarUiUpdateTask;
import unnamed.RenewClickListener;
import unnamed.AvatarGestureListener;

public class CoverAvatarWidget extends View {
    public static final int DEFAULT_WIDTH = 110;
    private static final int TYPE_ANIMATED = 1;
    private static final int TYPE_STATIC = 0;
    private static final int MSG_SHOW_ANIMATION_AVATAR = 1193;
    private static final int MSG_SHOW_STATIC_AVATAR = 1194;
    private static final int MSG_UPDATE_AVATAR_FRAME = 1195;
    public static final String TAG = "CoverAvatarWidget";
    /**
     * One processor shared by every instance; loadAvatar and loadAvatarDrawable pass it to
     * ImageLoader to crop the photo to an oval.
     */
    public static final OvalProcessor OVAL_PROCESSOR;
    /**
     * Starts at TYPE_ANIMATED (1). loadCachedAvatar sets it to 0 whenever a cache record exists
     * and back to 1 when none does, and onDraw draws the renew and static layers only while it is
     * 1.
     */
    private int avatarType;
    private int avatarWidth;
    private volatile AnimationDrawable animationDrawable;
    /**
     * Area, in view coordinates, where a touch counts as pressed; the pressed border is drawn to
     * exactly this rectangle.
     */
    private Rect touchRect;
    private volatile ShapeDrawable borderDrawable;
    /**
     * Read by position: entry 0 gives VIP (1 or more) and super VIP (2 or more), entry 1 the level
     * and entry 2 the special flag. The level and flag are read only from arrays of the expected
     * length.
     */
    private int[] avatarState;
    private GestureDetector gestureDetector;
    private String uin;
    /**
     * Area inside which a touch is never pressed, even when it also lies in touchRect.
     */
    private Rect hitRect;
    private BusinessUserInfoData userInfo;
    private Activity activity;
    private volatile Drawable avatarDrawable;
    private volatile Drawable staticDrawable;
    private volatile Drawable badgeDrawable;
    private volatile Drawable rightBadgeDrawable;
    private boolean showBorder;
    private volatile boolean skipLoad;
    private volatile Drawable decorDrawable;
    private volatile boolean isSelf;
    private int offsetX;
    private int offsetY;
    private volatile Drawable renewDrawable;
    private int innerWidth;
    private volatile Drawable vipDrawable;
    private int renewHeight;
    private int renewWidth;
    private int widgetHeight;
    private int edgeWidth;
    private int contentHeight;
    private int decorWidth;
    private int decorHeight;
    private int vipWidth;
    private int vipHeight;
    private int frameWidth;
    private OnClickListener avatarLongClickListener;
    private OnClickListener avatarClickListener;
    /**
     * Last record found by loadCachedAvatar; null when the cache had none.
     */
    public AvatarCacheData avatarCacheData;
    private Drawable frameDrawable;
    /**
     * URL of the frame or animation last started. Both load paths share it and skip loading when
     * the URL has not changed.
     */
    private String currentUrl;
    private int frameHeight;
    private int extraWidth;
    private int extraHeight;
    private ImageLoader.ImageLoadListener imageLoadListener;
    /**
     * Bound to the main looper, so its messages are handled on the UI thread whichever thread
     * sends them.
     */
    public Handler mainHandler;
    private boolean pressed;
    private int badgeSize;
    private float decorY;
    private int renewY;
    private int vipY;
    private int badgeY;

    static {
        OVAL_PROCESSOR = new OvalProcessor();
    }

    /** Cleared for a short while after a handled avatar click, so quick repeats are dropped. */
    private volatile boolean clickEnabled = true;

    public static boolean isClickEnabled(CoverAvatarWidget widget) {
        return widget.clickEnabled;
    }

    public static void setClickEnabled(CoverAvatarWidget widget, boolean enabled) {
        widget.clickEnabled = enabled;
    }

    /** The VIP status is set to be hidden: the special flag (third entry) of avatarState is set. */
    public static boolean isVipHidden(CoverAvatarWidget widget) {
        return widget.avatarState != null && widget.avatarState.length == 3 && widget.avatarState[2] != 0;
    }

    // Accessors for the listener, handler and task helpers.
    public static int getInnerWidth(CoverAvatarWidget widget) {
        return widget.innerWidth;
    }

    /**
     * Setters here return the value they store, so a helper can assign and use it in one
     * expression.
     */
    public static int setAvatarType(CoverAvatarWidget widget, int avatarType) {
        widget.avatarType = avatarType;
        return avatarType;
    }

    public static Activity getActivity(CoverAvatarWidget widget) {
        return widget.activity;
    }

    public static Rect getTouchRect(CoverAvatarWidget widget) {
        return widget.touchRect;
    }

    public static Rect setTouchRect(CoverAvatarWidget widget, Rect touchRect) {
        widget.touchRect = touchRect;
        return touchRect;
    }

    public static AnimationDrawable setAnimationDrawable(CoverAvatarWidget widget, AnimationDrawable animationDrawable) {
        widget.animationDrawable = animationDrawable;
        return animationDrawable;
    }

    public static Drawable getFrameDrawable(CoverAvatarWidget widget) {
        return widget.frameDrawable;
    }

    public static Drawable setAvatarDrawable(CoverAvatarWidget widget, Drawable avatarDrawable) {
        widget.avatarDrawable = avatarDrawable;
        return avatarDrawable;
    }

    public static ShapeDrawable getBorderDrawable(CoverAvatarWidget widget) {
        return widget.borderDrawable;
    }

    public static ShapeDrawable setBorderDrawable(CoverAvatarWidget widget, ShapeDrawable borderDrawable) {
        widget.borderDrawable = borderDrawable;
        return borderDrawable;
    }

    public static BusinessUserInfoData setUserInfo(CoverAvatarWidget widget, BusinessUserInfoData userInfo) {
        widget.userInfo = userInfo;
        return userInfo;
    }

    public static String getUin(CoverAvatarWidget widget) {
        return widget.uin;
    }

    public static String formatPronounText(CoverAvatarWidget widget, int resId) {
        return widget.getPronounText(resId);
    }

    public static String setCurrentUrl(CoverAvatarWidget widget, String currentUrl) {
        widget.currentUrl = currentUrl;
        return currentUrl;
    }

    public static void performAvatarClick(CoverAvatarWidget widget) {
        widget.onAvatarClick();
    }

    public static boolean isSkipLoad(CoverAvatarWidget widget) {
        return widget.skipLoad;
    }

    public static boolean setPressedState(CoverAvatarWidget widget, boolean pressed) {
        widget.pressed = pressed;
        return pressed;
    }

    public static int[] getAvatarState(CoverAvatarWidget widget) {
        return widget.avatarState;
    }

    public static int[] setAvatarState(CoverAvatarWidget widget, int[] avatarState) {
        widget.avatarState = avatarState;
        return avatarState;
    }

    public static int getAvatarWidth(CoverAvatarWidget widget) {
        return widget.avatarWidth;
    }

    public static Rect getAvatarHitRect(CoverAvatarWidget widget) {
        return widget.hitRect;
    }

    public static Rect setAvatarHitRect(CoverAvatarWidget widget, Rect hitRect) {
        widget.hitRect = hitRect;
        return hitRect;
    }

    public static Drawable setStaticDrawable(CoverAvatarWidget widget, Drawable staticDrawable) {
        widget.staticDrawable = staticDrawable;
        return staticDrawable;
    }

    public static void performRenewClick(CoverAvatarWidget widget) {
        widget.onRenewClick();
    }

    public static boolean isSelf(CoverAvatarWidget widget) {
        return widget.isSelf;
    }

    public static boolean setShowBorder(CoverAvatarWidget widget, boolean showBorder) {
        widget.showBorder = showBorder;
        return showBorder;
    }

    public static int getOffsetX(CoverAvatarWidget widget) {
        return widget.offsetX;
    }

    public static Drawable setDecorDrawable(CoverAvatarWidget widget, Drawable decorDrawable) {
        widget.decorDrawable = decorDrawable;
        return decorDrawable;
    }

    public static void performAvatarLongClick(CoverAvatarWidget widget) {
        widget.onAvatarLongClick();
    }

    public static boolean isShowBorder(CoverAvatarWidget widget) {
        return widget.showBorder;
    }

    public static int getOffsetY(CoverAvatarWidget widget) {
        return widget.offsetY;
    }

    public static Drawable setRenewDrawable(CoverAvatarWidget widget, Drawable renewDrawable) {
        widget.renewDrawable = renewDrawable;
        return renewDrawable;
    }

    public static void updateDrawableBounds(CoverAvatarWidget widget) {
        widget.layoutDrawables();
    }

    public static int getVipY(CoverAvatarWidget widget) {
        return widget.vipY;
    }

    public static Drawable setVipDrawable(CoverAvatarWidget widget, Drawable vipDrawable) {
        widget.vipDrawable = vipDrawable;
        return vipDrawable;
    }

    public static void setupAnimationDrawable(CoverAvatarWidget widget) {
        widget.initAnimationDrawable();
    }

    public static int getEdgeWidth(CoverAvatarWidget widget) {
        return widget.edgeWidth;
    }

    public static Drawable setBadgeDrawable(CoverAvatarWidget widget, Drawable badgeDrawable) {
        widget.badgeDrawable = badgeDrawable;
        return badgeDrawable;
    }

    public static int getVipHeight(CoverAvatarWidget widget) {
        return widget.vipHeight;
    }

    public static Drawable setFrameDrawable(CoverAvatarWidget widget, Drawable frameDrawable) {
        widget.frameDrawable = frameDrawable;
        return frameDrawable;
    }

    public static int getAvatarType(CoverAvatarWidget widget) {
        return widget.avatarType;
    }

    public static int getFrameWidth(CoverAvatarWidget widget) {
        return widget.frameWidth;
    }

    public static int getFrameHeight(CoverAvatarWidget widget) {
        return widget.frameHeight;
    }

    /**
     * All sizes are converted from dp once, here. The content box sits inside the 105 by 115 dp
     * view at offsetX = 7 dp and offsetY = 115 - 89 - 5 = 21 dp. The other two constructors repeat
     * this setup line for line, so a change must be made in all three.
     */
    public CoverAvatarWidget(Context context) {
        super(context);
        this.edgeWidth = ViewUtils.dpToPx(105.0f);
        this.widgetHeight = ViewUtils.dpToPx(115.0f);
        this.innerWidth = ViewUtils.dpToPx(74.0f);
        this.contentHeight = ViewUtils.dpToPx(89.0f);
        this.avatarWidth = ViewUtils.dpToPx(80.0f);
        this.vipWidth = ViewUtils.dpToPx(30.0f);
        this.vipHeight = ViewUtils.dpToPx(30.0f);
        this.renewWidth = ViewUtils.dpToPx(62.0f);
        this.renewHeight = ViewUtils.dpToPx(38.0f);
        this.badgeSize = ViewUtils.dpToPx(24.0f);
        this.decorWidth = ViewUtils.dpToPx(62.0f);
        this.decorHeight = ViewUtils.dpToPx(38.0f);
        this.decorY = (float) ViewUtils.dpToPx(55.0f);
        this.renewY = ViewUtils.dpToPx(55.0f);
        this.vipY = ViewUtils.dpToPx(62.0f);
        this.badgeY = ViewUtils.dpToPx(64.0f);
        this.frameWidth = ViewUtils.dpToPx(92.0f);
        this.frameHeight = ViewUtils.dpToPx(105.0f);
        this.pressed = false;
        this.showBorder = true;
        this.avatarType = TYPE_ANIMATED;
        this.userInfo = null;
        this.currentUrl = "";
        this.imageLoadListener = new AvatarLoadListener(this);
        this.mainHandler = new AvatarMainHandler(this, Looper.getMainLooper());
        this.offsetX = ViewUtils.dpToPx(7.0f);
        this.offsetY = (this.widgetHeight - this.contentHeight) - ViewUtils.dpToPx(5.0f);
        this.renewClickListener = new RenewClickListener(this);
    }

    public CoverAvatarWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.edgeWidth = ViewUtils.dpToPx(105.0f);
        this.widgetHeight = ViewUtils.dpToPx(115.0f);
        this.innerWidth = ViewUtils.dpToPx(74.0f);
        this.contentHeight = ViewUtils.dpToPx(89.0f);
        this.avatarWidth = ViewUtils.dpToPx(80.0f);
        this.vipWidth = ViewUtils.dpToPx(30.0f);
        this.vipHeight = ViewUtils.dpToPx(30.0f);
        this.renewWidth = ViewUtils.dpToPx(62.0f);
        this.renewHeight = ViewUtils.dpToPx(38.0f);
        this.badgeSize = ViewUtils.dpToPx(24.0f);
        this.decorWidth = ViewUtils.dpToPx(62.0f);
        this.decorHeight = ViewUtils.dpToPx(38.0f);
        this.decorY = (float) ViewUtils.dpToPx(55.0f);
        this.renewY = ViewUtils.dpToPx(55.0f);
        this.vipY = ViewUtils.dpToPx(62.0f);
        this.badgeY = ViewUtils.dpToPx(64.0f);
        this.frameWidth = ViewUtils.dpToPx(92.0f);
        this.frameHeight = ViewUtils.dpToPx(105.0f);
        this.pressed = false;
        this.showBorder = true;
        this.avatarType = TYPE_ANIMATED;
        this.userInfo = null;
        this.currentUrl = "";
        this.imageLoadListener = new AvatarLoadListener(this);
        this.mainHandler = new AvatarMainHandler(this, Looper.getMainLooper());
        this.offsetX = ViewUtils.dpToPx(7.0f);
        this.offsetY = (this.widgetHeight - this.contentHeight) - ViewUtils.dpToPx(5.0f);
        this.renewClickListener = new RenewClickListener(this);
    }

    public CoverAvatarWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.edgeWidth = ViewUtils.dpToPx(105.0f);
        this.widgetHeight = ViewUtils.dpToPx(115.0f);
        this.innerWidth = ViewUtils.dpToPx(74.0f);
        this.contentHeight = ViewUtils.dpToPx(89.0f);
        this.avatarWidth = ViewUtils.dpToPx(80.0f);
        this.vipWidth = ViewUtils.dpToPx(30.0f);
        this.vipHeight = ViewUtils.dpToPx(30.0f);
        this.renewWidth = ViewUtils.dpToPx(62.0f);
        this.renewHeight = ViewUtils.dpToPx(38.0f);
        this.badgeSize = ViewUtils.dpToPx(24.0f);
        this.decorWidth = ViewUtils.dpToPx(62.0f);
        this.decorHeight = ViewUtils.dpToPx(38.0f);
        this.decorY = (float) ViewUtils.dpToPx(55.0f);
        this.renewY = ViewUtils.dpToPx(55.0f);
        this.vipY = ViewUtils.dpToPx(62.0f);
        this.badgeY = ViewUtils.dpToPx(64.0f);
        this.frameWidth = ViewUtils.dpToPx(92.0f);
        this.frameHeight = ViewUtils.dpToPx(105.0f);
        this.pressed = false;
        this.showBorder = true;
        this.avatarType = TYPE_ANIMATED;
        this.userInfo = null;
        this.currentUrl = "";
        this.imageLoadListener = new AvatarLoadListener(this);
        this.mainHandler = new AvatarMainHandler(this, Looper.getMainLooper());
        this.offsetX = ViewUtils.dpToPx(7.0f);
        this.offsetY = (this.widgetHeight - this.contentHeight) - ViewUtils.dpToPx(5.0f);
        this.renewClickListener = new RenewClickListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored: the view always measures 105 by 115 dp, whatever the
        // layout asks for.
        setMeasuredDimension(this.edgeWidth, this.widgetHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every layer below is placed relative to the content box. Each block translates and then
        // undoes its translation exactly, so the blocks stay independent, and each later block
        // paints over the earlier ones.
        canvas.translate((float) this.offsetX, (float) this.offsetY);
        if (this.renewDrawable != null && this.avatarType == 1) {
            // Renew image centred across: (74 - 62) / 2 = 6 dp in and 55 dp down.
            canvas.translate((float) ((this.innerWidth - this.renewWidth) / 2), (float) this.renewY);
            this.renewDrawable.draw(canvas);
            canvas.translate((float) (-((this.innerWidth - this.renewWidth) / 2)), (float) (-this.renewY));
        }
        if (this.staticDrawable != null && this.avatarType == 1) {
            this.staticDrawable.draw(canvas);
        }
        if (this.avatarDrawable != null) {
            // (74 - 80) / 2 = -3 dp: the 80 dp photo overhangs the 74 dp inner square by 3 dp on
            // each side and starts 3 dp above it. Its bounds are reset on every draw.
            int temp = (this.innerWidth - this.avatarWidth) / 2;
            canvas.translate((float) temp, (float) temp);
            this.avatarDrawable.setBounds(0, 0, this.avatarWidth, this.avatarWidth);
            this.avatarDrawable.draw(canvas);
            canvas.translate((float) (-temp), (float) (-temp));
        }
        if (this.animationDrawable != null) {
            // Centred on the content box, then lifted 8 dp. At 1 px per dp, with the 92 by 105
            // bounds from initAnimationDrawable: x = 37 - 46 = -9 and y = 44 - 52 - 8 = -16.
            float temp1 = (float) (this.innerWidth / 2 - this.animationDrawable.getBounds().centerX());
            float temp2 = (float) (this.contentHeight / 2 - this.animationDrawable.getBounds().centerY());
            temp2 -= (float) ViewUtils.dpToPx(8.0f);
            canvas.translate(temp1, temp2);
            this.animationDrawable.draw(canvas);
            canvas.translate(-temp1, -temp2);
        }
        if (this.frameDrawable != null) {
            // Same centring as the animation; processStaticAvatar gives the frame the same 92 by
            // 105 dp bounds.
            float temp1 = (float) (this.innerWidth / 2 - this.frameDrawable.getBounds().centerX());
            float temp2 = (float) (this.contentHeight / 2 - this.frameDrawable.getBounds().centerY());
            temp2 -= (float) ViewUtils.dpToPx(8.0f);
            canvas.translate(temp1, temp2);
            this.frameDrawable.draw(canvas);
            canvas.translate(-temp1, -temp2);
        }
        if (this.borderDrawable != null && this.pressed) {
            // touchRect is in view coordinates, so the content offset is removed for the border
            // and restored afterwards.
            canvas.translate((float) (-this.offsetX), (float) (-this.offsetY));
            this.borderDrawable.setBounds(this.touchRect);
            this.borderDrawable.draw(canvas);
            canvas.translate((float) this.offsetX, (float) this.offsetY);
        }
        if (this.decorDrawable != null) {
            // Same spot as the renew image: 6 dp across and 55 dp down.
            canvas.translate((float) ((this.innerWidth - this.decorWidth) / 2), this.decorY);
            this.decorDrawable.draw(canvas);
            canvas.translate((float) (-((this.innerWidth - this.decorWidth) / 2)), -this.decorY);
        }
        if (this.vipDrawable != null) {
            // VIP image centred: (74 - 30) / 2 = 22 dp across and 62 dp down.
            canvas.translate((float) ((this.innerWidth - this.vipWidth) / 2), (float) this.vipY);
            this.vipDrawable.draw(canvas);
            canvas.translate((float) (-((this.innerWidth - this.vipWidth) / 2)), (float) (-this.vipY));
        }
        if (this.rightBadgeDrawable != null) {
            // (74 - 24) / 2 + 24 / 2 = 37 dp puts this badge's left edge on the centre line. The
            // plain badge below starts at 25 dp, so where both exist they overlap from 37 to 49 dp
            // and the plain badge is on top.
            canvas.translate((float) (((this.innerWidth - this.badgeSize) / 2) + (this.badgeSize / 2)), (float) this.badgeY);
            this.rightBadgeDrawable.draw(canvas);
            canvas.translate((float) (-(((this.innerWidth - this.badgeSize) / 2) + (this.badgeSize / 2))), (float) (-this.badgeY));
        }
        if (this.badgeDrawable != null) {
            canvas.translate((float) ((this.innerWidth - this.badgeSize) / 2), (float) this.badgeY);
            this.badgeDrawable.draw(canvas);
            canvas.translate((float) (-((this.innerWidth - this.badgeSize) / 2)), (float) (-this.badgeY));
        }
        QZLog.debug(TAG, "onDraw - getWidth():" + getWidth());
        QZLog.debug(TAG, "onDraw - getHeight():" + getHeight());
        QZLog.debug(TAG, "onDraw - mWidgetHeight:" + this.contentHeight);
        QZLog.debug(TAG, "onDraw - mWidgetEdgeWidth:" + this.edgeWidth);
        QZLog.debug(TAG, "onDraw - mAvatarWidth:" + this.avatarWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any non-null event returns true, so the view keeps receiving the whole gesture after
        // ACTION_DOWN; a null event returns false.
        boolean consume = false;
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // Rerunning the hit test on every move clears the highlight once the finger
                    // slides out of touchRect.
                    updateTouchState((int) event.getX(), (int) event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    this.pressed = false;
                    invalidate();
                    break;
            }
            // gestureDetector is created only in bindAvatar, so a touch before binding skips it.
            if (this.gestureDetector != null && this.gestureDetector.onTouchEvent(event)) {
                consume = true;
            } else {
                consume = true;
            }
        }
        return consume;
    }

    private void updateTouchState(int x, int y) {
        // hitRect is tested first and wins over touchRect. invalidate runs each time, so the
        // border appears or disappears at once.
        if (this.hitRect != null && this.hitRect.contains(x, y)) {
            this.pressed = false;
        } else if (this.touchRect != null && this.touchRect.contains(x, y)) {
            this.pressed = true;
        } else {
            this.pressed = false;
        }
        invalidate();
    }

    /**
     * Private; other classes reach it through performAvatarLongClick. The listener receives this
     * view.
     */
    private void onAvatarLongClick() {
        QZLog.debug(TAG, "onLongClickAvatar");
        if (this.avatarLongClickListener != null) {
            this.avatarLongClickListener.onClick(this);
        }
    }

    public void setAvatarLongClickListener(OnClickListener clickListener) {
        this.avatarLongClickListener = clickListener;
    }

    private void onAvatarClick() {
        QZLog.debug(TAG, "onClickAvatar");
        if (this.avatarClickListener != null) {
            this.avatarClickListener.onClick(this);
        }
    }

    public void setAvatarClickListener(OnClickListener clickListener) {
        this.avatarClickListener = clickListener;
    }

    private void onRenewClick() {
        QZLog.debug(TAG, "onClickRenew");
        // Renew clicks are passed on only while a renew image is set.
        if (this.renewDrawable != null && this.renewClickListener != null) {
            this.renewClickListener.onClick(this);
        }
    }

    private OnClickListener renewClickListener;

    public void bind(Activity activity, String uin, boolean skipLoad) {
        bindAvatar(activity, uin, skipLoad, true);
    }

    public void bindAvatar(Activity activity, String uin, boolean skipLoad, boolean load) {
        this.activity = activity;
        this.skipLoad = skipLoad;
        this.uin = uin;
        // isSelf is true only when uin equals the logged-in account's uin string.
        if (LoginData.getInstance().getUinString().equals(uin)) {
            this.isSelf = true;
        } else {
            this.isSelf = false;
        }
        // The detector is built once; later binds reuse it, along with the activity it was first
        // created with.
        if (this.gestureDetector == null) {
            this.gestureDetector = new GestureDetector(this.activity, new AvatarGestureListener(this));
        }
        loadAvatarInBackground(load);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Returning true lets View accept invalidation and scheduling from any drawable whose
        // callback is this view. That includes the frame changes of animationDrawable, which the
        // default check rejects because it only knows the background and foreground.
        return true;
    }

    private void loadAvatarInBackground(boolean load) {
        // Loading runs on the handler thread named "Normal_HandlerThread", keeping cache and image
        // work off the main thread; the load flag is passed on to the task.
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new AvatarLoadTask(this, load));
    }

    /**
     * Bounds start at 0,0 with each layer's size, and onDraw supplies the position by translating.
     * The frame, animation and photo get their bounds elsewhere.
     */
    private void layoutDrawables() {
        if (this.staticDrawable != null) {
            this.staticDrawable.setBounds(0, 0, this.innerWidth, this.innerWidth);
        }
        if (this.renewDrawable != null) {
            this.renewDrawable.setBounds(0, 0, this.renewWidth, this.renewHeight);
        }
        if (this.vipDrawable != null) {
            this.vipDrawable.setBounds(0, 0, this.vipWidth, this.vipHeight);
        }
        if (this.badgeDrawable != null) {
            this.badgeDrawable.setBounds(0, 0, this.badgeSize, this.badgeSize);
        }
        if (this.decorDrawable != null) {
            this.decorDrawable.setBounds(0, 0, this.decorWidth, this.decorHeight);
        }
    }

    public void onAttachHook() {
    }

    public void onDetachHook() {
    }

    public void refresh() {
        QzoneHandlerThreadFactory.getHandlerThread("Normal_HandlerThread").post(new AvatarRefreshTask(this));
    }

    public void loadCachedAvatar() {
        // Long.parseLong throws NumberFormatException for a null or non-numeric uin, so bindAvatar
        // must have set a numeric one.
        this.avatarCacheData = QZoneCoverService.getInstance().getAvatarCacheData(Long.parseLong(this.uin));
        if (this.avatarCacheData != null) {
            // Any record found sets avatarType to 0. iType 375 takes the static path and 376 the
            // animated path; any other type returns with nothing loaded.
            this.avatarType = 0;
            if (this.avatarCacheData.iType == 375) {
                // Dropping the animation before the static path keeps onDraw from showing both;
                // the animated path below clears the frame the same way.
                this.animationDrawable = null;
                QZLog.debug(TAG, "processStaticAvatar");
                processStaticAvatar();
                return;
            } else if (this.avatarCacheData.iType == 376) {
                this.frameDrawable = null;
                QZLog.debug(TAG, "processAnimationAvatar");
                processAnimationAvatar();
                return;
            } else {
                return;
            }
        }
        this.avatarType = TYPE_ANIMATED;
    }

    private void processStaticAvatar() {
        // Only the first item of vecView gives the file URL; the rest are ignored. An unchanged
        // URL skips the load, so repeated passes do not reload the frame.
        if (this.avatarCacheData.vecView != null && this.avatarCacheData.vecView.size() != 0
                && ((AvatarItemView) this.avatarCacheData.vecView.get(0)).stFileInfo != null) {
            String tempUrl = ((AvatarItemView) this.avatarCacheData.vecView.get(0)).stFileInfo.strFileUrl;
            if (!this.currentUrl.equals(tempUrl)) {
                this.currentUrl = tempUrl;
                ImageLoader.Options options = ImageLoader.Options.obtain();
                options.useMemoryCache = true;
                // When loadImage returns a drawable right away, it is sized to the frame box, and
                // postInvalidate asks for a redraw, which works from any thread.
                this.frameDrawable = ImageLoader.getInstance().loadImage(this.currentUrl, new CoverAvatarStaticImageListener(this), options);
                if (this.frameDrawable != null) {
                    this.frameDrawable.setBounds(0, 0, this.frameWidth, this.frameHeight);
                    postInvalidate();
                }
            }
        }
    }

    private void processAnimationAvatar() {
        if (this.avatarCacheData.vecView != null && this.avatarCacheData.vecView.size() != 0) {
            AvatarItemView avatarItemView = (AvatarItemView) this.avatarCacheData.vecView.get(0);
            if (avatarItemView.stFileInfo != null) {
                String url = avatarItemView.stFileInfo.strFileUrl;
                String id = this.avatarCacheData.strId;
                if (!this.currentUrl.equals(url)) {
                    this.currentUrl = url;
                    // FileLoader gets the URL and the record's strId; the drawable it returns is
                    // prepared by initAnimationDrawable before use.
                    this.animationDrawable = FileLoader.getInstance().loadDrawable(this.currentUrl, id, new AnimationAvatarLoadCallback(this));
                    initAnimationDrawable();
                }
                // Runs even when the URL is unchanged, so the UI update task is posted on every
                // pass.
                notifyAvatarChanged();
            }
        }
    }

    public void notifyAvatarChanged() {
        // activity must be non-null, so bindAvatar has to run first.
        this.activity.runOnUiThread(new AvatarUiUpdateTask(this));
    }

    private void initAnimationDrawable() {
        if (this.animationDrawable != null) {
            QZLog.debug(TAG, "initAnimationDrawable");
            // setCallback(this) sends frame invalidations to this view, setVisible(true, false)
            // shows it without restarting, and setOneShot(false) makes it loop.
            this.animationDrawable.setBounds(0, 0, this.frameWidth, this.frameHeight);
            this.animationDrawable.setVisible(true, false);
            this.animationDrawable.setCallback(this);
            this.animationDrawable.setOneShot(false);
        }
    }

    public void startAnimation() {
        if (this.animationDrawable != null) {
            this.animationDrawable.start();
        }
    }

    public void stopAnimation() {
        if (this.animationDrawable != null) {
            this.animationDrawable.stop();
        }
    }

    public void releaseAnimation() {
        // Acts only when an animation was loaded from a non-empty URL. Cancelling stops pending
        // FileLoader work for that URL. Clearing currentUrl means the next animated pass no longer
        // matches the released URL and loads it again.
        if (!TextUtils.isEmpty(this.currentUrl) && this.animationDrawable != null) {
            FileLoader.getInstance().cancel(this.currentUrl, true);
            this.animationDrawable = null;
            this.currentUrl = "";
        }
    }

    private String getPronounText(int resId) {
        String pronoun = null;
        if (this.userInfo != null) {
            // The resource string is a format with one argument. gender 1 selects the first fixed
            // string and any other gender the second; with no user info, the first is used as
            // well.
            if (this.userInfo.gender == 1) {
                pronoun = String.format(getResources().getString(resId), new Object[]{"\u4ed6"});
            } else {
                pronoun = String.format(getResources().getString(resId), new Object[]{"\u5979"});
            }
        }
        if (pronoun == null) {
            return String.format(getResources().getString(resId), new Object[]{"\u4ed6"});
        }
        return pronoun;
    }

    public void loadAvatar(String uin) {
        ImageLoader.Options options = ImageLoader.Options.obtain();
        options.useMemoryCache = true;
        options.processor = OVAL_PROCESSOR;
        options.clipWidth = this.avatarWidth;
        options.clipHeight = this.avatarWidth;
        ImageLoader.getInstance().loadImageAsync("avatar://" + uin, this.imageLoadListener, options);
    }

    public void loadAvatarDrawable(String uin) {
        ImageLoader.Options options = ImageLoader.Options.obtain();
        options.useMemoryCache = true;
        options.processor = OVAL_PROCESSOR;
        options.clipWidth = this.avatarWidth;
        options.clipHeight = this.avatarWidth;
        // Same request as loadAvatar, but takes a drawable returned right away. A null result
        // keeps the current photo, and a redraw is posted either way.
        Drawable drawable = ImageLoader.getInstance().loadImage("avatar://" + uin, this.imageLoadListener, options);
        if (drawable != null) {
            this.avatarDrawable = drawable;
        }
        postInvalidate();
    }

    /**
     * Fills an opaque oval on a new avatarWidth-square ARGB bitmap, then draws the drawable over
     * it with SRC_IN, so only the pixels over the oval survive; the result replaces
     * avatarDrawable. For a SpecifiedBitmapDrawable the mode is set on that drawable's own paint,
     * which keeps it afterwards.
     */
    private void makeCircleAvatar(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, this.avatarWidth, this.avatarWidth);
            Bitmap newBitmap = Bitmap.createBitmap(this.avatarWidth, this.avatarWidth, Bitmap.Config.ARGB_8888);
            Canvas tempCanvas = new Canvas(newBitmap);
            Paint paint = new Paint();
            RectF rectF = new RectF(0.0f, 0.0f, (float) newBitmap.getWidth(), (float) newBitmap.getHeight());
            paint.setAntiAlias(true);
            tempCanvas.drawOval(rectF, paint);
            if (drawable instanceof SpecifiedBitmapDrawable) {
                Paint bitmapPaint = ((SpecifiedBitmapDrawable) drawable).getPaint();
                if (bitmapPaint != null) {
                    bitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                }
            } else {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            }
            drawable.draw(tempCanvas);
            this.avatarDrawable = new BitmapDrawable(getResources(), newBitmap);
            this.avatarDrawable.setBounds(0, 0, this.avatarWidth, this.avatarWidth);
        }
    }

    public boolean canShowRenew() {
        // For example {0, 2, 0} gives true (not VIP, level 2), {1, 2, 0} gives false, and {0, 0,
        // 0} gives false.
        if (isVip() || getAvatarLevel() <= 0) {
            return false;
        }
        return true;
    }

    public boolean isVip() {
        boolean z = true;
        // No state means not VIP; otherwise entry 0 must be at least 1.
        if (this.avatarState == null) {
            return false;
        }
        if (this.avatarState[0] < 1) {
            z = false;
        }
        return z;
    }

    public int getAvatarLevel() {
        // Only a three-entry array yields a level: {0, 2, 0} gives 2, and a two-entry array gives
        // 0.
        if (this.avatarState == null || this.avatarState.length != 3) {
            return 0;
        }
        return this.avatarState[1];
    }

    public boolean isSuperVip() {
        int vipCastCnt = 0;
        // A null state counts as 0; a first entry of 2 or more means super VIP.
        if (this.avatarState != null) {
            vipCastCnt = this.avatarState[0];
        }
        return vipCastCnt >= 2;
    }

    public boolean isSpecial() {
        // Needs at least three entries; the third must be 1 or more.
        if (this.avatarState == null || this.avatarState.length < 3) {
            return false;
        }
        if (this.avatarState[2] >= 1) {
            return true;
        }
        return false;
    }
}
