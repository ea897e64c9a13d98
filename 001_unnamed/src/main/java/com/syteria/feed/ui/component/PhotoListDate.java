/*
 * Labels a timestamp as today, yesterday or the day before, using Chinese words, when it falls
 * between midnight two calendar days ago and now. Otherwise it passes the month and day to the
 * inherited three-int setData. Each label is drawn at 24 dip.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import java.util.Calendar;

public class PhotoListDate extends FeedDate
{
  public PhotoListDate(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }

  @Override
  public void setData(long timeMillis)
  {
    Calendar localCalendar1 = Calendar.getInstance();
    Calendar localCalendar2 = Calendar.getInstance();
    localCalendar2.setTimeInMillis(timeMillis);
    Calendar localCalendar3 = Calendar.getInstance();
    // Steps back two days by DAY_OF_YEAR and zeroes the hour, minute and second, giving the start
    // of the day before yesterday. Milliseconds are left as they were.
    localCalendar3.add(6, -2);
    localCalendar3.set(11, 0);
    localCalendar3.set(12, 0);
    localCalendar3.set(13, 0);
    long l = localCalendar1.getTimeInMillis();
    // A time before that cutoff, or one later than now, falls back to month/day. MONTH is
    // zero-based, hence the +1.
    if ((localCalendar2.before(localCalendar3)) || (l - timeMillis < 0L))
    {
      int i = localCalendar2.get(2) + 1;
      int j = localCalendar2.get(5);
      setData(-2147483648, i, j);
    }
    else
    {
      // daysBetween is inherited. A k outside 0 to 2 leaves the text as it was.
      int k = daysBetween(localCalendar1, localCalendar2);
      if (k == 0)
        setData("今天");
      else if (k == 1)
        setData("昨天");
      else if (k == 2)
        setData("前天");
    }
  }

  @Override
  public void setSpan(SpannableStringBuilder builder, int start, int end)
  {
    AbsoluteSizeSpan localAbsoluteSizeSpan = new AbsoluteSizeSpan(24, true);
    // 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not take the 24 dip size.
    builder.setSpan(localAbsoluteSizeSpan, start, end, 33);
  }

  @Override
  public void setData(String text)
  {
    this.used = true;
    SpannableStringBuilder localSpannableStringBuilder = new SpannableStringBuilder();
    localSpannableStringBuilder.append(text);
    setSpan(localSpannableStringBuilder, 0, localSpannableStringBuilder.length(), 24);
    setText(localSpannableStringBuilder);
  }
}
