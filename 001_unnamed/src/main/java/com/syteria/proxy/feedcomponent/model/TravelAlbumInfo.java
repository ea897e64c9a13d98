/*
 * Specialises the theme album card for travel albums. bindData takes a timestamp and a title from
 * the picture's labels, and measure turns the timestamp, in seconds, into a month name and a day
 * number drawn as digit images. Each digit maps to one of ten static drawables that are loaded on
 * first use and shared by all cards. The per-card digitDrawables list holds the images for the
 * current day, and totalDrawableWidth holds their summed width. Fixed sizes, texts and four static
 * paints answer the base class's abstract getters.
 */
package com.syteria.proxy.feedcomponent.model;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import java.util.Calendar;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import mqq.app.MobileQQ;

public class TravelAlbumInfo extends ThemeAlbumInfo {
    /**
     * Width each digit drawable is loaded at; dayTextSize is their height.
     */
    public static final int captionGap = FeedUIHelper.dpToPx(13.0F);
    public String dateText = "";
    public String dayText = "";
    public static final int dayTextSize = FeedUIHelper.dpToPx(18.0F);
    /**
     * Digit images for dayText, in order. Being copy-on-write, iterating the list while it is
     * rebuilt sees a whole snapshot instead of throwing.
     */
    public CopyOnWriteArrayList<Drawable> digitDrawables = new CopyOnWriteArrayList();
    public static final int iconSize = FeedUIHelper.dpToPx(45.0F);
    public String timestamp = "";
    public static final int monthTextSize = FeedUIHelper.dpToPx(16.0F);

    public static final int headerHeight2 = FeedUIHelper.dpToPx(48.0F);
    public static final int dateTextSize = FeedUIHelper.dpToPx(32.0F);
    public static final Paint captionPaint = new Paint();
    public static final Paint headerPaint = new Paint();
    public static final Paint titlePaint = new Paint();
    public static final Paint subtitlePaint = new Paint();
    /**
     * One cached drawable per digit, shared by all cards and filled by getDigitDrawable. A slot
     * stays null while loadDrawable returns null, so the load is requested again the next time
     * that digit is used.
     */
    public static Drawable digit0Drawable;
    public static Drawable digit1Drawable;
    public static Drawable digit2Drawable;
    public static Drawable digit3Drawable;
    public static Drawable digit4Drawable;
    public static Drawable digit5Drawable;
    public static Drawable digit6Drawable;
    public static Drawable digit7Drawable;
    public static Drawable digit8Drawable;
    public static Drawable digit9Drawable;
    /**
     * Computed once when the class loads, from the title and subtitle paints set up in the static
     * block; the height getters return these fixed values.
     */
    public static int titleFontHeight;
    public static int subtitleFontHeight;

    static {
        captionPaint.setAntiAlias(true);
        captionPaint.setColor(-1);
        captionPaint.setTextSize(CAPTION_TEXT_SIZE);
        captionPaint.setTextAlign(Paint.Align.CENTER);

        headerPaint.setAntiAlias(true);
        headerPaint.setColor(-1);
        headerPaint.setTextSize(LARGE_TEXT_SIZE);
        headerPaint.setTextAlign(Paint.Align.CENTER);

        titlePaint.setAntiAlias(true);
        titlePaint.setColor(-1);
        titlePaint.setTextSize(DATE_TEXT_SIZE);
        titlePaint.setTextAlign(Paint.Align.CENTER);

        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setColor(-1);
        subtitlePaint.setTextSize(SUBTEXT_SIZE);
        subtitlePaint.setTextAlign(Paint.Align.CENTER);

        titleFontHeight = getFontHeight(titlePaint);
        subtitleFontHeight = getFontHeight(subtitlePaint);
    }

    public TravelAlbumInfo()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public int getIconSize()
    {
        return this.iconSize;
    }

    @Override
    public int getTopMargin()
    {
        return this.headerHeight2;
    }

    @Override
    public String getMoreText()
    {
        return "更多美景等着你";
    }

    @Override
    public Paint getTitlePaint()
    {
        return titlePaint;
    }

    @Override
    public int getTitleHeight()
    {
        return titleFontHeight;
    }

    @Override
    public String getLinkText()
    {
        return "查看游记";
    }

    @Override
    public int getSubtitleHeight()
    {
        return subtitleFontHeight;
    }

    @Override
    public Paint getSubtitlePaint()
    {
        return subtitlePaint;
    }

    @Override
    public void bindData(BusinessFeedData paramBusinessFeedData, FeedPictureInfo paramFeedPictureInfo)
    {
        super.bindData(paramBusinessFeedData, paramFeedPictureInfo);
        if (paramFeedPictureInfo.photoLabels != null) {
            // A missing label gives null, which measure turns into "". The title falls back
            // to label 85 when label 84 is empty.
            this.timestamp = paramFeedPictureInfo.photoLabels.get(90);
            this.titleText = paramFeedPictureInfo.photoLabels.get(84);
            if (TextUtils.isEmpty(this.titleText)) {
                this.titleText = paramFeedPictureInfo.photoLabels.get(85);
            }
        }
    }


    /**
     * Months 1 to 12 map to their Chinese names, and any other number gives "". measure passes
     * Calendar.MONTH plus one, because that field counts from 0.
     */
    private String getMonthName(int month)
    {
        String monthName = "";
        switch (month) {
            case 1:
                monthName = "一月";
                break;
            case 2:
                monthName = "二月";
                break;
            case 3:
                monthName = "三月";
                break;
            case 4:
                monthName = "四月";
                break;
            case 5:
                monthName = "五月";
                break;
            case 6:
                monthName = "六月";
                break;
            case 7:
                monthName = "七月";
                break;
            case 8:
                monthName = "八月";
                break;
            case 9:
                monthName = "九月";
                break;
            case 10:
                monthName = "十月";
                break;
            case 11:
                monthName = "十一月";
                break;
            case 12:
                monthName = "十二月";
                break;
            }

        return monthName;
    }

    /**
     * Rebuilds the list from dayText, one entry per digit in order. A digit whose image is not
     * loaded yet is skipped, so for "25" with only the 2 loaded the list holds one entry.
     */
    private void buildDayDrawables()
    {
        this.digitDrawables.clear();
        if (TextUtils.isDigitsOnly(this.dayText)) {
            char[] txtContent = this.dayText.toCharArray();
            Drawable localDrawable1 = null;
            int len = txtContent.length;
            for (int i = 0; i < len; i++)
            {
                char content = txtContent[i];
                localDrawable1 = getDigitDrawable(content);
                if (localDrawable1 != null)
                    this.digitDrawables.add(localDrawable1);
            }
        }
    }

    /**
     * Any char other than '0' to '9' gives null; each digit lazily fills its own static slot at
     * captionGap by dayTextSize.
     */
    private Drawable getDigitDrawable(char paramChar)
    {
        Drawable localDrawable = null;
        switch (paramChar)
        {
            case '0':
                if (digit0Drawable == null)
                    digit0Drawable = loadDrawable(632, this.captionGap, this.dayTextSize);
                localDrawable = digit0Drawable;
                break;
            case '1':
                if (digit1Drawable == null)
                    digit1Drawable = loadDrawable(633, this.captionGap, this.dayTextSize);
                localDrawable = digit1Drawable;
                break;
            case '2':
                if (digit2Drawable == null)
                    digit2Drawable = loadDrawable(634, this.captionGap, this.dayTextSize);
                localDrawable = digit2Drawable;
                break;
            case '3':
                if (digit3Drawable == null)
                    digit3Drawable = loadDrawable(635, this.captionGap, this.dayTextSize);
                localDrawable = digit3Drawable;
                break;
            case '4':
                if (digit4Drawable == null)
                    digit4Drawable = loadDrawable(636, this.captionGap, this.dayTextSize);
                localDrawable = digit4Drawable;
                break;
            case '5':
                if (digit5Drawable == null)
                    digit5Drawable = loadDrawable(637, this.captionGap, this.dayTextSize);
                localDrawable = digit5Drawable;
                break;
            case '6':
                if (digit6Drawable == null)
                    digit6Drawable = loadDrawable(638, this.captionGap, this.dayTextSize);
                localDrawable = digit6Drawable;
                break;
            case '7':
                if (digit7Drawable == null)
                    digit7Drawable = loadDrawable(639, this.captionGap, this.dayTextSize);
                localDrawable = digit7Drawable;
                break;
            case '8':
                if (digit8Drawable == null)
                    digit8Drawable = loadDrawable(640, this.captionGap, this.dayTextSize);
                localDrawable = digit8Drawable;
                break;
            case '9':
                if (digit9Drawable == null)
                    digit9Drawable = loadDrawable(641, this.captionGap, this.dayTextSize);
                localDrawable = digit9Drawable;
                break;
        }
        return localDrawable;
    }

    @Override
    public void onLayoutPrepared()
    {
        // Runs measure again with the width and height stored by the previous measure; before any
        // measure both are 0.
        measure(this.viewWidth, this.viewHeight);
    }

    @Override
    public void measure(int width, int height)
    {
        // The base measure runs first, so the date fields set below play no part in the base
        // layout.
        super.measure(width, height);
        if (TextUtils.isEmpty(this.timestamp))
            this.timestamp = "";

        if (TextUtils.isEmpty(this.dateText))
            this.dateText = "";

        if (TextUtils.isEmpty(this.dayText))
            this.dayText = "";

        long l = 0;
        // Only a non-empty, all-digit timestamp is parsed. Anything else, such as "12a" or a
        // leading minus sign, leaves l at 0 and takes the no-date branch.
        if ((!TextUtils.isEmpty(this.timestamp)) && (TextUtils.isDigitsOnly(this.timestamp)))
            l = Long.parseLong(this.timestamp);

        if (l <= 0L)
        {
            this.headerHeight = 0;
            this.subtitleHeight = 0;
            this.dateText = "";
            this.dayText = "";
        }
        else
        {
            // the timestamp is in seconds
            Calendar calendar = Calendar.getInstance();
            // Calendar uses the device's default time zone, so one timestamp can fall on different
            // days on devices set to different zones.
            calendar.setTimeInMillis(l * 1000L);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            this.dateText = getMonthName(month);
            // headerHeight is the caption paint's font height only when there is a date;
            // subtitleHeight is 0 in both branches.
            this.headerHeight = getFontHeight(captionPaint);
            this.dayText = Integer.toString(day);
            buildDayDrawables();
            // The sum covers only the digits that loaded. Two digits 20 px wide each give 40, and
            // a digit skipped as not yet loaded adds nothing.
            this.totalDrawableWidth = 0;
            this.subtitleHeight = 0;
            Iterator iter = this.digitDrawables.iterator();
            while (iter.hasNext()) {
                Drawable digitDrawable = (Drawable)iter.next();
                if (digitDrawable != null)
                    this.totalDrawableWidth += digitDrawable.getIntrinsicWidth();
            }
        }
    }
}
