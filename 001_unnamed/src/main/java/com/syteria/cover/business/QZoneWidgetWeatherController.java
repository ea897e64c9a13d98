/*
 * Draws a weather widget onto a canvas: a weather icon, the current temperature as digit bitmaps
 * with an optional minus sign and a degree sign, then the city name above a second text line. That
 * second line shows PM2.5, an air quality text or today's date. setData accepts only changed
 * WidgetWeatherData and then calls prepareResources, which builds the accessibility summary,
 * splits the temperature into digits and decodes and caches the bitmaps. drawWidget and
 * getDesiredWidth only read those cached fields, so both reflect the last prepareResources call.
 * release drops the cached images, and prepareResources decodes them again on the next data
 * change.
 */
package com.syteria.cover.business;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.syteria.cover.business.model.WidgetWeatherData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.image.ImageUtil;

import java.util.Calendar;

import mqq.app.MobileQQ;

import unnamed.WeatherClickListener;

public class QZoneWidgetWeatherController extends QZoneWidgetBaseController {
    public static final int refreshInterval = 1800;
    private static final String pm25Prefix = "PM2.5   ";
    private static final int digitBase = 10;
    private WidgetWeatherData weatherData;
    private String summaryText;
    private int contentHeight;
    private int iconWidth;
    /**
     * Indexed by the weather code, for codes 0 to 9; getWeatherIconRes maps the same codes to
     * icons.
     */
    private String[] weatherDescriptions = new String[]{"\u6674", "\u591a\u4e91", "\u9634", "\u96e8", "\u96e8\u52a0\u96ea", "\u96f7\u9635\u96e8", "\u96ea", "\u96fe", "\u6c99", "\u98ce"};
    private Paint paint;
    private Bitmap backgroundBitmap;
    /**
     * -1 means no icon is cached; prepareResources compares against it to skip decoding the same
     * icon twice.
     */
    private int lastIconResId;
    private Bitmap negativeSignBitmap;
    private int signWidth;
    private boolean isNegative;
    /**
     * Lazily filled cache with one slot per digit 0 to 9; a slot stays null until that digit is
     * first needed or if decoding fails.
     */
    private Bitmap[] digitBitmaps;
    /**
     * 0 means the tens place is not drawn, so single-digit temperatures get no leading zero.
     */
    private int tensDigit;
    private int unitsDigit;
    private int smallIconWidth;
    private int oneDigitWidth;
    private int degreeWidth;
    private Bitmap degreeBitmap;
    private int textMargin;
    private String airQualityText;
    private int padding;

    public QZoneWidgetWeatherController(Context context, Handler handler) {
        super(context, handler);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        this.tensDigit = 0;
        this.unitsDigit = 0;
        this.isNegative = false;
        this.lastIconResId = -1;
        this.padding = 0;
        this.context = context;
        // Without a context, paint stays null, so drawWidget draws nothing and getDesiredWidth
        // returns 0.
        if (this.context != null) {
            this.iconWidth = this.context.getResources().getDimensionPixelSize(2131494278);
            this.contentHeight = this.context.getResources().getDimensionPixelSize(2131494279);
            this.smallIconWidth = this.context.getResources().getDimensionPixelSize(2131494281);
            this.oneDigitWidth = this.context.getResources().getDimensionPixelSize(2131494282);
            this.signWidth = this.context.getResources().getDimensionPixelSize(2131494280);
            this.degreeWidth = this.context.getResources().getDimensionPixelSize(2131494283);
            this.textMargin = this.context.getResources().getDimensionPixelSize(2131494284);
            this.paint = new Paint();
            this.paint.setAntiAlias(true);
            this.paint.setFakeBoldText(true);
            this.paint.setColor(this.context.getResources().getColor(2131427958));
            // Shadow with radius 1 px, offset 1 px right and down, so the text stays readable over
            // the icon.
            this.paint.setShadowLayer(1.0f, 1.0f, 1.0f, this.context.getResources().getColor(2131427984));
        }
    }

    /**
     * Calendar month is zero-based, hence the +1; on the fifth day of the third month the result
     * is "3", a suffix, "5" and a suffix.
     */
    private String formatDate() {
        Calendar instance = Calendar.getInstance();
        return (instance.get(2) + 1) + "\u6708" + instance.get(5) + "\u65e5";
    }

    @Override
    public void drawWidget(Canvas canvas) {
        if (canvas != null && this.weatherData != null && this.paint != null) {
            if (this.backgroundBitmap != null) {
                canvas.drawBitmap(this.backgroundBitmap, 0, 0.0f, this.paint);
            }
            // The x cursor starts after the icon area because the background bitmap fills [0,
            // iconWidth); each element drawn then advances it by its own width.
            int i = 0 + this.iconWidth;
            if (this.isNegative && this.negativeSignBitmap != null) {
                canvas.drawBitmap(this.negativeSignBitmap, i, 0.0f, this.paint);
                i += this.signWidth;
            }
            // The tens digit is drawn only when it is above zero and its bitmap is cached; the
            // digit 1 uses the narrower oneDigitWidth.
            if (!(this.tensDigit <= 0 || this.digitBitmaps == null || this.tensDigit >= this.digitBitmaps.length || this.digitBitmaps[this.tensDigit] == null)) {
                canvas.drawBitmap(this.digitBitmaps[this.tensDigit], i, 0.0f, this.paint);
                i += this.tensDigit == 1 ? this.oneDigitWidth : this.smallIconWidth;
            }
            // Unlike the tens place, the units digit is drawn when it is 0, so a temperature of 0
            // shows a single "0".
            if (!(this.unitsDigit < 0 || this.digitBitmaps == null || this.unitsDigit >= this.digitBitmaps.length || this.digitBitmaps[this.unitsDigit] == null)) {
                canvas.drawBitmap(this.digitBitmaps[this.unitsDigit], i, 0.0f, this.paint);
                i += this.unitsDigit == 1 ? this.oneDigitWidth : this.smallIconWidth;
            }
            if (this.degreeBitmap != null) {
                canvas.drawBitmap(this.degreeBitmap, i, 0.0f, this.paint);
                i += this.degreeWidth;
            }
            // Both text lines start at the same x and are stacked: the city sits at the top and
            // the second line at the bottom.
            i += this.textMargin;
            if (!TextUtils.isEmpty(this.weatherData.city)) {
                // Text size is set again before each draw because getDesiredWidth changes it on
                // the same shared paint.
                this.paint.setTextSize((float) this.context.getResources().getDimensionPixelSize(2131494285));
                Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
                // A baseline at descent minus ascent places the city's glyphs fully inside the top
                // of the widget.
                canvas.drawText(this.weatherData.city, (float) i, (float) ((int) (fontMetrics.descent - fontMetrics.ascent)), this.paint);
            }
            if (!TextUtils.isEmpty(this.airQualityText)) {
                this.paint.setTextSize((float) this.context.getResources().getDimensionPixelSize(2131494286));
                // The baseline sits at contentHeight minus descent, so descenders end exactly at
                // the bottom edge.
                canvas.drawText(this.airQualityText, (float) i, ((float) this.contentHeight) - this.paint.getFontMetrics().descent, this.paint);
            }
        }
    }

    @Override
    public void setData(Object obj) {
        // Objects of other types, and data equal to the current data, are ignored, so unchanged
        // data never triggers a re-decode.
        if (obj != null && (obj instanceof WidgetWeatherData) && isDataChanged(obj)) {
            this.weatherData = (WidgetWeatherData) obj;
            prepareResources();
        }
    }

    @Override
    public boolean isDataChanged(Object obj) {
        if (obj == null || !(obj instanceof WidgetWeatherData)) {
            return false;
        }
        // Relies on WidgetWeatherData.equals; before the first data is set, any valid object
        // counts as changed.
        if (this.weatherData == null || !this.weatherData.equals((WidgetWeatherData) obj)) {
            return true;
        }
        return false;
    }

    protected void prepareResources() {
        if (this.weatherData != null && this.context != null) {
            // Rebuilt from scratch each time; getContentDescription returns it as the widget's
            // spoken description.
            this.summaryText = "";
            this.summaryText += this.weatherData.city;
            if (this.weatherData.weather >= 0 && this.weatherData.weather < this.weatherDescriptions.length) {
                this.summaryText += this.weatherDescriptions[this.weatherData.weather];
            }
            this.summaryText += "\u6e29\u5ea6" + this.weatherData.tempCurr + "\u6444\u6c0f\u5ea6";
            // A pm25 of -1 marks a missing reading; the same check picks the second text line
            // further down.
            if (this.weatherData.pm25 != -1) {
                this.summaryText += "PM 2.5" + this.weatherData.pm25;
            }
            int weatherIconRes = getWeatherIconRes(this.weatherData.weather, this.weatherData.dayTime);
            if (weatherIconRes >= 0) {
                // Decoding is skipped when the same icon is already cached; if an earlier decode
                // failed, the null bitmap forces a retry.
                if (!(weatherIconRes == this.lastIconResId && this.backgroundBitmap != null)) {
                    Bitmap bitmap = ImageUtil.decodeBitmap(this.context.getResources(), weatherIconRes, this.iconWidth, this.contentHeight);
                    if (bitmap != null) {
                        // Scaling afterwards fixes the bitmap at exactly iconWidth by
                        // contentHeight, whatever size the decode returned.
                        this.backgroundBitmap = Bitmap.createScaledBitmap(bitmap, this.iconWidth, this.contentHeight, false);
                    }
                    this.lastIconResId = weatherIconRes;
                }
            }
            this.isNegative = this.weatherData.tempCurr < 0 ? true : false;
            // The minus sign is decoded once and kept even after the temperature turns positive;
            // isNegative alone decides whether it is drawn.
            if (this.weatherData.tempCurr < 0 && this.negativeSignBitmap == null) {
                Bitmap bitmap = ImageUtil.decodeBitmap(this.context.getResources(), 2130841518, this.signWidth, this.contentHeight);
                if (bitmap != null) {
                    this.negativeSignBitmap = Bitmap.createScaledBitmap(bitmap, this.signWidth, this.contentHeight, false);
                }
            }
            if (this.digitBitmaps == null) {
                this.digitBitmaps = new Bitmap[10];
            }
            // Example: tempCurr -27 gives abs 27, tensDigit 2, unitsDigit 7 and isNegative true;
            // tempCurr 5 gives tensDigit 0, so only the 5 is drawn.
            int abs = Math.abs(this.weatherData.tempCurr);
            this.tensDigit = abs / 10;
            if (this.tensDigit >= 10) {
                this.tensDigit %= 10;
            }
            if (this.tensDigit > 0 && this.digitBitmaps[this.tensDigit] == null) {
                int digitIconRes = getDigitIconRes(this.tensDigit);
                Bitmap bitmap = ImageUtil.decodeBitmap(this.context.getResources(), digitIconRes, this.tensDigit == 1 ? this.oneDigitWidth : this.smallIconWidth, this.contentHeight);
                if (bitmap != null) {
                    this.digitBitmaps[this.tensDigit] = Bitmap.createScaledBitmap(bitmap, this.tensDigit == 1 ? this.oneDigitWidth : this.smallIconWidth, this.contentHeight, false);
                }
            }
            this.unitsDigit = abs % 10;
            if (this.digitBitmaps[this.unitsDigit] == null) {
                int digitIconRes = getDigitIconRes(this.unitsDigit);
                Bitmap bitmap = ImageUtil.decodeBitmap(this.context.getResources(), digitIconRes, this.unitsDigit == 1 ? this.oneDigitWidth : this.smallIconWidth, this.contentHeight);
                if (bitmap != null) {
                    this.digitBitmaps[this.unitsDigit] = Bitmap.createScaledBitmap(bitmap, this.unitsDigit == 1 ? this.oneDigitWidth : this.smallIconWidth, this.contentHeight, false);
                }
            }
            if (this.degreeBitmap == null) {
                Bitmap bitmap = ImageUtil.decodeBitmap(this.context.getResources(), 2130841520, this.degreeWidth, this.contentHeight);
                if (bitmap != null) {
                    this.degreeBitmap = Bitmap.createScaledBitmap(bitmap, this.degreeWidth, this.contentHeight, false);
                }
            }
            // Priority is the PM2.5 reading, then the supplied air quality text, then today's date
            // from formatDate.
            if (this.weatherData.pm25 != -1) {
                this.airQualityText = pm25Prefix + this.weatherData.pm25;
            } else if (!TextUtils.isEmpty(this.weatherData.airQualityText)) {
                this.airQualityText = this.weatherData.airQualityText;
            } else {
                this.airQualityText = formatDate();
            }
        }
    }

    /** Drops the bitmaps the widget holds and the queued refresh. */
    public void release() {
        cancelRefresh();
        this.backgroundBitmap = null;
        this.negativeSignBitmap = null;
        this.degreeBitmap = null;
        this.digitBitmaps = null;
        // Together with the nulled bitmaps, this makes the next prepareResources decode every
        // image again.
        this.lastIconResId = -1;
    }

    /**
     * i is the weather code and i2 the dayTime value; only codes 0 and 1 pick a different icon
     * when i2 is 0. Unknown codes return -1, which makes prepareResources keep the current icon.
     */
    public static int getWeatherIconRes(int i, int i2) {
        switch (i) {
            case 0:
                return i2 == 0 ? 2130841522 : 2130841529;
            case 1:
                return i2 == 0 ? 2130841523 : 2130841524;
            case 2:
                return 2130841519;
            case 3:
                return 2130841525;
            case 4:
                return 2130841528;
            case 5:
                return 2130841521;
            case 6:
                return 2130841527;
            case 7:
                return 2130841530;
            case 8:
                return 2130841526;
            case 9:
                return 2130841532;
            default:
                return -1;
        }
    }

    /**
     * Larger values are reduced to their leading digit, for example 47 becomes 4; negative input
     * falls through to -1.
     */
    public static int getDigitIconRes(int i) {
        while (i >= 10) {
            i /= 10;
        }
        switch (i) {
            case 0:
                return 2130841508;
            case 1:
                return 2130841509;
            case 2:
                return 2130841510;
            case 3:
                return 2130841511;
            case 4:
                return 2130841512;
            case 5:
                return 2130841513;
            case 6:
                return 2130841514;
            case 7:
                return 2130841515;
            case 8:
                return 2130841516;
            case 9:
                return 2130841517;
            default:
                return -1;
        }
    }

    @Override
    public void onNextRefresh() {
    }

    @Override
    public int getDesiredWidth() {
        // This mirrors the advances in drawWidget(), but always counts the units digit width even if its
        // bitmap failed to load. When paint is null, only the image part is measured.
        int i = 0;
        if (this.weatherData == null || this.context == null) {
            return 0;
        }
        int i2 = 0 + this.iconWidth;
        if (this.isNegative) {
            i2 += this.signWidth;
        }
        if (this.tensDigit > 0) {
            if (this.tensDigit == 1) {
                i2 += this.oneDigitWidth;
            } else {
                i2 += this.smallIconWidth;
            }
        }
        if (this.unitsDigit == 1) {
            i2 += this.oneDigitWidth;
        } else {
            i2 += this.smallIconWidth;
        }
        i2 = (i2 + this.degreeWidth) + this.textMargin;
        if (this.paint == null) {
            return i2;
        }
        int measureText;
        if (TextUtils.isEmpty(this.weatherData.city)) {
            measureText = 0;
        } else {
            this.paint.setTextSize((float) this.context.getResources().getDimensionPixelSize(2131494285));
            measureText = (int) this.paint.measureText(this.weatherData.city);
        }
        if (!TextUtils.isEmpty(this.airQualityText)) {
            this.paint.setTextSize((float) this.context.getResources().getDimensionPixelSize(2131494286));
            i = (int) this.paint.measureText(this.airQualityText);
        }
        // The two text lines are stacked, so only the wider one counts; for example, a 60 px city
        // and an 80 px second line add 80 px to the image part.
        return Math.max(measureText, i) + i2;
    }

    @Override
    public int getDesiredHeight() {
        // The height stays 0 until data arrives, so the widget takes no room before the first
        // setData.
        if (this.weatherData != null) {
            return this.contentHeight;
        }
        return 0;
    }

    public int getPadding() {
        return this.padding;
    }

    @Override
    public View.OnClickListener createClickListener() {
        // The listener gets this controller, so it can read the current state when clicked.
        return new WeatherClickListener(this);
    }

    @Override
    public String getContentDescription() {
        // Null until prepareResources has run once with data and a context.
        return this.summaryText;
    }

    @Override
    public int getType() {
        return TYPE_WEATHER;
    }
}
