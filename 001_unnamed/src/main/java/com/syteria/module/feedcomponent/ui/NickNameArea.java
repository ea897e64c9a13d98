/*
 * Draws a user's nickname and, for users flagged with isNickNameFlash, sweeps a shine image across
 * the text a limited number of times. bindUser sets the text, the color and the flash flag.
 * onMeasure records the text's width and height, which startFlash uses for the bitmap size and the
 * sweep distance. A main-looper handler delivers MSG_FLASH; each message calls onStateIdle, which
 * starts a Scroller when none is running. While the scroller runs, drawContent paints the moving
 * bitmap; once it stops, drawContent posts the next message until flashRemaining is used up. The
 * bitmap, the paint and the repeat count are static, shared by every instance.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.AdapterConst;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.CellTheme;
import com.syteria.proxy.feedcomponent.model.User;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;
import android.view.Gravity;

public class NickNameArea extends FeedTextArea {
    private static final String TAG = "NickNameArea";
    private static final int MSG_FLASH = 1;

    /**
     * For flash icon.
     */
    private static Bitmap scrollBitmap;
    private static Drawable flashDrawable;
    private static Paint bitmapPaint;
    /**
     * The number of sweeps restartFlash schedules. It is static, so setFlashRepeatCount changes it
     * for every area.
     */
    private static int flashRepeatCount = 2;
    /**
     * Eight dp in pixels, taken off the sweep distance. For example, density 2 gives 16 px.
     */
    private static final int flashPadding;
    private static PorterDuffXfermode srcInMode;
    static {
        try {
            // If loading fails, only a warning is logged and flashDrawable stays null.
            flashDrawable = FeedResources.getDrawable(589);
        } catch (Exception e) {
            FLog.warnWithThrowable(TAG, "", e);
        }
        flashPadding = (int) (8 * GlobalEnv.getDensity());
        textSize = FeedResources.getDimension(276);
        // srcInMode is created only on API 11 and up, the same condition drawContent needs before
        // it draws the shine.
        if (Build.VERSION.SDK_INT >= 11) {
            srcInMode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Posts MSG_FLASH steps for this area on the main looper.
     */
    private NickNameHandler handler;
    /**
     * Flash flag. If true, display flash; or else, don't show the flash.
     */
    private boolean flashEnabled = true;
    private int flashState;
    /**
     * Used for compute flash offset.
     */
    private Scroller scroller;
    /**
     * Remained count for flash display.
     */
    private int flashRemaining;
    /**
     * If true, we are animated to flash. or else we are not, we are in 'Idle' state.
     */
    private boolean scrolling;

    private static final float textSize;
    private User user;
    private CellTheme theme;

    @Override
    public void setAvailableWidth(int availableWidth) {
        super.setAvailableWidth(availableWidth);
    }

    private int viewWidth;
    /** The text's height: the height of the flash layer and the side of the square flash bitmap. */
    private int size;
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        viewWidth = widthMeasureSpec;
        // Measures with -2 as the width spec. It then keeps contentWidth as viewWidth, and the
        // larger of contentHeight and NICKNAME_MIN_HEIGHT as size.
        super.onMeasure(-2, heightMeasureSpec);
        viewWidth = this.contentWidth;
        size = Math.max(this.contentHeight, AdapterConst.UI.NICKNAME_MIN_HEIGHT);
    }

    /**
     * Starts a sweep only when flashing is allowed and no scroller is running, that is, none
     * exists yet or computeScrollOffset reports it finished. It then invalidates so that
     * drawContent picks the sweep up.
     */
    private static void onStateIdle(NickNameArea area){
        if(FLog.isDebugEnabled()){
            FLog.log(TAG, FLog.LEVEL_ERROR, "onStateIdle, nickname=" + area.user.nickName + ", can flash=" + area.flashEnabled);
        }
        if(area.flashEnabled) {
            if (null == area.scroller
                    || !area.scroller.computeScrollOffset()) {
                area.startFlash();
                area.invalidate();
            }
        }
    }

    /** Accessor for the handler in the unnamed package: one flash step, as onStateIdle. */
    public static void accessOnStateIdle(NickNameArea area) {
        onStateIdle(area);
    }

    /***********************************************************
     * inner class for Message handler.
     * This handler is used to display animated text.
     ***********************************************************/
    static class NickNameHandler extends Handler {
        /**
         * Held weakly so a pending delayed message does not keep the area alive; once the area is
         * collected, messages are dropped.
         */
        WeakReference<NickNameArea> areaRef = null;
        public NickNameHandler(Looper looper, NickNameArea area) {
            super(looper);
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            areaRef = new WeakReference<NickNameArea>(area);
        }

        /**
         * Without a looper argument, the Handler binds to the calling thread's looper.
         */
        public NickNameHandler(NickNameArea area) {
            areaRef = new WeakReference<NickNameArea>(area);
        }

        @Override
        public void handleMessage(Message msg) {
            // With animations disabled in FeedEnv every message is dropped, so the chain of
            // flashes stops.
            if (!FeedEnv.isAnimationEnabled()) {
                return;
            }
            if(null == areaRef) return;
            if(null == msg) return;
            final NickNameArea area = areaRef.get();
            if(null == area) return;
            switch (msg.what) {
                case MSG_FLASH:
                    onStateIdle(area);
                    break;
            }
        }
    }

    public NickNameArea() {
        super(16);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        flashEnabled = true;
        handler = new NickNameHandler(Looper.getMainLooper(), this);
    }

    @Override
    public boolean drawContent(Canvas canvas, Paint paint) {
        boolean r = super.drawContent(canvas, paint);
        // While a sweep runs on API 11 and up, the text is drawn again into an offscreen layer of
        // viewWidth by size. The bitmap is then drawn at the scroller's x with SRC_IN, which keeps
        // bitmap pixels only where the layer already has text, so the shine appears on the letters
        // only.
        if (flashEnabled &&
                scrollBitmap != null &&
                scroller != null &&
                scroller.computeScrollOffset()) {
            if (Build.VERSION.SDK_INT >= 11) {
                canvas.saveLayerAlpha(0, 0, viewWidth, size, 0xFF, Canvas.CLIP_TO_LAYER_SAVE_FLAG);
                super.drawContent(canvas, paint);
                int vpx = scroller.getCurrX();
                canvas.drawBitmap(scrollBitmap, vpx, 0, bitmapPaint);
                canvas.restore();
                // Keep redrawing while the scroller is still running.
                invalidate();
            }
        } else if (scrolling) {
            if (flashRemaining > 0) {
                handler.sendEmptyMessageDelayed(MSG_FLASH, 200);
                flashRemaining--;
            } else {
                // Set for stopping the animation.
                flashEnabled = false;
            }
        }

        return r;
    }

    /**
     * displayUser must be non-null. A vip above 0 always gets sColorExtra; otherwise the text
     * takes the theme's majorForeColor, or sColorAlias when there is no theme. setTheme applies
     * the same rule, so the two can be called in either order.
     */
    public void bindUser(User displayUser, boolean bAutoWrap, boolean bBold, boolean bMinor) {
        user = displayUser;
        flashEnabled = user.isNickNameFlash != 0;
        super.setGravity(Gravity.CENTER_HORIZONTAL);
        super.setClickable(false);
        super.setTextSize(textSize);
        if(user.vip > 0) {
            super.setTextColor(AreaManager.sColorExtra);
        } else {
            if(null != theme)
                super.setTextColor(theme.majorForeColor);
            else
                super.setTextColor(AreaManager.sColorAlias);
        }
        setRichText(user.nickName);
        setBoldFlag(bBold);
        setAutoWrap(bAutoWrap);
    }

    public void setTheme(CellTheme theme) {
        this.theme = theme;
        if(null != user) {
            if(user.vip > 0) {
                super.setTextColor(AreaManager.sColorExtra);
            } else {
                if(null != theme)
                    super.setTextColor(theme.majorForeColor);
                else
                    super.setTextColor(AreaManager.sColorAlias);
            }
        }
    }

    @Override
    public Object getTag() {
        // Returns the bound user, or null before bindUser has run.
        return user;
    }

    /**
     * Restarts the flash with the configured repeat count.
     */
    public void restartFlash() {
        // The first message counts as one of the repeats. With a count of 2, flashRemaining is
        // left at 1, and the next finished sweep posts the last message.
        flashRemaining = flashRepeatCount;
        handler.sendEmptyMessageDelayed(MSG_FLASH, 200);
        flashRemaining--;
    }

    /**
     * Enable/disable nickname's flash.
     *
     * @param flash Set nickname animate to flash if true;
     *      or set nickname not to flash if is false.
     */
    public void setFlashEnabled(boolean flash) {
        // Turning the flash off also clears scrolling and stops a running scroller, so drawContent
        // neither paints the shine nor posts further messages.
        flashEnabled = flash;
        scrolling = false;
        if (!flash) {
            if (null != scroller) {
                scroller.forceFinished(true);
            }
        }
    }

    /**
     * Set nickname flash count.
     *
     * @param count The flash count.
     */
    public static synchronized void setFlashRepeatCount(int count) {
        flashRepeatCount = count;
    }

    /**
     * Start/refresh flash animation.
     */
    private void startFlash() {
        // The bitmap is made once, as a size-by-size square for the first area that flashes, and
        // every later area reuses it whatever its own size.
        if (null == scrollBitmap) {
            if (0 >= size) {
                size = AdapterConst.UI.NICKNAME_MIN_HEIGHT;
            }
            scrollBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(scrollBitmap);
            flashDrawable.setBounds(0, 0, size, size);
            flashDrawable.draw(canvas);
        }
        if (null == bitmapPaint) {
            bitmapPaint = new Paint();
            bitmapPaint.setXfermode(srcInMode);
        }
        if (null == scroller) {
            scroller = new Scroller(GlobalEnv.getContext(), new LinearInterpolator());
        }

        // Stops any running sweep so that each new one starts again from x 0.
        scroller.forceFinished(true);
        int scrollX = viewWidth - flashPadding;
        // The sweep covers viewWidth minus flashPadding. For example, a 300 px width at density 2
        // gives dpToPx 150, so the duration is 150 × 22.56, or 3384 ms.
        scroller.startScroll(0, 0, scrollX, 0, (int) (dpToPx(viewWidth) * 22.56));
        scrolling = true;
    }

    // Divides by the screen density and rounds.
    public static int dpToPx(float dp) {
        // For example, 300 at density 2 gives (int)(150 + 0.5), which is 150.
        return (int) (dp / GlobalEnv.getDensity() + 0.5f);
    }
}
