/*
 * Shows a date in a TextView. The date can come from a millisecond timestamp, from plain text, or
 * from separate year, month and day parts, and is turned into a slash-separated string whose parts
 * can carry an AbsoluteSizeSpan. Each setData path ends in an overload that builds a
 * SpannableStringBuilder, calls setSpan on the ranges to size and then calls setText. The long
 * overload picks the date pattern before delegating. The showYear and formatEnabled flags are read
 * while formatting, so they must be set before setData to have an effect.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.mobileqq.utils.TimeFormatterUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FeedDate extends TextView {
    public static final int UNSET = -2147483648;
    /**
     * Set to true by each text-building setData overload and returned by isUsed; setUsed can clear
     * it.
     */
    protected boolean used;
    private Context context;
    // When false, setData(long) leaves the year out even for a time in another year.
    private boolean showYear = true;
    // When false, setData sets plain text without the size spans.
    private boolean formatEnabled = true;

    public FeedDate(Context context, AttributeSet paramAttributeSet) {
        super(context, paramAttributeSet);
        this.context = context;
    }

    public void setData(long timeMillis) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4Dk17D2oaIuapkyr28HWWWH/5i059fTVMuwhqtYI6VRw==",
                0);
        // Calendar 1 holds now, calendar 2 holds the given time and calendar 3 becomes the cutoff.
        Calendar localCalendar1 = Calendar.getInstance();
        Calendar localCalendar2 = Calendar.getInstance();
        localCalendar2.setTimeInMillis(timeMillis);
        // Field 1 is Calendar.YEAR, so j is the year of the given time.
        int j = localCalendar2.get(1);
        Calendar localCalendar3 = Calendar.getInstance();
        // Field 6 is DAY_OF_YEAR, and fields 11, 12 and 13 are hour of day, minute and second, so
        // the cutoff becomes midnight two days before today; its milliseconds stay as now.
        localCalendar3.add(6, -2);
        localCalendar3.set(11, 0);
        localCalendar3.set(12, 0);
        localCalendar3.set(13, 0);
        TimeFormatterUtils.getInstance();
        // A zero timestamp shows empty text rather than a formatted epoch date.
        if (timeMillis == 0L)
            setData("");
        else if ((localCalendar2.before(localCalendar3))
                || ((timeMillis > System.currentTimeMillis())
                        && (localCalendar1.get(6) != localCalendar2.get(6)))) {
            // This branch is reached only by times before the cutoff, or by future times on a
            // different day of the year. The year is shown only when it differs from the current
            // year and showYear is on, so a time from last year gives yyyy/MM/dd.
            int i = localCalendar1.get(1);
            if (i != j && this.showYear) {
                SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
                setData(localSimpleDateFormat.format(new Date(timeMillis)));
            } else {
                setData(new SimpleDateFormat("MM/dd").format(new Date(timeMillis)));
            }
        } else {
            // Times inside the two-day window get the same MM/dd pattern as the branch above.
            setData(new SimpleDateFormat("MM/dd").format(new Date(timeMillis)));
        }
    }

    public void setData(String text) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4Dk17D2oaIuapkyr28HWWWbwl6GjILa1oKi64XD7XueA==",
                0);
        // Set before building, so isUsed reports true even for empty text.
        this.used = true;
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
        localSpannableStringBuilder.append(text);
        setSpan(localSpannableStringBuilder, 0, localSpannableStringBuilder.length());
        setText(localSpannableStringBuilder);
    }

    public void setData(String text, int textSizeDip) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4Dk17D2oaIuapkyr28HWWWbwl6GjILa1pb/wfv+8T1uw==",
                0);
        this.used = true;
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
        localSpannableStringBuilder.append(text);
        // The four-argument setSpan sizes this text in dip rather than in pixels.
        setSpan(localSpannableStringBuilder, 0, localSpannableStringBuilder.length(), textSizeDip);
        setText(localSpannableStringBuilder);
    }

    // Counts days by advancing the earlier of the two calendars in place.
    protected int daysBetween(Calendar paramCalendar1, Calendar paramCalendar2) {
        int i = 0;
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4Dk17D2oaIuRqk3HKqOq2BaNt25DTnMB11AtkjL16xlTehy5JHMQvIrRo+M8M2078=",
                0);
        // A zero comparison means the same instant and returns 0; a positive one swaps the
        // calendars so paramCalendar1 is the earlier one.
        int compareTo = paramCalendar1.compareTo(paramCalendar2);
        if (compareTo >= 0) {
            if (compareTo == 0) {
                return i;
            }
            Calendar swap = paramCalendar1;
            paramCalendar1 = paramCalendar2;
            paramCalendar2 = swap;
        }
        // Stops on reaching the same year and day of year, or once the moving calendar is no
        // longer before the other. For example, Jan 1 10:00 to Jan 3 09:00 steps to Jan 2 10:00
        // (1) and Jan 3 10:00 (2), then stops because it is no longer before, giving 2.
        while (paramCalendar1.before(paramCalendar2)
                && (paramCalendar1.get(1) != paramCalendar2.get(1) || paramCalendar1.get(6) != paramCalendar2.get(6))) {
            paramCalendar1.add(6, 1);
            i++;
        }
        return i;
    }

    public void setData(int year, int month, int day) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4Dk17D2oaIuapkyr28HWWW9hpdXEfQTPh4N+zBBXRfiA==",
                0);
        String str2 = null;
        // A negative year stays null, which the string overload treats as empty and leaves out, so
        // (-1, 3, 7) shows 3/7; the values are not zero-padded.
        if (year >= 0) {
            str2 = String.valueOf(year);
        }
        String str1 = String.valueOf(month);
        String str3 = String.valueOf(day);
        setData(str2, str1, str3);
    }

    public void setData(String year, String month, String day) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4Dk17D2oaIuapkyr28HWWWbwl6GjILa1rJOWezBrUAeRozx9govtySLsIarWCOlUc=",
                0);
        this.used = true;
        SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(year)) {
            localSpannableStringBuilder.append(year).append("/");
            setSpan(localSpannableStringBuilder, 0, localSpannableStringBuilder.length());
        }
        // The month span starts where the year part ended, or at 0 when the year is empty.
        int i = localSpannableStringBuilder.length();
        localSpannableStringBuilder.append(month).append("/");
        setSpan(localSpannableStringBuilder, i, localSpannableStringBuilder.length());
        localSpannableStringBuilder.append(day);
        setText(localSpannableStringBuilder);
    }

    public void setSpan(SpannableStringBuilder builder, int start, int end) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4Dk17D2oaIuTRac/hBLemKzuJkPM97oP1n2GrOm80vRAWFIJ2Q/N0jYpHOXvC/M3R6GgNdoDbX3g==",
                0);
        // With formatting off no span is added, so the text keeps the view's own size.
        if (!this.formatEnabled) {
            return;
        }
        // Uses the view's current text size in pixels (AbsoluteSizeSpan with dip false), falling
        // back to 30 pixels when it is below 1. Flag 33 is Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
        int i = (int) getTextSize();
        int j = i;
        if (i < 1) {
            j = 30;
        }
        builder.setSpan(new AbsoluteSizeSpan(j, false), start, end, 33);
    }

    public void setSpan(SpannableStringBuilder builder, int start, int end, int textSizeDip) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4Dk17D2oaIuTRac/hBLemKzuJkPM97oP1n2GrOm80vRAWFIJ2Q/N0jYpHOXvC/M3RI9D+51Y+F4A==",
                0);
        if (!this.formatEnabled) {
            return;
        }
        // The true argument makes AbsoluteSizeSpan read textSizeDip as dip.
        builder.setSpan(new AbsoluteSizeSpan(textSizeDip, true), start, end, 33);
    }

    public boolean isUsed() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4Dk17D2oaIua7eWW4EH0EadbLVvtcu0UM=",
                0);
        return this.used;
    }

    public void setShowYear(boolean showYear) {
        // Read on the next setData(long) call; text already shown is not reformatted.
        this.showYear = showYear;
    }

    public void setFormatEnabled(boolean formatEnabled) {
        // Read on the next setSpan call; spans already applied stay as they are.
        this.formatEnabled = formatEnabled;
    }

    public void setUsed(boolean used) {
        CrowdLogCat.getInstance().log(this,
                "xuHq0qG73HUKikCj5pl+YH2PIBP9ynAimGRjKb8DLM4Dk17D2oaIuW1W/r/W5aHKx4bKi59+RwrIdsrYNwfjOw==",
                0);
        this.used = used;
    }
}
