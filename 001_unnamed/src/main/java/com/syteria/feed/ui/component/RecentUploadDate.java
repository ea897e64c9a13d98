/*
 * A FeedDate that labels a timestamp as today, yesterday or the day before, and otherwise as month
 * and day. setData(long) picks the form: times before midnight two days ago, or in the future, get
 * the numeric date, and the rest use the day count from daysBetween. Word labels go through
 * setData(String), which marks hasTextDate and sizes the text with a span.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.component.FeedDate;

import java.util.Calendar;

import mqq.app.MobileQQ;

public class RecentUploadDate extends FeedDate
{
  /** Set when the date is shown as a word (today, yesterday, the day before). */
  protected boolean hasTextDate;

  public RecentUploadDate(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // Class-verification hook
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
  }

  public void setData(long paramLong)
  {
    Calendar localCalendar1 = Calendar.getInstance();
    Calendar localCalendar2 = Calendar.getInstance();
    localCalendar2.setTimeInMillis(paramLong);
    Calendar localCalendar3 = Calendar.getInstance();
    // The cutoff is 00:00:00 two calendar days back (fields 6, 11, 12 and 13 are DAY_OF_YEAR,
    // HOUR_OF_DAY, MINUTE and SECOND); e.g. at 10:00 on the 15th it is the midnight that starts
    // the 13th.
    localCalendar3.add(6, -2);
    localCalendar3.set(11, 0);
    localCalendar3.set(12, 0);
    localCalendar3.set(13, 0);
    // A negative difference means the timestamp lies in the future.
    paramLong = localCalendar1.getTimeInMillis() - paramLong;
    if ((localCalendar2.before(localCalendar3)) || (paramLong < 0L))
    {
      // Calendar months start at 0, so 1 is added; e.g. March gives 2 and is shown as 3.
      int i = localCalendar2.get(2);
      int j = localCalendar2.get(5);
      setData(UNSET, i + 1, j);
      return;
    }
    int i = daysBetween(localCalendar1, localCalendar2);
    if (i == 0)
    {
      setData("今天");
      return;
    }
    if (i == 1)
    {
      setData("昨天");
      return;
    }
    if (i == 2)
    {
      setData("前天");
      return;
    }
  }

  public void setData(String text)
  {
    this.hasTextDate = true;
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
    localSpannableStringBuilder.append(text);
    setSpan(localSpannableStringBuilder, 0, localSpannableStringBuilder.length(), 20);
    setText(localSpannableStringBuilder);
  }

  public void setSpan(SpannableStringBuilder builder, int start, int end)
  {
    // The size 17 is in dip because the second argument is true; flag 33 is
    // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end is not enlarged.
    builder.setSpan(new AbsoluteSizeSpan(17, true), start, end, 33);
  }
}
