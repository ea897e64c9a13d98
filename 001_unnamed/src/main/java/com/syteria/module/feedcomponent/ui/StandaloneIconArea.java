/*
 * Draws one medal or badge icon, sized either as a medal or as a compact 15dp-high icon. setMedal
 * picks the icon by medal type, either a local drawable from FeedEnv or a picture URL loaded
 * through ImageLoader; setMedalUrl loads a bare URL with no medal. The listener swaps in the
 * loaded drawable only when it matches the latest URL, then posts message 1 with this area to
 * AreaManager's main handler. onMeasure picks the size from the medal and drawable state, and
 * drawContent draws only after setMedal has marked an icon present.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.syteria.proxy.feedcomponent.FeedConst;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.UserMedal;
import com.tencent.component.media.image.ImageKey;
import com.tencent.component.media.image.ImageLoader;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.component.media.image.ImageLoader.Options;
import mqq.app.MobileQQ;

public class StandaloneIconArea extends SubArea {
    private final PicListener iconListener = new PicListener();
    /**
     * Medal icons are drawn at three quarters of the medal size constants.
     */
    public static final int iconWidth = (int) (FeedConst.UI.MEDAL_WIDTH * 0.75);
    public static final int iconHeight = (int) (FeedConst.UI.MEDAL_HEIGHT * 0.75);
    public static final int iconGap = (int) (6 * GlobalEnv.getDensity());
    public static final int compactIconSize = (int) (15 * GlobalEnv.getDensity());
    private Drawable iconDrawable;
    int areaWidth = 0;
    int areaHeight = 0;
    private UserMedal medal;
    private String iconUrl;
    /**
     * Set only by setMedal; while it is false drawContent draws nothing, even for an icon given
     * through setMedalUrl.
     */
    private boolean hasIcon;
    private int iconMargin = (int) (1 * GlobalEnv.getDensity());

    public StandaloneIconArea() {
        areaType = 39;
    }


    @Override
    public int getContentHeight() {
        return areaHeight;
    }


    @Override
    public int getWidth() {
        return areaWidth;
    }

    @Override
    public void onMeasure(int maxWidth, int widthMode) {
        if (iconDrawable != null) {
            if (medal == null) {
                areaHeight = compactIconSize;
                areaWidth = (int) (iconDrawable.getIntrinsicWidth() * ((compactIconSize * 1.0f) / iconDrawable.getIntrinsicHeight()));
            } else {
                areaHeight = iconHeight;
                areaWidth = iconWidth;
            }

        } else if (medal != null && !TextUtils.isEmpty(medal.picUrl)) {
            areaHeight = iconHeight;
            areaWidth = iconWidth;
        } else {
            // Only the height is set here; areaWidth keeps whatever an earlier measure left.
            areaHeight = compactIconSize;
        }
    }


    @Override
    public void cancelPress() {

    }


    @Override
    public boolean drawContent(Canvas canvas, Paint defaultPaint) {
        if (iconDrawable != null && hasIcon) {
            // The icon is drawn one pixel higher and the canvas is shifted back afterwards, so
            // later drawing on the same canvas is not offset.
            canvas.translate(0, -1);
            if (medal == null) {
                // These bounds repeat the size rule in onMeasure, so drawing and measuring agree
                // for compact and medal icons.
                iconDrawable.setBounds(0, 0, (int) (iconDrawable.getIntrinsicWidth() * ((compactIconSize * 1.0f) / iconDrawable.getIntrinsicHeight())), compactIconSize);
            } else {
                iconDrawable.setBounds(0, 0, iconWidth, iconHeight);
            }
            iconDrawable.draw(canvas);
            canvas.translate(0, 1);
        }
        return true;
    }

    public UserMedal getMedal() {
        return medal;
    }


    public void setMedal(UserMedal medal, BusinessFeedData feedData) {
        // hasIcon is cleared first, so a null medal or an ad container feed hides the icon while
        // the old medal and drawable fields stay set; feedData is only read when medal is
        // non-null.
        hasIcon = false;
        if (medal == null || feedData.isSingleAdvContainerFeed() || feedData.isSubOfMultiAdvContainerFeed()) {

            return;
        }

        this.medal = medal;
        hasIcon = true;
        // Type 0 uses a local drawable and clears iconUrl so no late download can replace it; type
        // 1 loads picUrl; any other type sets hasIcon without changing the drawable.
        if (medal.medalType == 0) {
            iconUrl = null;
            iconDrawable = FeedEnv.getMedalDrawable(medal);
        } else if (medal.medalType == 1) {
            String icon = medal.picUrl;
            iconUrl = icon;
            iconDrawable = ImageLoader.getInstance().loadImage(icon, iconListener);
        }
    }


    public void setMedalUrl(String url) {
        // An empty url is ignored; otherwise the medal is dropped, which switches measuring and
        // drawing to the compact size.
        if (!TextUtils.isEmpty(url)) {
            medal = null;
            iconUrl = url;
            iconDrawable = ImageLoader.getInstance().loadImage(url, iconListener);
        }
    }

    @Override
    public boolean dispatchTouch(MotionEvent event, SubAreaShell recipientShell, boolean forceClick) {
        // There is no bounds check here: every event sent to this area is consumed, and each
        // ACTION_UP is a click.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (recipientShell != null)
                recipientShell.performClick(this, null);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
        } else if (event.getAction() == 4) {
        }
        return true;
    }


    @Override
    public int getMargin() {
        return iconMargin;
    }

    public class PicListener implements ImageLoader.ImageLoadListener {

        public void a(String url, ImageLoader.Options options) {
        }


        public void b(String url, ImageLoader.Options options) {
        }


        /**
         * This callback stores the drawable with no URL check, unlike onImageLoaded.
         */
        public void a(String sUrl, Drawable drawable, ImageLoader.Options options) {
            iconDrawable = drawable;
            AreaManager.sMainHandler.obtainMessage(1,
                    StandaloneIconArea.this).sendToTarget();
        }

        public void a(String url, float progress, ImageLoader.Options options) {
        }

    /**
     * Area that the callbacks write into; the no-argument constructor binds it to the enclosing
     * instance.
     */
    final StandaloneIconArea owner;

    public PicListener() {
        this(StandaloneIconArea.this);
    }

    public PicListener(StandaloneIconArea area) {
        this.owner = area;
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onImageCanceled(String uri, ImageLoader.Options options) {
    }

    @Override
    public void onImageFailed(String uri, ImageLoader.Options options) {
    }

    @Override
    public void onImageLoaded(String imageUri, Drawable drawable, ImageLoader.Options options) {
        // The icon is replaced only when the drawable matches the latest requested URL (a network
        // URL comes back as its cache key), and a redraw is posted as message 1.
        if (!TextUtils.equals(imageUri, this.owner.iconUrl) && !TextUtils.equals(imageUri, ImageKey.extractUrlKey(this.owner.iconUrl, false))) {
            return;
        }
        this.owner.iconDrawable = drawable;
        AreaManager.sMainHandler.obtainMessage(1, this.owner).sendToTarget();
    }

    @Override
    public void onImageProgress(String uri, float progress, ImageLoader.Options options) {
    }
    }

}
