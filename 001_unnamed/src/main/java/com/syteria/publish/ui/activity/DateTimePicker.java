/*
 * Wraps a dialog holding a date picker, a 24-hour time picker and two buttons, and keeps one
 * Calendar as the selected moment. The constructors set fields, inflate the layout in initView,
 * then seed both pickers from the calendar in initPickers. After that the picker callbacks write
 * every edit back into the calendar, and getSelectedTimeSeconds reads it out. show resets the
 * calendar to the requested time, never earlier than now, applies the limits stored by the
 * setters, hides whichever picker is not wanted and opens the dialog.
 */
package com.syteria.publish.ui.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Calendar;

import mqq.app.MobileQQ;

import unnamed.DateTimePickerClickListener;

public class DateTimePicker implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener
{
  /**
   * Upper date limit in epoch milliseconds; show applies it only when it is above 0, so 0 means no
   * limit.
   */
  private long maxDate = 0L;

  /**
   * Shared handler set on both buttons; the caller's two listeners are kept separately and reached
   * through the static getters.
   */
  private View.OnClickListener buttonClickListener;

  private Button secondButton;
  private Dialog dialog;

  private DatePicker datePicker;

  private TimePicker timePicker;

  private View.OnClickListener firstClickListener;
  private View contentView;

  private View.OnClickListener secondClickListener;

  private Button firstButton;

  /**
   * Holds the selection; the pickers only set year, month, day, hour and minute, so seconds and
   * milliseconds from the last setTimeInMillis remain. Example: opened at 10:15:42, picking 11:00
   * yields 11:00:42.
   */
  private Calendar calendar;

  private String firstButtonText;
  /**
   * Lower date limit in epoch milliseconds; like maxDate, 0 means show leaves the picker's minimum
   * alone.
   */
  private long minDate = 0L;

  private String secondButtonText;

  /**
   * Returns the first listener passed to the constructor; the buttons themselves only call
   * buttonClickListener.
   */
  public static View.OnClickListener getFirstClickListener(DateTimePicker picker)
  {
    return picker.firstClickListener;
  }

  public static View.OnClickListener getSecondClickListener(DateTimePicker picker)
  {
    return picker.secondClickListener;
  }

  /**
   * Fields must be set before initView, which reads both button texts and buttonClickListener;
   * initPickers must follow initView because it uses the pickers found there.
   */
  public DateTimePicker(Context context, String firstButtonText, String secondButtonText, View.OnClickListener firstClickListener, View.OnClickListener secondClickListener)
  {
    // touches MobileQQ so that it gets loaded when the flag is set
    if (NotDoVerifyClasses.sForceLoadMobileQQ)
      MobileQQ.class.getName();
    this.buttonClickListener = new DateTimePickerClickListener(this);
    this.firstButtonText = firstButtonText;
    this.secondButtonText = secondButtonText;
    this.firstClickListener = firstClickListener;
    this.secondClickListener = secondClickListener;
    this.calendar = Calendar.getInstance();
    this.calendar.setTimeInMillis(System.currentTimeMillis());
    initView(context);
    initPickers();
  }

  /**
   * Leaves both texts null, so initView keeps the button text that comes from the layout.
   */
  public DateTimePicker(Context context, View.OnClickListener firstClickListener, View.OnClickListener secondClickListener)
  {
    this.buttonClickListener = new DateTimePickerClickListener(this);
    this.firstClickListener = firstClickListener;
    this.secondClickListener = secondClickListener;
    this.calendar = Calendar.getInstance();
    this.calendar.setTimeInMillis(System.currentTimeMillis());
    initView(context);
    initPickers();
  }

  private void initPickers()
  {
    // Calendar constants 1, 2, 5, 11 and 12 are YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY and MINUTE;
    // month is zero-based, which is what DatePicker expects.
    int year = this.calendar.get(1);
    int month = this.calendar.get(2);
    int day = this.calendar.get(5);
    int hour = this.calendar.get(11);
    int minute = this.calendar.get(12);
    // Passing this registers onDateChanged, so later date edits flow into the calendar.
    this.datePicker.init(year, month, day, this);
    this.timePicker.setCurrentHour(hour);
    this.timePicker.setCurrentMinute(minute);
    this.timePicker.setOnTimeChangedListener(this);
  }

  private void initView(Context context)
  {
    this.contentView = LayoutInflater.from(context).inflate(2130905005, null);
    this.dialog = new Dialog(context);
    this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    // Feature 1 is Window.FEATURE_NO_TITLE; it has to be requested before setContentView,
    // otherwise the window throws.
    this.dialog.getWindow().requestFeature(1);
    this.dialog.setContentView(this.contentView);
    this.firstButton = ((Button)this.contentView.findViewById(2131370388));
    this.secondButton = ((Button)this.contentView.findViewById(2131370387));
    this.firstButton.setOnClickListener(this.buttonClickListener);
    this.secondButton.setOnClickListener(this.buttonClickListener);
    this.datePicker = ((DatePicker)this.contentView.findViewById(2131367660));
    this.timePicker = ((TimePicker)this.contentView.findViewById(2131370386));
    this.timePicker.setIs24HourView(true);
    if (this.firstButtonText != null)
      this.firstButton.setText(this.firstButtonText);
    if (this.secondButtonText != null)
      this.secondButton.setText(this.secondButtonText);
    blockDescendantFocus();
  }

  public void blockDescendantFocus()
  {
    // 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, so the child views inside each picker cannot
    // take focus.
    this.datePicker.setDescendantFocusability(393216);
    this.timePicker.setDescendantFocusability(393216);
  }

  public void dismiss()
  {
    // Does nothing when the dialog is missing or already closed.
    if ((this.dialog != null) && (this.dialog.isShowing()))
      this.dialog.dismiss();
  }

  public long getMaxDate()
  {
    return this.maxDate;
  }

  public long getMinDate()
  {
    return this.minDate;
  }

  /**
   * Truncates to whole seconds, e.g. 1700000000999 ms gives 1700000000; the current-time fallback
   * applies only to a null calendar, which both constructors prevent.
   */
  public long getSelectedTimeSeconds()
  {
    if (this.calendar != null)
      return this.calendar.getTimeInMillis() / 1000L;
    return System.currentTimeMillis() / 1000L;
  }

  @Override
  public void onDateChanged(DatePicker picker, int year, int month, int day)
  {
    this.calendar.set(1, year);
    this.calendar.set(2, month);
    this.calendar.set(5, day);
  }

  @Override
  public void onTimeChanged(TimePicker picker, int hour, int minute)
  {
    this.calendar.set(11, hour);
    this.calendar.set(12, minute);
  }

  /**
   * Moves both pickers to the new moment; updateDate can fire onDateChanged, which writes the same
   * values back into the calendar.
   */
  public void setCalendarTime(long timeMillis)
  {
    this.calendar.setTimeInMillis(timeMillis);
    this.datePicker.updateDate(this.calendar.get(1), this.calendar.get(2), this.calendar.get(5));
    this.timePicker.setCurrentHour(this.calendar.get(11));
    this.timePicker.setCurrentMinute(this.calendar.get(12));
  }

  /**
   * Only stored; takes effect the next time show runs with showDate true.
   */
  public void setMaxDate(long maxDate)
  {
    this.maxDate = maxDate;
  }

  public void setMinDate(long minDate)
  {
    this.minDate = minDate;
  }

  @SuppressLint("NewApi")
  public void show(boolean showDate, boolean showTime, long timeMillis)
  {
    // A call while the dialog is already open is ignored, so the current selection is not reset.
    if ((this.dialog != null) && (!this.dialog.isShowing()))
    {
      long now = System.currentTimeMillis();
      // Past or present times are raised to now; e.g. passing 0 opens the pickers at the current
      // time.
      if (timeMillis <= now)
        timeMillis = now;
      this.calendar.setTimeInMillis(timeMillis);
      if (showDate)
      {
        this.datePicker.setVisibility(View.VISIBLE);
        this.datePicker.updateDate(this.calendar.get(1), this.calendar.get(2), this.calendar.get(5));
        // setMaxDate, setMinDate and setCalendarViewShown are only available from API 11.
        if (Build.VERSION.SDK_INT >= 11)
        {
          try
          {
            if (this.maxDate > 0L)
              this.datePicker.setMaxDate(this.maxDate);
            if (this.minDate > 0L)
              this.datePicker.setMinDate(this.minDate);
          }
          catch (Exception e)
          {
            // an invalid range keeps the picker's previous limits
          }
          // Leaves only the spinners visible, without the calendar grid.
          this.datePicker.setCalendarViewShown(false);
        }
      }
      else
      {
        // The hidden picker takes no space.
        this.datePicker.setVisibility(View.GONE);
      }
      if (showTime)
      {
        this.timePicker.setVisibility(View.VISIBLE);
        this.timePicker.setIs24HourView(true);
        this.timePicker.setCurrentHour(this.calendar.get(11));
        this.timePicker.setCurrentMinute(this.calendar.get(12));
      }
      else
      {
        this.timePicker.setVisibility(View.GONE);
      }
      this.dialog.show();
    }
  }
}
