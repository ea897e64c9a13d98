/*
 * Draws a dynamic-album feed cell: a picture loaded through ImageLoader, with a dark shade, a
 * centred title, a description and an outlined play button fading in over it. bindData sizes the
 * area and starts the image request tagged with a fresh requestId. It also sets every overlay
 * alpha to zero, or straight to full when the cell is flagged or animation is off. draw calls
 * drawAll, whose layers each step their alpha once per frame, and keeps scheduling redraws until
 * every layer is opaque and the CellDynamicAlbum is flagged. PicListener installs a loaded image
 * only for the current request, and recycle returns the area to its unbound state.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.adapter.RecycleableWrapper;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellDynamicAlbum;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;
import com.tencent.component.media.image.ImageLoader;

import mqq.app.MobileQQ;

public class FeedDynamicAlbumArea extends SubArea implements RecycleableWrapper {
    /**
     * Largest distance in pixels, AreaManager.dp5, a finger may travel between down and up for the
     * gesture to still count as a tap; hasMovedBeyondTapSlop compares it squared.
     */
    public static final int tapSlop;
    public static final int strokeWidth;
    /**
     * Shared by all instances; nextId pre-increments it, so the first request id handed out is 2.
     */
    private static int idCounter;
    /**
     * Number of frames each overlay fade takes; setFadeSteps divides the target alphas by it.
     */
    private static int fadeSteps;

    static {
        strokeWidth = FeedUIHelper.dpToPx(1.0f);
        idCounter = 1;
        fadeSteps = 25;
        tapSlop = AreaManager.dp5;
    }

    /**
     * Current alpha, 0 to 255, of the button outline, icon and text; while animating,
     * buttonAlphaStep is added once per frame.
     */
    private int buttonAlpha;
    private int buttonAlphaStep;

    private final Paint buttonIconPaint;
    private final Paint buttonPaint;
    private final Path buttonIconPath;
    private final Paint buttonTextPaint;
    private int descAlpha;
    private int descAlphaStep;
    private final Paint descPaint;
    private FeedPictureInfo pictureInfo;

    private Drawable picDrawable;
    private final PicListener picListener;
    private final Rect picRect;
    private String picUrl;
    /**
     * Id of the image request made by the latest bindData, or -1 before any bind. PicListener
     * accepts a result only when its extraData equals this value, so a late result for an earlier
     * binding is dropped.
     */
    private int requestId;
    private final Paint shadePaint;
    private int shadeAlpha;
    private int shadeAlphaStep;
    /**
     * Target alpha of the shade, computed by the first constructor and shared by all instances.
     */
    private static int shadeAlphaMax;
    private int titleAlpha;
    private int titleAlphaStep;
    private final Paint titlePaint;
    /**
     * Position of the last ACTION_DOWN inside the area; set to -1 once the finger moves beyond
     * tapSlop, which marks the gesture as no longer a tap.
     */
    private float touchDownX;
    private float touchDownY;
    private ImageLoader.Options loadOptions;
    private boolean needLayout;
    /**
     * X of the event being handled, or -1 outside onTouchEvent; getTouchX exposes it while the
     * click callback runs.
     */
    private float currentTouchX;

    private int height;
    private int width;
    /**
     * Horizontal shift applied in draw: AreaManager.sPadding for normal cells, 0 for forwarded and
     * big-picture cells.
     */
    private int offsetX;

    public FeedDynamicAlbumArea() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            // touch MobileQQ so its class gets loaded
            MobileQQ.class.getName();
        }
        picListener = new PicListener();
        picDrawable = AreaManager.sDrawable7;
        requestId = -1;
        currentTouchX = -1;
        buttonIconPath = new Path();
        picRect = new Rect();
        descPaint = new Paint();
        titlePaint = new Paint();
        buttonIconPaint = new Paint();
        buttonTextPaint = new Paint();
        shadePaint = new Paint();
        buttonPaint = new Paint();
        areaType = 57;

        picRect.set(0, 0, 0, 0);
        descPaint.setAntiAlias(true);
        descPaint.setColor(-1);
        descPaint.setTextSize(CellDynamicAlbum.TEXT_SIZE_SMALL);
        descPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        titlePaint.setAntiAlias(true);
        titlePaint.setColor(-1);
        titlePaint.setTextSize(CellDynamicAlbum.TITLE_TEXT_SIZE);
        titlePaint.setTextAlign(android.graphics.Paint.Align.CENTER);
        shadePaint.setColor(0xff000000);
        buttonIconPaint.setAntiAlias(true);
        buttonIconPaint.setColor(0xffffffff);
        buttonTextPaint.setAntiAlias(true);
        buttonTextPaint.setColor(0xffffffff);
        buttonTextPaint.setTextSize(CellDynamicAlbum.FONT_SIZE);
        buttonPaint.setAntiAlias(true);
        buttonPaint.setColor(-1);
        buttonPaint.setStyle(android.graphics.Paint.Style.STROKE);
        buttonPaint.setStrokeWidth(strokeWidth);
        // play triangle icon of the button
        buttonIconPath.moveTo(CellDynamicAlbum.TITLE_MARGIN, CellDynamicAlbum.ICON_OFFSET);
        // The triangle has a vertical left edge at TITLE_MARGIN spanning ICON_PADDING down from
        // ICON_OFFSET, and a tip PADDING_SMALL to the right at mid-height; it is drawn in the
        // button's translated coordinates.
        buttonIconPath.lineTo(CellDynamicAlbum.TITLE_MARGIN, CellDynamicAlbum.ICON_OFFSET + CellDynamicAlbum.ICON_PADDING);
        buttonIconPath.lineTo(CellDynamicAlbum.TITLE_MARGIN + CellDynamicAlbum.PADDING_SMALL, CellDynamicAlbum.ICON_OFFSET + CellDynamicAlbum.ICON_PADDING / 2);
        // Only the first instance computes this: 40 * 256 / 100 = 102 in integer arithmetic. Later
        // instances reuse it.
        if (shadeAlphaMax <= 0) {
            // 40 percent of full opacity
            shadeAlphaMax = 40;
            shadeAlphaMax = (shadeAlphaMax * 256) / 100;
        }
        // With 25 steps the button, title and description gain 255 / 25 = 10 per frame, and the
        // shade gains 102 / 25 = 4.
        setFadeSteps(fadeSteps);
    }

    /**
     * Called only from bindData, before buildLoadOptions reads requestId.
     */
    private int nextId() {
        return ++idCounter;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public Object getExtra() {
        return Integer.valueOf(0);
    }

    /**
     * Bounds are exclusive, so a point exactly on 0, width or height is outside. Coordinates are
     * taken relative to the area's own top-left, without offsetX.
     */
    public boolean contains(float x, float y) {
        if (x > 0 && x < width && y > 0 && y < height)
            return true;
        else
            return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, SubAreaShell shell, boolean contains) {
        boolean flag;
        if (!contains(event.getX(), event.getY()))
            flag = false;
        else {
            flag = true;
            // currentTouchX holds the event X only during this call and is set back to -1 at the
            // end, so getTouchX reports a position only to code run from here, such as
            // onAreaClick.
            currentTouchX = event.getX();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = event.getX();
                touchDownY = event.getY();
            } else
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The result is ignored; the call matters because it clears the down position once
                // the slop is exceeded, so a later ACTION_UP is not taken as a tap.
                hasMovedBeyondTapSlop(event.getX(), event.getY());
            } else
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A tap fires onAreaClick only when the finger never left the slop circle since
                // ACTION_DOWN.
                if (shell != null && !hasMovedBeyondTapSlop(event.getX(), event.getY()))
                    shell.onAreaClick(this, null);
            } else
            if (event.getAction() == MotionEvent.ACTION_CANCEL) {

            } else
            if (event.getAction() == 4) {

            }
            currentTouchX = -1F;
        }
        return flag;
    }

    private boolean hasMovedBeyondTapSlop(float currentX, float currentY) {
        // Negative coordinates are the marker left by an earlier exceed, so the gesture stays
        // "moved" until the next ACTION_DOWN.
        if (touchDownX < 0.0F || touchDownY < 0.0F)
            return true;
        // Squared distance avoids a square root. With tapSlop 10, a move of (6, 8) gives 36 + 64 =
        // 100, which is not above 100, so it is still a tap; (6, 9) gives 117 and cancels it.
        if ((touchDownX - currentX) * (touchDownX - currentX) + (touchDownY - currentY) * (touchDownY - currentY) > (float)(tapSlop * tapSlop)) {
            touchDownY = -1F;
            touchDownX = -1F;
            return true;
        } else {
            return false;
        }
    }

    private void setFadeSteps(int steps) {
        // Steps are truncated, so the last frame overshoots and the draw methods clamp it; for
        // example, 26 frames of 10 reach 260, which is clamped to 255.
        buttonAlphaStep = 255 / steps;
        descAlphaStep = 255 / steps;
        titleAlphaStep = 255 / steps;
        shadeAlphaStep = shadeAlphaMax / steps;
    }

    @Override
    public void onSizeChanged(int w, int h) {}


    /**
     * A null picInfo returns before anything but pictureInfo changes, keeping the previous size,
     * image and overlay state. For forwarded items the original feed supplies the album cell, and
     * a missing original also returns early.
     */
    public void bindData(BusinessFeedData data, FeedPictureInfo picInfo, int picW, int picH, boolean isForward) {
        pictureInfo = picInfo;
        if (pictureInfo == null)
            return;
        if (isForward) {
            data = data.getOriginalInfo();
            if (data == null)
                return;
        }
        // A new id per bind makes earlier requests unmatchable in PicListener. It must come before
        // buildLoadOptions, which copies it into extraData.
        requestId = nextId();
        boolean isVerticalPic;
        isVerticalPic = picH > picW;
        int i = AreaManager.sPadding;
        if (isForward) {
            offsetX = 0;
            width = GlobalEnv.getScreenWidth() - i * 2;
        } else
        if (FeedEnv.isBigPictureMode()) {
            offsetX = 0;
            width = GlobalEnv.getScreenWidth();
        } else {
            offsetX = AreaManager.sPadding;
            width = GlobalEnv.getScreenWidth() - i * 2;
        }
        // Portrait pictures and a zero picW give a square; otherwise the aspect ratio is kept.
        // Width 1000 with a 1600 x 900 picture gives 1000 * 900 / 1600 = 562; a 4000 x 1000
        // picture gives 250, which is raised to the 300 minimum.
        if (isVerticalPic || picW == 0)
            height = width;
        else
            height = width * picH / picW;
        if (height < 300)
            height = 300;

        ImageLoader.Options o = buildLoadOptions(pictureInfo);
        String key = pictureInfo.getUrl().url;
        // When loadImage returns null, AreaManager.sDrawable7 is shown until a result arrives
        // through picListener.
        picDrawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(key, picListener, o);
        if (picDrawable == null)
            picDrawable = AreaManager.sDrawable7;
        // Kept so that refreshPicture can retry the same request and recycle can cancel it.
        picUrl = key;
        loadOptions = o;

        cellData = data.getCellDynamicAlbum();
        picDrawable.setBounds(0, 0, width, height);
        buttonAlpha = 0;
        descAlpha = 0;
        titleAlpha = 0;
        shadeAlpha = 0;
        // A cell that has already played, or any cell while animation is off, shows the overlay
        // fully at once instead of fading.
        if (cellData.hasFlag() || !shouldAnimate()) {
            buttonAlpha = 255;
            descAlpha = 255;
            titleAlpha = 255;
            shadeAlpha = shadeAlphaMax;
        }
        descPaint.setAlpha(descAlpha);
        titlePaint.setAlpha(titleAlpha);
        buttonIconPaint.setAlpha(buttonAlpha);
        buttonTextPaint.setAlpha(buttonAlpha);
        buttonPaint.setAlpha(buttonAlpha);
        shadePaint.setAlpha(shadeAlpha);
        picRect.set(0, 0, width, height);
        // The cell's layout is recomputed only when the size differs from the one it was last laid
        // out for.
        if (cellData.cachedWidth != width || cellData.cachedHeight != height)
            cellData.layout(width, height);
    }

    public void onDataBound() {
    }

    public void onDetach() {
    }

    /**
     * Copies the picture's clip size, processor and quality hints into fresh options, and
     * highQuality asks for ARGB_8888 decoding. extraData carries requestId so that PicListener can
     * match the result to this binding.
     */
    private ImageLoader.Options buildLoadOptions(FeedPictureInfo picInfo) {
        ImageLoader.Options result;
        result = ImageLoader.Options.obtain();
        result.extraData = Integer.valueOf(requestId);
        result.isLongPicture = false;
        result.clipWidth = picInfo.width;
        result.clipHeight = picInfo.height;
        result.processor = picInfo.getImageProcessor();
        result.preferQuality = picInfo.preferQuality;
        if (picInfo.highQuality) {
            result.preferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
        }
        // Long-picture handling is chosen only when the URL reports both dimensions as positive.
        if (picInfo.getUrl().width > 0 && picInfo.getUrl().height > 0 && FeedUIHelper.isLongPicture(picInfo.getUrl().width, picInfo.getUrl().height))
            result.isLongPicture = true;
        return result;
    }

    private CellDynamicAlbum cellData;

    @Override
    public void recycle() {
        // A pending load is cancelled only while animation is disabled; otherwise it keeps
        // running, and its result is dropped once a later bind changes requestId.
        if (!FeedEnv.isAnimationEnabled() && loadOptions != null)
            ImageLoader.getInstance(GlobalEnv.getContext()).cancel(picUrl, picListener, loadOptions);
        loadOptions = null;
        picUrl = null;
        cellData = null;
        needLayout = false;
        picDrawable = null;
        pictureInfo = null;

        offsetX = 0;
        width = 0;
        height = 0;
        buttonAlpha = 0;
        descAlpha = 0;
        titleAlpha = 0;
        shadeAlpha = 0;
        picRect.set(0, 0, 0, 0);
        // Steps are recomputed and every paint alpha is zeroed so that the next bindData starts
        // from a clean fade.
        setFadeSteps(fadeSteps);
        descPaint.setAlpha(descAlpha);
        titlePaint.setAlpha(titleAlpha);
        buttonIconPaint.setAlpha(buttonAlpha);
        buttonTextPaint.setAlpha(buttonAlpha);
        buttonPaint.setAlpha(buttonAlpha);
        shadePaint.setAlpha(shadeAlpha);
    }

    /**
     * Retries the load while AreaManager.sDrawable7 is still shown and a request exists. A picture
     * obtained here resizes the area to its intrinsic size, with the width capped at sContentWidth
     * and the aspect ratio kept: 800 x 600 with sContentWidth 700 becomes 700 x 525.
     */
    public void refreshPicture() {
        if (picDrawable == AreaManager.sDrawable7 && loadOptions != null)
        {
            picDrawable = ImageLoader.getInstance(GlobalEnv.getContext()).loadImage(picUrl, picListener, loadOptions);
            if (picDrawable != null) {
                height = picDrawable.getIntrinsicHeight();
                width = picDrawable.getIntrinsicWidth();
                int i = Math.min(width, AreaManager.sContentWidth);
                // A zero intrinsic width leaves the height unscaled, avoiding a division by zero.
                if (width > 0)
                    height = i * height / width;
                width = i;
            } else {
                picDrawable = AreaManager.sDrawable7;
            }
        }
        if (needLayout) {
            requestLayout();
            needLayout = false;
        }
        // Redraws only once a real image has replaced AreaManager.sDrawable7.
        if (picDrawable != null && picDrawable != AreaManager.sDrawable7)
            invalidate();
    }

    private boolean shouldAnimate() {
        return FeedEnv.isAnimationEnabled();
    }

    /**
     * Returns false while AreaManager.sDrawable7 is shown, which stops drawAll from drawing or
     * fading any overlay.
     */
    private boolean drawPicture(Canvas canvas) {
        picDrawable.setBounds(0, 0, width, height);
        picDrawable.draw(canvas);
        return picDrawable != AreaManager.sDrawable7;
    }

    /**
     * While animating, adds one shade step per frame and clamps at shadeAlphaMax; steps of 4 go
     * 100, then 104, which is cut back to 102. The shade covers the cell's cached size, and the
     * method returns true once the shade reaches its target.
     */
    private boolean drawShade(Canvas canvas) {
        if (shouldAnimate()) {
            if (shadeAlpha < shadeAlphaMax)
                shadePaint.setAlpha(shadeAlpha += shadeAlphaStep);
            if (shadeAlpha > shadeAlphaMax) {
                shadeAlpha = shadeAlphaMax;
                shadePaint.setAlpha(shadeAlpha);
            }
        }
        canvas.drawRect(0.0f, 0.0f, cellData.cachedWidth, cellData.cachedHeight, shadePaint);
        return shadeAlpha >= shadeAlphaMax;
    }

    /**
     * Fades the same way as the shade, but toward 255. Because titlePaint aligns CENTER, the text
     * is centred on cachedWidth / 2, and its baseline sits at iconTop plus half of titleHeight.
     */
    private boolean drawTitle(Canvas canvas) {
        if (shouldAnimate()) {
            if (titleAlpha < 255)
                titlePaint.setAlpha(titleAlpha += titleAlphaStep);
            if (titleAlpha > 255) {
                titleAlpha = 255;
                titlePaint.setAlpha(titleAlpha);
            }
        }
        int top = cellData.iconTop;
        int halfHeight = cellData.titleHeight / 2;
        int mY = top + halfHeight;

        top = cellData.cachedWidth;
        halfHeight = top / 2;
        int mX = halfHeight;
        canvas.drawText(cellData.titleText, mX, mY, titlePaint);
        return titleAlpha >= 255;
    }

    /**
     * Same fade as the title; the text is centred, with its baseline at textTop plus half of
     * descHeight.
     */
    private boolean drawDesc(Canvas canvas) {
        if (shouldAnimate()) {
            if (descAlpha < 255)
                descPaint.setAlpha(descAlpha += descAlphaStep);
            if (descAlpha > 255) {
                descAlpha = 255;
                descPaint.setAlpha(descAlpha);
            }
        }
        int top = cellData.textTop;
        int halfHeight = cellData.descHeight / 2;
        int mY = top + halfHeight;

        top = cellData.cachedWidth;
        halfHeight = top / 2;
        int mX = halfHeight;
        canvas.drawText(cellData.descText, mX, mY, descPaint);
        return descAlpha >= 255;
    }

    /**
     * Unlike the other layers, the paints receive the alpha before the step is added, so each
     * frame draws the previous value. The button is DEFAULT_HEIGHT wide and ICON_SIZE tall,
     * centred horizontally at buttonTop, and the canvas translation is restored at the end.
     */
    private boolean drawButton(Canvas canvas) {
        if (shouldAnimate()) {
            if (buttonAlpha < 255) {
                buttonIconPaint.setAlpha(buttonAlpha);
                buttonTextPaint.setAlpha(buttonAlpha);
                buttonPaint.setAlpha(buttonAlpha);
                buttonAlpha += buttonAlphaStep;
            }
            if (buttonAlpha > 255) {
                buttonAlpha = 255;
                buttonIconPaint.setAlpha(buttonAlpha);
                buttonTextPaint.setAlpha(buttonAlpha);
                buttonPaint.setAlpha(buttonAlpha);
            }
        }
        int mButtonTop = cellData.buttonTop;
        int sBtnWidth = CellDynamicAlbum.DEFAULT_HEIGHT;
        int i = (cellData.cachedWidth - sBtnWidth) / 2;
        canvas.save();
        canvas.translate(i, mButtonTop);
        canvas.drawRect(0.0f, 0.0f, CellDynamicAlbum.DEFAULT_HEIGHT, CellDynamicAlbum.ICON_SIZE, buttonPaint);
        canvas.drawPath(buttonIconPath, buttonIconPaint);

        int ceil = (int) Math.ceil((cellData.fontHeight + CellDynamicAlbum.ICON_SIZE) / 2);
        // Text starts just right of the icon: past the triangle's tip at TITLE_MARGIN +
        // PADDING_SMALL, plus SPACING_SMALL.
        float f2 = CellDynamicAlbum.TITLE_MARGIN + CellDynamicAlbum.PADDING_SMALL + CellDynamicAlbum.SPACING_SMALL;
        canvas.drawText(cellData.buttonText, f2, ceil, buttonTextPaint);
        canvas.restore();
        return buttonAlpha >= 255;
    }

    private boolean drawAll(Canvas canvas) {
        // The && chain short-circuits, so the layers fade in turn: the title starts in the frame
        // the shade completes, then the description, then the button. No overlay is drawn until a
        // loaded image replaces AreaManager.sDrawable7, and with the default steps each fade takes
        // 26 frames.
        if (drawPicture(canvas) && drawShade(canvas) && drawTitle(canvas) && drawDesc(canvas) && drawButton(canvas)) {
            // Flagging the cell makes later binds show the overlay at full alpha and stops draw
            // from scheduling more frames.
            cellData.addFlag();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean draw(Canvas canvas, Paint extra) {
        // Nothing is drawn, and false is returned, when there is no drawable or cell data or the
        // width is at most AreaManager.dp25, as after recycle.
        if (picDrawable != null && cellData != null && width > AreaManager.dp25) {
            canvas.save();
            canvas.translate(offsetX, 0);
            drawAll(canvas);
            canvas.restore();
        } else
        {
            return false;
        }

        if (cellData.hasFlag())
            return true;
        // keep redrawing until the fade-in has finished
        invalidateDelayed(10L);
        return true;
    }

    public float getTouchX() {
        return currentTouchX;
    }


    /**
     * Only onLoadSuccess acts; the other callbacks are empty.
     */
    public class PicListener implements ImageLoader.ImageLoadListener {

        public PicListener() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                // touch MobileQQ so its class gets loaded
                MobileQQ.class.getName();
            }
        }

        @Override
        public void onLoadStart(String s, ImageLoader.Options args) {
        }

        @Override
        public void onImageCanceled(String s, ImageLoader.Options args) {
        }

        @Override
        public void onLoadSuccess(String key, Drawable drawable, ImageLoader.Options args) {
            if (args != null && args.extraData != null && (args.extraData instanceof Integer) && drawable != null) {
                Integer tag = (Integer) args.extraData;
                // Results tagged with an earlier request id are dropped. A match installs the
                // image at the current size and requests a redraw through postInvalidate.
                if (requestId == tag.intValue()) {
                    picDrawable = drawable;
                    picDrawable.setBounds(0, 0, width, height);
                    postInvalidate();
                }
            }
        }

        @Override
        public void onLoadProgress(String s, float v, ImageLoader.Options args) {
        }

    }
}
