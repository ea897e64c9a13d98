/*
 * Draws a VIP status panel for a widget onto a canvas and reports its own preferred size. setData
 * accepts only a new, unequal WidgetQzoneVipData and then runs loadBitmaps, which decodes and
 * caches the images, pushes the user's VIP info to QZoneVipInfoManager and creates the shared fade
 * animation. drawWidget does nothing until data is set, so the animation objects exist before any
 * draw uses them. VIP users get an icon column, two text lines, a progress bar with dividers and a
 * percent label; a non-VIP user viewing their own account gets an icon and a badge; a non-VIP user
 * viewing another account gets nothing drawn.
 */
package com.syteria.cover.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.syteria.cover.business.model.WidgetQzoneVipData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.QZLog;
import com.syteria.util.image.ImageUtil;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.QZoneVipInfoManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import mqq.app.MobileQQ;

import unnamed.VipClickListener;
import com.syteria.R;

public class QZoneWidgetQZoneVipController extends QZoneWidgetBaseController {
    /**
     * Formatted again at the start of each animated draw, and compared with the stored play flag to decide
     * whether today's fade has already been shown.
     */
    private static String TODAY_DATE = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    /**
     * Preference group name under which one play-date flag is kept per login uin.
     */
    private static final String ANIMATION_PLAYED_KEY = "IS_VIP_ANIMATION_PLAYED";
    /**
     * Prefixed to the login uin to form the per-account key, for example uin 12345 gives
     * "PLAY_FLAG_1_12345".
     */
    private static final String PLAY_FLAG_KEY_PREFIX = "PLAY_FLAG_1_";
    public static final String TAG = "QZoneWidgetQZoneVipController";
    private static final String VIP_LABEL = "开通黄钻";
    /**
     * Type code sent to QZoneVipInfoManager for super VIPs; plain VIPs send 1 and non-VIPs send 0.
     */
    private static final int TYPE_ANNUAL = 2;
    /**
     * Levels at or above this get the crown image and the extra crown row in both drawing and
     * height.
     */
    private static final int MIN_HIGH_LEVEL = 8;
    private static final int MAX_DISPLAY_LEVEL = 4;

    /**
     * Latest data from setData; null until the first accepted call, and every draw and size method
     * checks it.
     */
    private WidgetQzoneVipData vipData;

    private Bitmap crownBitmap;
    private Bitmap levelIcon;

    private Bitmap nonAnnualIcon;
    private Bitmap annualIcon;
    /**
     * One animation shared by every faded icon, so the crown, badge and level icon pulse together;
     * created in loadBitmaps.
     */
    Animation fadeAnimation;
    Transformation transformation;
    private Bitmap barBackgroundBitmap;
    /**
     * Built from the decoded bitmap's own nine-patch chunk, so the bar stretches to any width
     * without distorting its edges.
     */
    private NinePatch barBackgroundPatch;
    private Rect barBackgroundRect;

    private Bitmap progressBitmap;
    private NinePatch progressPatch;
    private Rect progressRect;

    private Bitmap dividerBitmap;

    /**
     * -1 means not yet measured; the non-VIP size is computed once in loadBitmaps and then reused
     * by draw and size methods.
     */
    private int cachedWidth = -1;
    private int cachedHeight = -1;

    /**
     * Resource id of the level icon now cached, so a level change that maps to a new drawable
     * triggers a reload.
     */
    private int lastLevelIconRes = -1;
    
    /*sizes from dimension resources*/
    private int crownWidth;
    private int crownHeight;
    private int badgeWidth;
    private int badgeHeight;
    private int crownGap;
    private int levelIconWidth;
    private int levelIconHeight;
    private int levelIconGap;

    private int barWidth;
    private int barHeight;
    private int barMinWidth;
    private int barTopGap;
    private int dividerHeight;
    private int percentGap;

    /*non-VIP state images*/
    private Bitmap nonVipIcon;
    private Bitmap nonVipBadge;

    /**
     * The four non-VIP spacings are all read from the same padding dimension, so they are equal.
     */
    private int nonVipPadding;
    private int nonVipWidthPad;
    private int nonVipTop;
    private int nonVipBottomGap;
    
    private int contentOffsetX;
    private int nonVipIconGap;
    private int nonVipIconX;
    /**
     * Built once per controller with a reference to it; createClickListener hands out this same
     * instance each time.
     */
    private View.OnClickListener clickListener = new VipClickListener(this);

    /**
     * Created only when a context is given; drawWidget and getDesiredWidth return early while it
     * is null.
     */
    private Paint paint;

    /**
     * Static accessor for the controller's current data, which is null before any accepted
     * setData.
     */
    public static WidgetQzoneVipData getVipData(QZoneWidgetQZoneVipController qZoneWidgetQZoneVipController) {
        return qZoneWidgetQZoneVipController.vipData;
    }
    
    private int interval;

    /**
     * The interval is fixed at 1000 ms here and is independent of the animation's own duration.
     */
    public QZoneWidgetQZoneVipController(Context context, Handler handler) {
        super(context, handler);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        this.handler = handler;
        interval = 1000;
        this.context = context;
        // With a null context all sizes stay 0 and no paint exists, so the controller draws
        // nothing and reports width 0.
        if(context != null){
            crownWidth = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_crown_width);
            crownHeight = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_crown_height);
            badgeWidth = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_badge_width);
            badgeHeight = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_badge_height);
            crownGap = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_crown_gap);
            levelIconWidth = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_level_width);
            levelIconHeight = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_level_height);
            levelIconGap = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_level_gap);
            barWidth = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_bar_width);
            barHeight = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_bar_height);
            barMinWidth = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_bar_min_width);
            barTopGap = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_bar_gap);
            dividerHeight = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_divider_height);
            contentOffsetX = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_level_offsetx);
            percentGap = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_bar_label_gap);
            nonVipIconGap = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_non_vip_gap);
            nonVipIconX = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_non_vip_icon_x);
            nonVipPadding = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_non_vip_padding);
            nonVipWidthPad = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_non_vip_padding);
            nonVipTop = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_non_vip_padding);
            nonVipBottomGap = context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_non_vip_padding);
            // One paint is shared by all bitmaps and text; its shadow gives every drawn item a
            // one-pixel offset outline.
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShadowLayer(1, 1, 1, context.getResources().getColor(R.color.qzone_widget_black1));
        }

    }

    /**
     * Draws the bitmap plainly once today's flag is stored for this uin or animation is disabled;
     * otherwise samples the shared fade at the current animation time. While the fade runs it
     * draws at the sampled alpha and sends message 1000055; on the first draw after it ends it
     * draws, sends the message once more and stores today's date, so later draws that day skip the
     * fade.
     */
    private void drawAnimatedBitmap(Canvas canvas, Bitmap bitmap, int x, int y, boolean isAnimationEnabled, long uin) {
        TODAY_DATE = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // An unset flag reads as an empty string, which never equals a formatted date, so a new
        // account always starts with the fade.
        String currentDate = readPlayFlag(PLAY_FLAG_KEY_PREFIX + uin);
        if (currentDate.equals(TODAY_DATE) || !isAnimationEnabled) {
            canvas.drawBitmap(bitmap, x, y, paint);
        } else {
            if (fadeAnimation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), transformation)) {
                // anim run
                float animPercentage = transformation.getAlpha();
                // Alpha from the transformation runs 1.0 to 0.5, so paint alpha goes from 255 down
                // to about 127.
                paint.setAlpha((int) (animPercentage * 255f));
                canvas.drawBitmap(bitmap, x, y, paint);
                handler.sendEmptyMessage(1000055);
            } else {
                canvas.drawBitmap(bitmap, x, y, paint);
                handler.sendEmptyMessage(1000055);
                savePlayFlag(PLAY_FLAG_KEY_PREFIX + uin, TODAY_DATE);
            }

        }
    }

    private String readPlayFlag(String key) {
        return LocalMultiProcConfig.getString(ANIMATION_PLAYED_KEY, key, "");
    }

    private void savePlayFlag(String key, String date) {
        LocalMultiProcConfig.putString(ANIMATION_PLAYED_KEY, key, date);
    }

    /**
     * Layout runs top to bottom on a single running y: optional crown row, badge, level icon, then
     * the bar, with text placed in a second column to the right.
     */
    @Override
    public void drawWidget(Canvas canvas) {
        if (canvas == null || vipData == null || paint == null || context == null) {
            return;
        }

        // Also serves as the animation switch: icons fade only when an open price exists and the
        // viewer is the account owner.
        boolean isOpenButtonEnabled = vipData.openPrice != null && vipData.openPrice.length() > 0 && vipData.loginUin == vipData.uin;
        int x = 0, y = 0;
        if (vipData.isVip){
            if(vipData.level >= MIN_HIGH_LEVEL){
                if (crownBitmap != null) {
                    drawAnimatedBitmap(canvas, crownBitmap, x, y, isOpenButtonEnabled, vipData.loginUin);
                }
                // Space is reserved only for high levels, matching the crown row counted in
                // getDesiredHeight.
                y += crownHeight + crownGap;
            }
            if (vipData.isSuperVip && annualIcon != null) {
                drawAnimatedBitmap(canvas, annualIcon, x, y, isOpenButtonEnabled, vipData.loginUin);
            } else if (!vipData.isSuperVip && nonAnnualIcon != null) {
                drawAnimatedBitmap(canvas, nonAnnualIcon, x, y, isOpenButtonEnabled, vipData.loginUin);
            }
            // The badge row height is added even when no badge bitmap loaded, so positions below
            // it stay aligned with getDesiredHeight.
            y += badgeHeight + levelIconGap;
            if (levelIcon != null) {
                drawAnimatedBitmap(canvas, levelIcon, x, y, isOpenButtonEnabled, vipData.loginUin);
            }
            y += levelIconHeight;
            // The text column starts after a crown's width plus offset whether or not the crown is
            // drawn.
            x += crownWidth + contentOffsetX;

            paint.setFakeBoldText(true);
            paint.setColor(context.getResources().getColor(R.color.qzone_qzone_vip));
            paint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.qzonewidget_vip_level_text_size));
            // Line height is descent minus ascent, the full glyph box for the current text size.
            int fontSize = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
            int gap = 0;
            // Spreads the two text lines over the icon column: with y 100 and font height 30, gap
            // is (100-60)/4 = 10, the first baseline is 40 and the second is 100-10-descent.
            if (y > fontSize * 2) {
                gap = (y - fontSize * 2) / 4;
            }
            canvas.drawText(context.getResources().getString(R.string.qzone_widget_vip_level) + vipData.levelText, x, fontSize +  gap, paint);

            // Price "0" shows the plain open text; any other price is formatted into the price
            // string; users who cannot open see remaining days instead.
            if (isOpenButtonEnabled) {
                if (vipData.openPrice.equals("0")) {
                    canvas.drawText(context.getResources().getString(R.string.qzone_widget_vip_open), x, y - gap - paint.getFontMetrics().descent, paint);
                } else {
                    canvas.drawText(String.format(context.getResources().getString(R.string.qzone_widget_vip_price), vipData.openPrice), x, y - gap - paint.getFontMetrics().descent, paint);
                }
            } else {
                canvas.drawText(String.format(context.getResources().getString(R.string.qzone_widget_vip_renew_day), vipData.expireDays), x, y - gap - paint.getFontMetrics().descent, paint);
            }
            y += barTopGap;

            if (barBackgroundBitmap != null && barBackgroundPatch != null && barBackgroundRect != null) {
                barBackgroundRect.left = 0;
                barBackgroundRect.top = y;
                barBackgroundRect.right = barWidth + 0;
                barBackgroundRect.bottom = barHeight + y;
                barBackgroundPatch.draw(canvas, barBackgroundRect);
            }

            if (progressBitmap != null && progressPatch != null && progressRect != null) {
                progressRect.left = 0;
                progressRect.top = y;
                // Width scales as barWidth * ratio / 100, multiplied first to keep integer
                // precision; with barWidth 200 and ratio 3 it is 6.
                progressRect.right = 0 + barWidth * vipData.vipRatio / 100;
                // Short fills are raised to barMinWidth, so a 0% or 3% ratio still shows a visible
                // stub.
                if (progressRect.right < 0 + barMinWidth) {
                    progressRect.right = 0 + barMinWidth;
                }
                progressRect.bottom = barHeight + y;
                progressPatch.draw(canvas, progressRect);
            }

            if (dividerBitmap != null) {
                int num = 4;
                int margin = barWidth;
                for (int i = 0; i < num; i++) {
                    // Splits the bar into five equal parts; with barWidth 200 the dividers land at
                    // 39, 79, 119 and 159, one pixel left of each boundary.
                    int dividerX = margin * (i + 1) / (num + 1) - 1;
                    canvas.drawBitmap(dividerBitmap, dividerX, y, paint);
                }
            }
            paint.setFakeBoldText(false);
            paint.setTextSize(context.getResources().getDimension(R.dimen.qzonewidget_vip_percent_size));
            paint.setColor(context.getResources().getColor(R.color.qzone_widget_color_gray_1));
            int textHeight = (int) (paint.getFontMetrics().descent - paint.getFontMetrics().ascent);
            String percentText = vipData.vipRatio + "%";
            int percentWidth = (int) paint.measureText(percentText);
            // Places the label so it ends percentGap before the fill's end: ratio 50, barWidth
            // 200, text 30 wide and gap 4 give x 66; small ratios go negative and are clamped to
            // 0.
            int percentX = vipData.vipRatio * barWidth / 100 - percentWidth - percentGap;
            if (percentX < 0) {
                percentX = 0;
            }
            int offsetY = 0;
            // Centres the label vertically only when the bar is taller than the text; otherwise
            // the offset stays 0.
            if (barHeight > textHeight) {
                offsetY = (barHeight - textHeight) / 2;
            }
            // Baseline is the text box bottom minus descent; when the text is at least as tall as
            // the bar it sits on the bar's bottom edge instead.
            canvas.drawText(percentText, percentX, textHeight < barHeight ? y + textHeight + offsetY - paint.getFontMetrics().descent : y + barHeight + offsetY - paint.getFontMetrics().descent, paint);
        }else {
            if (nonVipIcon != null) {
                // The icon is anchored to the bottom of the cached height, so its top depends on
                // both the icon and badge sizes.
                canvas.drawBitmap(nonVipIcon, nonVipPadding + nonVipIconX, cachedHeight - nonVipIcon.getHeight() - nonVipIconGap - nonVipBottomGap, paint);
            }
            if (nonVipBadge != null) {
                canvas.drawBitmap(nonVipBadge, nonVipPadding, nonVipTop, paint);
            }
        }
    }

    /**
     * Ignores null, other types and data equal to what is held, so loadBitmaps and the VIP info
     * update run only on a real change.
     */
    @Override
    public void setData(Object data) {
        if (data == null || !(data instanceof WidgetQzoneVipData) || !isDataChanged(data))
            return;
        vipData = (WidgetQzoneVipData) data;
        loadBitmaps();
    }

    @Override
    public boolean isDataChanged(Object object) {
        if ((object == null) || !(object instanceof WidgetQzoneVipData)) {
            return false;
        }

        // Equality uses WidgetQzoneVipData.equals; any data counts as changed while nothing is
        // held yet.
        if (vipData == null || !vipData.equals((WidgetQzoneVipData) object)) {
            return true;
        }

        return false;
    }

    /**
     * Each image is decoded only when its cache slot is empty and it is needed; a failed decode
     * leaves the slot null so the next call retries it. Cached bitmaps are never cleared here, so
     * switching from VIP to non-VIP keeps the VIP images.
     */
    protected void loadBitmaps(){
        if(vipData == null || context == null){
            return;
        }

        int type = 0;
        if(vipData.isVip){
            // The reported type comes from isSuperVip, while isAnnualVip is passed to the manager
            // separately.
            type =  vipData.isSuperVip? TYPE_ANNUAL : 1;
            if (vipData.level >= MIN_HIGH_LEVEL && crownBitmap == null) {
                // Decoded near the target size and then scaled to exactly the crown dimensions
                // used by the layout.
                Bitmap temp = ImageUtil.decodeScaledBitmap(context.getResources(), R.drawable.qzone_vip_crown, crownWidth, crownHeight);
                if(temp != null){
                    crownBitmap = Bitmap.createScaledBitmap(temp, crownWidth, crownHeight, false);
                }
            }
            if (!vipData.isSuperVip && nonAnnualIcon == null) {
                Bitmap temp = ImageUtil.decodeScaledBitmap(context.getResources(), R.drawable.qzone_vip_badge, badgeWidth, badgeHeight);
                if(temp != null){
                    nonAnnualIcon = Bitmap.createScaledBitmap(temp, badgeWidth, badgeHeight, false);
                }
            }
            if (vipData.isSuperVip && annualIcon == null) {
                Bitmap temp = ImageUtil.decodeScaledBitmap(context.getResources(), R.drawable.qzone_vip_annual_badge, badgeWidth, badgeHeight);
                if(temp != null){
                    annualIcon = Bitmap.createScaledBitmap(temp, badgeWidth, badgeHeight, false);
                }
            }
            // Levels outside 1 to 8 map to -1, which leaves levelIcon null and lastLevelIconRes
            // unchanged.
            int levelIconRes = getLevelIconRes(vipData.level);
            if (levelIcon == null || levelIconRes != lastLevelIconRes) {
                levelIcon = null;
                if (levelIconRes > 0) {
                    lastLevelIconRes = levelIconRes;

                    Bitmap temp = ImageUtil.decodeScaledBitmap(context.getResources(), levelIconRes, levelIconWidth, levelIconHeight);
                    if(null != temp){
                        levelIcon = Bitmap.createScaledBitmap(temp, levelIconWidth, levelIconHeight, false);
                    }
                }
            }
            if (barBackgroundBitmap == null) {
                // Request sizes 30 and 20 are decode hints only; the nine-patch stretches to
                // whatever rect drawWidget gives it.
                barBackgroundBitmap = ImageUtil.decodeScaledBitmap(context.getResources(), R.drawable.qzone_vip_bar_background, 30, 30);
                if (barBackgroundBitmap != null)
                    barBackgroundPatch = new NinePatch(barBackgroundBitmap, barBackgroundBitmap.getNinePatchChunk(), null);
                // The rect is created even if decoding failed; drawWidget checks bitmap, patch and
                // rect together before drawing.
                barBackgroundRect = new Rect();
            }

            if (progressBitmap == null) {
                progressBitmap = ImageUtil.decodeScaledBitmap(context.getResources(), R.drawable.qzone_vip_bar_progress, 20, 20);
                if (progressBitmap != null)
                    progressPatch = new NinePatch(progressBitmap, progressBitmap.getNinePatchChunk(), null);
                progressRect = new Rect();
            }

            if (dividerBitmap == null) {
                // Dividers are 2 px wide, which is why each is placed one pixel left of its
                // boundary.
                Bitmap temp = ImageUtil.decodeScaledBitmap(context.getResources(), R.drawable.qzone_vip_bar_divider, 2, dividerHeight);
                if(null != temp){
                    dividerBitmap =  Bitmap.createScaledBitmap(temp, 2, dividerHeight, false);
                }
            }

        }else{
            // Non-VIP images and size are prepared only when the viewer owns the account;
            // otherwise size stays unmeasured and both getters return 0.
            if(vipData.loginUin == vipData.uin){
                if(nonVipIcon == null){
                    nonVipIcon = ImageUtil.decodeBitmap(context.getResources(), R.drawable.qzone_vip_non_vip);
                }
                if(nonVipBadge == null){
                    nonVipBadge = ImageUtil.decodeBitmap(context.getResources(), R.drawable.qzone_vip_non_vip_badge);
                }

                // Width is icon width plus left padding and icon offset plus right padding; with
                // no icon it is the spacing alone.
                if(cachedWidth <= 0){
                    int width = nonVipIcon != null ? nonVipIcon.getWidth() : 0;
                    cachedWidth = width + (nonVipPadding + nonVipIconX) + nonVipWidthPad;
                }
                if(cachedHeight <= 0 ){
                    cachedHeight = nonVipTop + (nonVipBadge != null ? nonVipBadge.getHeight() : 0) + nonVipBottomGap;
                }
            }
        }
        if (QZLog.isColorLevel()) {
            QZLog.i(TAG, 2, "WidgetQzoneVipData uin: " + vipData.uin + "type: " + type + "level: " + vipData.level + "isAnnualVip:" + vipData.isAnnualVip);
        }
        // Runs on every accepted data change, including non-VIP data, which reports type 0.
        QZoneVipInfoManager.getInstance().updateVipInfo(String.valueOf(vipData.uin), type, vipData.level, vipData.isAnnualVip);

        if (fadeAnimation == null) {
            // Fades from full to half opacity; with the default restart mode each cycle jumps back
            // to full.
            fadeAnimation = new AlphaAnimation(1f, 0.5f);
            // Four repeats give five one-second cycles, about five seconds in all.
            fadeAnimation.setRepeatCount(4);
            fadeAnimation.setDuration(1000);
            // A start time of -1 makes the animation begin on its first getTransformation call, so
            // the fade starts at the first animated draw.
            fadeAnimation.setStartTime(-1);
        }
        if (transformation == null) {
            transformation = new Transformation();
        }
    }

    /**
     * VIP layouts are as wide as the progress bar; the text column to its right is not counted.
     */
    @Override
    public int getDesiredWidth() {
        if(vipData == null || context == null || paint == null){
            return 0;
        }
        if(vipData.isVip){
            return barWidth;
        }
        return cachedWidth > 0? cachedWidth : 0;
    }

    /**
     * Mirrors drawWidget's vertical steps; for example crown 20, gap 4, badge 16, level icon 16,
     * level gap 2, bar gap 6 and bar 10 give 74 at level 8 and 50 below it.
     */
    @Override
    public int getDesiredHeight() {
        int y = 0;
        if(vipData == null){
            return 0;
        }
        
        if(vipData.isVip){
            if(vipData.level >= MIN_HIGH_LEVEL){
                y += crownHeight + crownGap;
            }
            y += badgeHeight + levelIconHeight + levelIconGap + barTopGap + barHeight;
        }else{
            return  cachedHeight > 0? cachedHeight : 0;
        }
        return y;
    }

    /**
     * Maps levels 1 to 8 to their drawables; higher levels still get the crown but no level icon.
     */
    private int getLevelIconRes(int level) {
        int resId = -1;
        switch (level) {
            case 1:
                resId = R.drawable.qzone_vip_level_1;
                break;
            case 2:
                resId = R.drawable.qzone_vip_level_2;
                break;
            case 3:
                resId = R.drawable.qzone_vip_level_3;
                break;
            case 4:
                resId = R.drawable.qzone_vip_level_4;
                break;
            case 5:
                resId = R.drawable.qzone_vip_level_5;
                break;
            case 6:
                resId = R.drawable.qzone_vip_level_6;
                break;
            case 7:
                resId = R.drawable.qzone_vip_level_7;
                break;
            case 8:
                resId = R.drawable.qzone_vip_level_8;
                break;
            default:
                break;
        }
        return resId;
    }

    /** The redraw interval of the animated icons, in ms. */
    public int getInterval() {
        return interval;
    }

    @Override
    public int getType() {
        return TYPE_QZONE_VIP;
    }

    /**
     * Reports false while no data has been set.
     */
    public boolean isVipOpen() {
        return vipData != null ? vipData.isVip : false;
    }

    /**
     * Returns the shared listener created at construction rather than a new one per call.
     */
    @Override
    public View.OnClickListener createClickListener() {
        return clickListener;
    }

}
