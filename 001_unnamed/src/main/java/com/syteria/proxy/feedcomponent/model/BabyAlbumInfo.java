/*
 * Turns an age label with year, month and day units into rows of digit and unit images for a
 * square album cover, then measures those rows. bindData copies the age and title labels from the
 * picture info. measure, also reached through onLayoutPrepared, normalizes the age text, calls
 * parseAgeText and sums the sizes of the drawables. parseAgeText finds which units the text
 * contains and passes the numbers to one of two builders, which fill leftDrawables and
 * rightDrawables and set layoutMode. Paints are set up once at class load, and images are loaded
 * lazily into static fields shared by every instance.
 */
package com.syteria.proxy.feedcomponent.model;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedUIHelper;

import java.util.concurrent.CopyOnWriteArrayList;

import mqq.app.MobileQQ;

public class BabyAlbumInfo extends ThemeAlbumInfo {
    /**
     * Both cover sides come from the same 54 dp value, so the cover is square. getPreferredWidth,
     * getPreferredHeight, getIconSize and getTopMargin all return these values.
     */
    public static final int COVER_HEIGHT = FeedUIHelper.dpToPx(54f);
    public static final int COVER_WIDTH = FeedUIHelper.dpToPx(54f);
    public static final int PRIMARY_TEXT_SIZE_DP = FeedUIHelper.dpToPx(9f);
    public static final int SECONDARY_TEXT_SIZE_DP = FeedUIHelper.dpToPx(11f);
    /**
     * Every instance shares these paints, which are configured once in the static initializer.
     * getTitlePaint and getSubtitlePaint return the same objects, so changing one affects every
     * cover.
     */
    public static final Paint primaryPaint = new Paint();
    public static final Paint secondaryPaint = new Paint();

    /**
     * parseAgeText searches ageText for these unit markers. Each marker is then removed or turned
     * into a '-' separator before the numbers are split out.
     */
    public static final String YEAR_UNIT = "岁";
    public static final String MONTH_UNIT = "个月";
    public static final String DAY_UNIT = "天";

    /**
     * Bits recording which units ageText contains. They have the same values as the _SHOWN flags
     * below, so a flag built from these bits can be tested directly against FLAG_YEAR_SHOWN and
     * FLAG_MONTH_SHOWN.
     */
    public static final int FLAG_YEAR = 0x1;
    public static final int FLAG_MONTH = 0x2;
    public static final int FLAG_DAY = 0x4;

    public static final int FLAG_YEAR_SHOWN = 0x1;
    public static final int FLAG_MONTH_SHOWN = 0x2;

    public static final int YEAR_ICON_WIDTH = FeedUIHelper.dpToPx(8f);
    public static final int YEAR_ICON_HEIGHT = FeedUIHelper.dpToPx(10.5f);
    public static final int DAY_ICON_WIDTH = FeedUIHelper.dpToPx(9f);
    public static final int DAY_ICON_HEIGHT = FeedUIHelper.dpToPx(9.5f);
    public static final int MONTH_ICON_WIDTH = FeedUIHelper.dpToPx(16f);
    public static final int MONTH_ICON_HEIGHT = FeedUIHelper.dpToPx(10f);

    public static final int BIG_DIGIT_WIDTH = FeedUIHelper.dpToPx(11f);
    public static final int BIG_ONE_WIDTH = FeedUIHelper.dpToPx(6f);
    public static final int BIG_DIGIT_HEIGHT = FeedUIHelper.dpToPx(15f);

    public static final int SMALL_DIGIT_WIDTH = FeedUIHelper.dpToPx(8f);
    public static final int SMALL_ONE_WIDTH = FeedUIHelper.dpToPx(2.5f);
    public static final int SMALL_DIGIT_HEIGHT = FeedUIHelper.dpToPx(11f);

    /**
     * Hold the values ThemeAlbumInfo.getFontHeight returns for each paint. getTitleHeight and
     * getSubtitleHeight return them.
     */
    public static int primaryTextWidth;
    public static int secondaryTextWidth;

    // Configure the shared paints and cache their measured text widths
    static {
        primaryPaint.setAntiAlias(true);
        primaryPaint.setColor(Color.WHITE);
        primaryPaint.setTextSize(PRIMARY_TEXT_SIZE_DP);
        primaryPaint.setTextAlign(Paint.Align.CENTER);
        secondaryPaint.setAntiAlias(true);
        secondaryPaint.setColor(Color.WHITE);
        secondaryPaint.setTextSize(SECONDARY_TEXT_SIZE_DP);
        secondaryPaint.setTextAlign(Paint.Align.CENTER);
        primaryTextWidth = ThemeAlbumInfo.getFontHeight(primaryPaint);
        secondaryTextWidth = ThemeAlbumInfo.getFontHeight(secondaryPaint);
    }


    /**
     * Unit and digit images, cached in static fields so one copy serves every instance. Each stays
     * null until a getter or builder below first asks for it.
     */
    public static Drawable yearIcon;
    public static Drawable daySuffixIcon;
    public static Drawable monthSuffixIcon;
    public static Drawable smallDigit0;
    public static Drawable smallDigit1;
    public static Drawable smallDigit2;
    public static Drawable smallDigit3;
    public static Drawable smallDigit4;
    public static Drawable smallDigit5;
    public static Drawable smallDigit6;
    public static Drawable smallDigit7;
    public static Drawable smallDigit8;
    public static Drawable smallDigit9;

    public static Drawable bigDigit0;
    public static Drawable bigDigit1;
    public static Drawable bigDigit2;
    public static Drawable bigDigit3;
    public static Drawable bigDigit4;
    public static Drawable bigDigit5;
    public static Drawable bigDigit6;
    public static Drawable bigDigit7;
    public static Drawable bigDigit8;
    public static Drawable bigDigit9;

    /**
     * Once measure has run this is not null, because measure replaces a null or empty label with
     * an empty string. parseAgeText depends on that for its indexOf calls.
     */
    public String ageText = "";
    public int layoutMode = 2;
    // 1 represents left & right mode layout, 2 represents single line child age

    public CopyOnWriteArrayList<Drawable> leftDrawables = new CopyOnWriteArrayList<Drawable>();
    public CopyOnWriteArrayList<Drawable> rightDrawables = new CopyOnWriteArrayList<Drawable>();
    // Sizes measured from the drawables: the first row holds leftDrawables, the second rightDrawables.
    public int firstRowWidth;
    public int firstRowHeight;
    public int secondRowWidth;
    public int secondRowHeight;

    public BabyAlbumInfo() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }


    /**
     * Maps a character '0' to '9' to its large digit image, loading the image on first use. Any
     * other character returns null and callers skip it, including non-ASCII digits that pass
     * TextUtils.isDigitsOnly.
     */
    private Drawable getBigDigitDrawable(char c) {
        Drawable da = null;
        switch (c) {
            // The digit one uses the narrower BIG_ONE_WIDTH, so a row's width depends on which
            // digits it holds.
            case '1':
                if (bigDigit1 == null) {
                    bigDigit1 = loadDrawable(611, BIG_ONE_WIDTH, BIG_DIGIT_HEIGHT);
                }
                da = bigDigit1;
                break;
            case '2':
                if (bigDigit2 == null) {
                    bigDigit2 = loadDrawable(612, BIG_DIGIT_WIDTH, BIG_DIGIT_HEIGHT);
                }
                da = bigDigit2;
                break;
            case '3':
                if (bigDigit3 == null) {
                    bigDigit3 = loadDrawable(613, BIG_DIGIT_WIDTH, BIG_DIGIT_HEIGHT);
                }
                da = bigDigit3;
                break;
            case '4':
                if (bigDigit4 == null) {
                    bigDigit4 = loadDrawable(614, BIG_DIGIT_WIDTH, BIG_DIGIT_HEIGHT);
                }
                da = bigDigit4;
                break;
            case '5':
                if (bigDigit5 == null) {
                    bigDigit5 = loadDrawable(615, BIG_DIGIT_WIDTH, BIG_DIGIT_HEIGHT);
                }
                da = bigDigit5;
                break;
            case '6':
                if (bigDigit6 == null) {
                    bigDigit6 = loadDrawable(616, BIG_DIGIT_WIDTH, BIG_DIGIT_HEIGHT);
                }
                da = bigDigit6;
                break;
            case '7':
                if (bigDigit7 == null) {
                    bigDigit7 = loadDrawable(617, BIG_DIGIT_WIDTH, BIG_DIGIT_HEIGHT);
                }
                da = bigDigit7;
                break;
            case '8':
                if (bigDigit8 == null) {
                    bigDigit8 = loadDrawable(618, BIG_DIGIT_WIDTH, BIG_DIGIT_HEIGHT);
                }
                da = bigDigit8;
                break;
            case '9':
                if (bigDigit9 == null) {
                    bigDigit9 = loadDrawable(619, BIG_DIGIT_WIDTH, BIG_DIGIT_HEIGHT);
                }
                da = bigDigit9;
                break;
            case '0':
                if (bigDigit0 == null) {
                    bigDigit0 = loadDrawable(610, BIG_DIGIT_WIDTH, BIG_DIGIT_HEIGHT);
                }
                da = bigDigit0;
                break;
            default:
                break;
        }
        return da;
    }

    /**
     * Works like getBigDigitDrawable but uses the small image set and sizes, and '1' again gets
     * its own narrower width. Only the second row uses these images.
     */
    private Drawable getSmallDigitDrawable(char c) {
        Drawable da = null;
        switch (c) {
            case '1':
                if (smallDigit1 == null) {
                    smallDigit1 = loadDrawable(622, SMALL_ONE_WIDTH,
                            SMALL_DIGIT_HEIGHT);
                }
                da = smallDigit1;
                break;
            case '2':
                if (smallDigit2 == null) {
                    smallDigit2 = loadDrawable(623, SMALL_DIGIT_WIDTH,
                            SMALL_DIGIT_HEIGHT);
                }
                da = smallDigit2;
                break;
            case '3':
                if (smallDigit3 == null) {
                    smallDigit3 = loadDrawable(624, SMALL_DIGIT_WIDTH,
                            SMALL_DIGIT_HEIGHT);
                }
                da = smallDigit3;
                break;
            case '4':
                if (smallDigit4 == null) {
                    smallDigit4 = loadDrawable(625, SMALL_DIGIT_WIDTH,
                            SMALL_DIGIT_HEIGHT);
                }
                da = smallDigit4;
                break;
            case '5':
                if (smallDigit5 == null) {
                    smallDigit5 = loadDrawable(626, SMALL_DIGIT_WIDTH,
                            SMALL_DIGIT_HEIGHT);
                }
                da = smallDigit5;
                break;
            case '6':
                if (smallDigit6 == null) {
                    smallDigit6 = loadDrawable(627, SMALL_DIGIT_WIDTH,
                            SMALL_DIGIT_HEIGHT);
                }
                da = smallDigit6;
                break;
            case '7':
                if (smallDigit7 == null) {
                    smallDigit7 = loadDrawable(628, SMALL_DIGIT_WIDTH,
                            SMALL_DIGIT_HEIGHT);
                }
                da = smallDigit7;
                break;
            case '8':
                if (smallDigit8 == null) {
                    smallDigit8 = loadDrawable(629, SMALL_DIGIT_WIDTH,
                            SMALL_DIGIT_HEIGHT);
                }
                da = smallDigit8;
                break;
            case '9':
                if (smallDigit9 == null) {
                    smallDigit9 = loadDrawable(630, SMALL_DIGIT_WIDTH,
                            SMALL_DIGIT_HEIGHT);
                }
                da = smallDigit9;
                break;
            case '0':
                if (smallDigit0 == null) {
                    smallDigit0 = loadDrawable(621, SMALL_DIGIT_WIDTH,
                            SMALL_DIGIT_HEIGHT);
                }
                da = smallDigit0;
                break;
            default:
                break;
        }
        return da;
    }

    /**
     * Builds the two-row layout. leftDrawables gets the first number as large digits plus a year
     * or month icon; rightDrawables gets the second number as small digits plus a month or day
     * icon. Only strWords[0] and strWords[1] are drawn, so when all three units are present the
     * third number is checked but not shown. Example: "2岁3个月" gives flag 3, so the left row is 2
     * plus the year icon and the right row is 3 plus the month icon.
     */
    private void buildLeftDrawables(String[] strWords, int flag) {
        if (strWords == null || strWords.length < 2) {
            return;
        }
        // One empty or non-numeric part stops the method before any drawable is added, so
        // layoutMode stays at the 0 that parseAgeText set.
        for (String s : strWords) {
            if (TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s)) {
                return;
            }
        }

        char[] words = strWords[0].toCharArray();
        Drawable da;
        for (char c : words) {
            da = getBigDigitDrawable(c);
            if (da != null) {
                leftDrawables.add(da);
            }
        }
        // The unit icon is added only when at least one digit was drawn, so a row never shows a
        // unit without a number.
        if (leftDrawables.size() > 0) {
            if ((flag & FLAG_YEAR_SHOWN) > 0) {
                // Clearing the year bit leaves the month bit as the only thing that decides the
                // second row's icon. With year and month the right icon is the month icon; with
                // year and day it is the day icon.
                flag = flag & (~FLAG_YEAR_SHOWN);
                if (yearIcon == null) {
                    yearIcon = loadDrawable(620, YEAR_ICON_WIDTH, YEAR_ICON_HEIGHT);
                }
                if (yearIcon != null) {
                    leftDrawables.add(yearIcon);
                }
            } else {
                // Without a year the pair is month and day, and clearing the month bit sends the
                // second row to the day icon. Example: "3个月5天" gives flag 6, so the left row is 3
                // plus the month icon, flag becomes 4, and the right row is 5 plus the day icon.
                flag = flag & (~FLAG_MONTH_SHOWN);
                if (monthSuffixIcon == null) {
                    monthSuffixIcon = loadDrawable(631, MONTH_ICON_WIDTH, MONTH_ICON_HEIGHT);
                }
                if (monthSuffixIcon != null) {
                    leftDrawables.add(monthSuffixIcon);
                }
            }
        }

        words = strWords[1].toCharArray();
        for (char c : words) {
            da = getSmallDigitDrawable(c);
            if (da != null) {
                rightDrawables.add(da);
            }
        }

        if (rightDrawables.size() > 0) {
            if ((flag & FLAG_MONTH_SHOWN) > 0) {
                monthSuffixIcon = loadDrawable(631, MONTH_ICON_WIDTH, MONTH_ICON_HEIGHT);
                if (monthSuffixIcon != null) {
                    rightDrawables.add(monthSuffixIcon);
                }
            } else {
                daySuffixIcon = loadDrawable(609, DAY_ICON_WIDTH, DAY_ICON_HEIGHT);
                if (daySuffixIcon != null) {
                    rightDrawables.add(daySuffixIcon);
                }
            }
        }
        // This is set even when no digit mapped to an image, in which case both rows stay empty.
        layoutMode = 1;
    }

    /**
     * Builds the single-number form: large digits plus the icon of the one unit present, checked
     * in the order year, month, day. Example: "1岁" gives flag 1, leftDrawables becomes [1, year
     * icon] and rightDrawables stays empty.
     */
    private void buildSingleDrawables(String[] strWords, int flag) {
        if (strWords == null || strWords.length != 1) {
            return;
        }
        for (String s : strWords) {
            if (TextUtils.isEmpty(s) || !TextUtils.isDigitsOnly(s)) {
                return;
            }
        }

        char[] words = strWords[0].toCharArray();
        Drawable da;
        for (char c : words) {
            da = getBigDigitDrawable(c);
            if (da != null) {
                leftDrawables.add(da);
            }
        }
        if (leftDrawables.size() > 0) {
            if ((flag & FLAG_YEAR_SHOWN) > 0) {
                if (yearIcon == null) {
                    yearIcon = loadDrawable(620, YEAR_ICON_WIDTH, YEAR_ICON_HEIGHT);
                }
                if (yearIcon != null) {
                    leftDrawables.add(yearIcon);
                }
            } else if ((flag & FLAG_MONTH_SHOWN) > 0) {
                if (monthSuffixIcon == null) {
                    monthSuffixIcon = loadDrawable(631, MONTH_ICON_WIDTH, MONTH_ICON_HEIGHT);
                }
                if (monthSuffixIcon != null) {
                    leftDrawables.add(monthSuffixIcon);
                }
            } else {
                if (daySuffixIcon == null) {
                    daySuffixIcon = loadDrawable(609, DAY_ICON_WIDTH, DAY_ICON_HEIGHT);
                }
                if (daySuffixIcon != null) {
                    leftDrawables.add(daySuffixIcon);
                }
            }
        }
        layoutMode = 2;
    }

    /**
     * Clears both rows, then counts how many of the three units occur and records each as a bit in
     * flag. The units become separators and the text is split on '-'. String.split drops trailing
     * empty strings, so "2岁3个月" becomes "2-3-" and then ["2","3"]. Parsing goes on only when the
     * number of parts equals the number of units found; otherwise, or when no unit is present, the
     * rows stay empty and layoutMode keeps its previous value.
     */
    public void parseAgeText() {
        int count = 0;
        int flag = 0;
        leftDrawables.clear();
        rightDrawables.clear();
        if (ageText.indexOf(YEAR_UNIT) >= 0) {
            count++;
            flag |= FLAG_YEAR;
        }
        if (ageText.indexOf(MONTH_UNIT) >= 0) {
            count++;
            flag |= FLAG_MONTH;
        }
        if (ageText.indexOf(DAY_UNIT) >= 0) {
            count++;
            flag |= FLAG_DAY;
        }
        if (flag > 0) {
            String ageNumbers = ageText.replace(YEAR_UNIT, "-").replace(MONTH_UNIT, "-").replace(DAY_UNIT, "");
            String[] strWords = ageNumbers.split("-");
            if (strWords != null && strWords.length > 0 && strWords.length == count) {
                // A value of 0 marks a parse that got this far. Each builder replaces it with 1 or
                // 2 unless its input check fails.
                layoutMode = 0;
                // Two or three parts go to the two-row builder, and one part goes to the
                // single-row builder.
                if (strWords.length >= 2) {
                    buildLeftDrawables(strWords, flag);
                } else {
                    buildSingleDrawables(strWords, flag);
                }
            }
        }
    }

    @Override
    public void bindData(BusinessFeedData busiData, FeedPictureInfo picInfo) {
        super.bindData(busiData, picInfo);
        // ageText and titleText are replaced only when photoLabels exists; otherwise the values
        // from an earlier bind remain.
        if (picInfo.photoLabels != null) {
            ageText = picInfo.photoLabels.get(88);
            titleText = picInfo.photoLabels.get(87);
        }
    }

    @Override
    public void measure(int containerWidth, int containerHeight) {
        super.measure(containerWidth, containerHeight);
        if (TextUtils.isEmpty(ageText)) {
            ageText = "";
        }
        // The text is parsed again on every measure, so both rows are rebuilt from the current
        // ageText each time.
        parseAgeText();

        firstRowWidth = 0;
        firstRowHeight = 0;
        // A row's width is the sum of its images' intrinsic widths, and its height is the tallest
        // image. Iterating a CopyOnWriteArrayList walks a snapshot, so changes made to the list at
        // the same time do not throw here.
        for (Drawable da : leftDrawables) {
            if (da != null) {
                firstRowWidth += da.getIntrinsicWidth();
                if (firstRowHeight < da.getIntrinsicHeight()) {
                    firstRowHeight = da.getIntrinsicHeight();
                }
            }
        }

        secondRowWidth = 0;
        secondRowHeight = 0;
        for (Drawable da : rightDrawables) {
            if (da != null) {
                secondRowWidth += da.getIntrinsicWidth();
                if (secondRowHeight < da.getIntrinsicHeight()) {
                    secondRowHeight = da.getIntrinsicHeight();
                }
            }
        }
    }

    @Override
    public void onLayoutPrepared() {
        // Measures again using the view size the parent class stores.
        measure(viewWidth, viewHeight);
    }

    @Override
    public Paint getTitlePaint() {
        return primaryPaint;
    }

    @Override
    public int getTitleHeight() {
        // Returns the primary paint's font height, cached when the class loads.
        return primaryTextWidth;
    }

    @Override
    public Paint getSubtitlePaint() {
        return secondaryPaint;
    }

    @Override
    public int getSubtitleHeight() {
        return secondaryTextWidth;
    }

    @Override
    public int getPreferredWidth() {
        return COVER_WIDTH;
    }

    @Override
    public int getPreferredHeight() {
        return COVER_HEIGHT;
    }

    /**
     * The icon size and top margin reuse the cover width and height, both the 54 dp size.
     */
    @Override
    public int getIconSize() {
        return getPreferredWidth();
    }

    @Override
    public int getTopMargin() {
        return getPreferredHeight();
    }

    @Override
    public String getMoreText() {
        // These labels are fixed strings for this album type, not values taken from the feed data.
        return "更多萌照等着你";
    }

    @Override
    public String getLinkText() {
        return "查看照片";
    }
}
