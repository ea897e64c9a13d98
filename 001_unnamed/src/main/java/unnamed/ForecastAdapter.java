/*
 * Feeds weather forecast entries to a list view. Each row shows a day label, a weather icon, and
 * high and low temperatures drawn as sign, tens and ones images. Each row is inflated once and
 * then reused through a view holder stored as its tag. The weather widget's static helpers draw
 * the icon and the digits. setForecasts only swaps the list reference and does not call
 * notifyDataSetChanged, so the caller must refresh the list itself.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.cover.business.model.WidgetWeatherData;
import com.syteria.cover.ui.QZoneCoverWidgetDetailWeather;
import com.tencent.common.app.BaseApplicationImpl;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;
import java.util.Calendar;

public class ForecastAdapter extends BaseAdapter
{
  /**
   * A raw list of forecast entries. Null gives a count of zero, so the list shows no rows.
   */
  ArrayList forecasts;
  private LayoutInflater inflater;
  final QZoneCoverWidgetDetailWeather weatherWidget;

  public ForecastAdapter(QZoneCoverWidgetDetailWeather weatherWidget, Context context)
  {
    this.weatherWidget = weatherWidget;
    this.inflater = LayoutInflater.from(context);
  }

  public void setForecasts(ArrayList forecasts)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRewTu4WFrej7JuVJBx0dEGnDSln78/RsW2sc0arPW9XAJsXXl2jZk5uRcSkt/HjyeNNbvc/5t/dEP6ssYUsZQnA=", 0);
    this.forecasts = forecasts;
  }

  @Override
  public int getCount()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRewTu4WFrej7JuVJBx0dEGnDSln78/RsW2sc0arPW9XAJsXXl2jZk5tPiq0f0nHsS9Dc9Y/TTsWJ", 0);
    return this.forecasts != null ? this.forecasts.size() : 0;
  }

  @Override
  public Object getItem(int position)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRewTu4WFrej7JuVJBx0dEGnDSln78/RsW2sc0arPW9XAJsXXl2jZk5vIJpY10lKHJnOLWP7RlSBY", 0);
    // The size check only covers an empty list. On a non-empty list, an out-of-range position
    // still reaches ArrayList.get and throws.
    return this.forecasts != null ? this.forecasts.size() > 0 ? this.forecasts.get(position) : null : null;
  }

  @Override
  public long getItemId(int position)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRewTu4WFrej7JuVJBx0dEGnDSln78/RsW2sc0arPW9XAJsXXl2jZk5vIJpY10lKHJuyuBFe8LkcWnivA/P4xVL0=", 0);
    // Every row reports id 0.
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRewTu4WFrej7JuVJBx0dEGnDSln78/RsW2sc0arPW9XAJsXXl2jZk5sT291lJr9nQXE2rONeJh59ihZEFlyNFAzmNkfa473uKg==", 0);
    ForecastViewHolder holder = null;
    if (convertView == null)
    {
      // Because the parent passed is null, the inflater does not apply layout params from the row
      // layout's root element.
      convertView = this.inflater.inflate(2130903746, null);
      holder = new ForecastViewHolder(this);
      holder.dateLabel = ((TextView)convertView.findViewById(2131233719));
      holder.weatherIcon = ((ImageView)convertView.findViewById(2131233720));
      holder.tempSign = ((ImageView)convertView.findViewById(2131233725));
      holder.tempTens = ((ImageView)convertView.findViewById(2131233724));
      holder.tempOnes = ((ImageView)convertView.findViewById(2131233723));
      holder.secondTempSign = ((ImageView)convertView.findViewById(2131233726));
      holder.secondTempTens = ((ImageView)convertView.findViewById(2131233727));
      holder.secondTempOnes = ((ImageView)convertView.findViewById(2131233728));
      // Storing the holder as the tag means a recycled convertView skips all eight findViewById
      // lookups.
      convertView.setTag(holder);
    }
    else
    {
      holder = (ForecastViewHolder)convertView.getTag();
    }
    // getItem returns null only when getCount is 0, and in that case the list requests no rows.
    WidgetWeatherData.Forcast forecastItem = (WidgetWeatherData.Forcast)getItem(position);
    QZoneCoverWidgetDetailWeather.applyWeatherIcon(this.weatherWidget, holder.weatherIcon, forecastItem.code, 1);
    setDateLabel(holder.dateLabel, forecastItem.time);
    // The first sign/tens/ones triple shows the high and the second the low temperature.
    QZoneCoverWidgetDetailWeather.applyTemperature(this.weatherWidget, holder.tempSign, holder.tempTens, holder.tempOnes, forecastItem.high);
    QZoneCoverWidgetDetailWeather.applyTemperature(this.weatherWidget, holder.secondTempSign, holder.secondTempTens, holder.secondTempOnes, forecastItem.low);
    return convertView;
  }

  /**
   * Labels a forecast by the calendar day of its timestamp. If the timestamp falls on today's
   * date, today's string is used. Any other day gets one of seven weekday strings. The label is
   * made INVISIBLE, keeping its space, when the chosen string is empty.
   */
  private void setDateLabel(TextView label, int day)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRewTu4WFrej7JuVJBx0dEGnDSln78/RsW2sc0arPW9XAJsXXl2jZk5un9YyaaI3VGJDC8PlbYKM3DsEplrdWVpwuwhqtYI6VRw==", 0);
    String dateLabelString = "";
    if (label == null)
      return;
    Calendar today = Calendar.getInstance();
    Calendar nextDay = Calendar.getInstance();
    // day is given in seconds
    nextDay.setTimeInMillis(day * 1000L);
    // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH, and all three must match for
    // today's string. The same weekday one week later fails the DAY_OF_MONTH test and gets a
    // weekday name instead.
    if ((today.get(1) == nextDay.get(1)) && (today.get(2) == nextDay.get(2)) && (today.get(5) == nextDay.get(5)))
    {
      dateLabelString = BaseApplicationImpl.getContext().getString(2131559812);
    }
    else
    {
        // DAY_OF_WEEK runs from 1 (SUNDAY) to 7 (SATURDAY), so each case gives one weekday its own
        // string resource.
        switch (nextDay.get(Calendar.DAY_OF_WEEK)) {
            case 1:
                dateLabelString = BaseApplicationImpl.getContext().getString(2131559813);
                break;
            case 2:
                dateLabelString = BaseApplicationImpl.getContext().getString(2131559814);
                break;
            case 3:
                dateLabelString = BaseApplicationImpl.getContext().getString(2131559815);
                break;
            case 4:
                dateLabelString = BaseApplicationImpl.getContext().getString(2131559816);
                break;
            case 5:
                dateLabelString = BaseApplicationImpl.getContext().getString(2131559817);
                break;
            case 6:
                dateLabelString = BaseApplicationImpl.getContext().getString(2131559818);
                break;
            case 7:
                dateLabelString = BaseApplicationImpl.getContext().getString(2131559819);
                break;
            default:
                break;
        }
    }
    // The string is empty only if the chosen resource is empty or the default branch was taken.
    if (!(TextUtils.isEmpty(dateLabelString)))
    {
      label.setText(dateLabelString);
      label.setVisibility(View.VISIBLE);
    }
    else
    {
      label.setVisibility(View.INVISIBLE);
    }
  }
}
