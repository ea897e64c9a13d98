/*
 * Shows a weather card: a condition icon, the current temperature drawn as digit images with an
 * optional minus sign, the city, and either a PM2.5 reading or a date. bindData maps the data to
 * images through getWeatherIconId and getNumberIconId and sizes the digit images with
 * adjustIconSize. It then schedules the next MSG_REFRESH_WIDGET on the handler it was given. The
 * update time goes into the inherited pendingCount, and the refresh interval in seconds goes into
 * sequence. onDestroy and showLoadError read both fields to schedule a later refresh.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.cover.business.model.WidgetWeatherData;
import com.syteria.util.QZLog;

import java.util.Calendar;
import com.syteria.R;

public class QZoneCoverWidgetWeather extends QZoneCoverWidget
{
    /**
     * Refresh interval in seconds, used when the data gives no positive cacheTime. Delays are
     * multiplied by 1000, so 1800 means 30 minutes.
     */
    public static final int WEATHER_DEFAULT_CACHETIME = 1800;
    private ImageView weatherIcon;
    private ImageView minusIcon;
    private ImageView tensDigitIcon;
    private ImageView unitsDigitIcon;
    private TextView dateText;
    private TextView cityText;
    private TextView pm25Text;
    private TextView pmLabelText;

    public QZoneCoverWidgetWeather(Context context, Handler handler)
    {
        super(context, handler);
        widgetType = 0;
    }

    @Override
    public View createView()
    {
        View view;
        // Without a context this returns null, and on repeat calls it returns the cached view.
        // viewReady is set only after every view is found, and bindData checks it.
        if (context == null)
            view = null;
        else if (rootView != null)
        {
            view = rootView;
        }
        else
        {
            rootView = LayoutInflater.from(context).inflate(2130903875, null);
            clickView = rootView.findViewById(2131299497);
            weatherIcon = ((ImageView)rootView.findViewById(R.id.qz_cover_widgets_weather_img));
            minusIcon = ((ImageView)rootView.findViewById(R.id.qz_cover_widgets_temperature_minus));
            tensDigitIcon = ((ImageView)rootView.findViewById(R.id.qz_cover_widgets_temperature_tens_digit));
            unitsDigitIcon = ((ImageView)rootView.findViewById(R.id.qz_cover_widgets_temperature_unit_digit));
            cityText = ((TextView)rootView.findViewById(R.id.qz_cover_widgets_city_txt));
            pmLabelText = ((TextView)rootView.findViewById(R.id.qz_cover_widgets_weather_pm_txt));
            pm25Text = ((TextView)rootView.findViewById(R.id.qz_cover_widgets_weather_pm_num));
            dateText = ((TextView)rootView.findViewById(R.id.qz_cover_widgets_weather_date_txt));
            initAnimation(rootView);
            initClickListener();
            viewReady = true;
            view = rootView;
        }
        return view;
    }

    @Override
    public void bindData(Object data)
    {
        if (data != null&& viewReady)
        {
        	int night;
            // Data of any other type is ignored.
            if (!(data instanceof WidgetWeatherData))
                return;
            WidgetWeatherData wwd = (WidgetWeatherData)data;
            QZLog.i("QZLog", "Watermark \t weather: " + wwd.weather + ", dayTime: " + wwd.dayTime + ", tempCurr: " + wwd.tempCurr + ", pm2.5: " + wwd.pm25 + ", date: " + wwd.date + ", city: " + wwd.city + ", cacheTime: " + wwd.cacheTime);
            int weatherIconId = getWeatherIconId(wwd.weather, wwd.dayTime);
            // An unknown weather code gives -1. INVISIBLE keeps the icon's space in the layout,
            // unlike the GONE used for the digits.
            if (weatherIconId > 0)
            {
                weatherIcon.setImageResource(weatherIconId);
                weatherIcon.setVisibility(View.VISIBLE);
            }
            else 
            {
            	weatherIcon.setVisibility(View.INVISIBLE);
            }
            
            // The sign and the magnitude are handled separately. For example, -7 shows the minus
            // with tens 0 and units 7, and 23 gives tens 2 and units 3.
            boolean minus = wwd.tempCurr < 0;
            int absTemperature = Math.abs(wwd.tempCurr);
            int tens = absTemperature / 10;
            int units = absTemperature % 10;
            if (minus)
            {
                minusIcon.setVisibility(View.VISIBLE);
            }
            else
            	minusIcon.setVisibility(View.GONE);
            
            // A zero tens digit is hidden, so 7 shows one digit rather than 07. Here night holds
            // the digit's image id.
            if(tens > 0)
            {
                night = getNumberIconId(tens);
                if(night > 0)
                {
                    adjustIconSize(night, tensDigitIcon);
                    tensDigitIcon.setImageResource(night);
                    tensDigitIcon.setVisibility(View.VISIBLE);
                } else
                {
                    tensDigitIcon.setVisibility(View.GONE);
                }
            } else
            {
                tensDigitIcon.setVisibility(View.GONE);
            }
            // The units digit is always drawn when it has an image, so 0 degrees shows a single 0.
            night = getNumberIconId(units);
            if(night > 0)
            {
                adjustIconSize(night, unitsDigitIcon);
                unitsDigitIcon.setImageResource(night);
                unitsDigitIcon.setVisibility(View.VISIBLE);
            } else
            {
                unitsDigitIcon.setVisibility(View.GONE);
            }

            // An empty or null city clears the text, so a previous city is not left on screen.
            if(!TextUtils.isEmpty(wwd.city))
                cityText.setText(wwd.city);
            else 
                cityText.setText("");
            // A pm25 of -1 hides the PM2.5 label and number and shows the date instead. When the
            // data has no date, today's month and day are used.
            if (wwd.pm25 == -1) {
                pmLabelText.setVisibility(View.GONE);
                pm25Text.setVisibility(View.GONE);
                dateText.setVisibility(View.VISIBLE);

                String date = wwd.date;
                if (TextUtils.isEmpty(date)) {
                    date = getDefaultDateText();
                }
                dateText.setText(date);
            } else {
                // Any other value shows the PM2.5 number in place of the date.
                pm25Text.setText(wwd.pm25+"");
                pmLabelText.setVisibility(View.VISIBLE);
                pm25Text.setVisibility(View.VISIBLE);
                dateText.setVisibility(View.GONE);
            }

            showPage();
            // pendingCount is compared below with the current time in seconds since the epoch.
            pendingCount = wwd.updateTime;
            if (wwd.cacheTime > 0) {
                sequence = (int) wwd.cacheTime;
            } else {
                sequence = WEATHER_DEFAULT_CACHETIME;
            }
            if (handler != null) {
                // Cleared first, so only one refresh message from this path is pending.
                handler.removeMessages(MSG_REFRESH_WIDGET);
                int lastUpdateTime;
                int delayTime;
                lastUpdateTime = (int) (System.currentTimeMillis() / 1000) - pendingCount;
                // The delay is the time left in the interval. For example, sequence 1800 and an
                // update 600 s ago give 1200 s. An update time in the future (elapsed of 0 or
                // less) or an interval already passed both wait a full sequence.
                if(lastUpdateTime <= 0 || lastUpdateTime >= sequence)
                    delayTime = sequence;
                else
                    delayTime = sequence - lastUpdateTime;
                handler.sendEmptyMessageDelayed(MSG_REFRESH_WIDGET, delayTime * 1000);
            }
        }
    }
    
    /**
     * Month and day from the default Calendar. The +1 is needed because Calendar.MONTH counts from
     * 0.
     */
    private String getDefaultDateText() {
        Calendar calendar = Calendar.getInstance();
        return ((calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日");
    }

    private void adjustIconSize(int iconId, ImageView iconView)
    {
    	// Does nothing without a view or a context. A view with no layout params gets new ones.
    	if(iconView!=null && context!=null){
    		ViewGroup.LayoutParams lp = iconView.getLayoutParams();
    		if(lp==null){
    			lp = new ViewGroup.LayoutParams(0,0);
    		}
    		
    		// Every digit gets the same height. The width check below matches the id that
    		// getNumberIconId returns for 1.
    		lp.height = (int)context.getResources().getDimension(2131427729);
    		// 数字1的图标宽度不同
    		if(iconId == 2130840179)
    			lp.width = (int) context.getResources().getDimension(2131427718);
    		else
    			lp.width = (int) context.getResources().getDimension(2131427723);
    		
    		iconView.setLayoutParams(lp);
    	}
    }

    /**
     * Codes 0 and 1 choose between two images by whether dayTime is 0. Codes 2 to 9 map to one
     * image each, whatever dayTime is. Any other code returns -1.
     */
    public static int getWeatherIconId(int weatherCode, int dayTime)
    {
        int iconId = -1;
        switch(weatherCode)
        {
            default:
            	break;
            case 0:
            	iconId = (dayTime == 0) ? 2130840192 : 2130840199;
            	break;
            case 1:
            	iconId = (dayTime == 0) ? 2130840193 : 2130840194;
            	break;
            case 2: 
            	iconId = (dayTime == 0) ? 2130840189 : 2130840189;
            	break;
            case 5: 
            	iconId = (dayTime == 0) ? 2130840191 : 2130840191;
            	break;
            case 3: 
            	iconId = 2130840195;
            	break;
            case 9: 
            	iconId = (dayTime == 0) ? 2130840202 : 2130840202;
            	break;
            case 6: 
            	iconId = (dayTime == 0) ? 2130840197 : 2130840197;
            	break;
            case 7: 
            	iconId = (dayTime == 0) ? 2130840200 : 2130840200;
            	break;
            case 8: 
            	iconId = (dayTime == 0) ? 2130840196 : 2130840196;
            	break;
            case 4:
            	iconId = (dayTime == 0) ? 2130840198 : 2130840198;
            	break;
        }
        return iconId;
    }
    
    public static int getNumberIconId(int number)
    {
        // Reduces the number to its leading digit, so 37 becomes 3. A negative number falls to the
        // default case and returns -1.
        for(;number >= 10; number /= 10);
        int iconId = -1;
        switch(number)
        {
	        default:
	        	break;
	        case 0:
	        	iconId = 2130840178;
	        	break;
	        case 1:
	        	iconId = 2130840179;
	        	break;
	        case 2:
	        	iconId = 2130840180;
	        	break;
	        case 3:
	        	iconId = 2130840181;
	        	break;
	        case 4:
	        	iconId = 2130840182;
	        	break;
	        case 5:
	        	iconId = 2130840183;
	        	break;
	        case 6:
	        	iconId = 2130840184;
	        	break;
	        case 7:
	        	iconId = 2130840185;
	        	break;
	        case 8:
	        	iconId = 2130840186;
	        	break;
	        case 9:
	        	iconId = 2130840187;
        }
        return iconId;
    }

    @Override
    public void onDestroy()
    {
        // Only a displayed widget reschedules. If the interval has already passed, the refresh is
        // sent at once instead of waiting.
        if(displayed)
        {
            int lastUpdateTime,delayTime;
            lastUpdateTime = (int) (System.currentTimeMillis() / 1000) - pendingCount;
            if (lastUpdateTime >= sequence) {
                if (handler != null) {
                    handler.sendEmptyMessage(MSG_REFRESH_WIDGET);
                }
                return ;
            }
            // Otherwise it waits out the rest of the interval, for example 1800 - 600 = 1200 s. An
            // elapsed time of 0 or less waits a full interval.
            if (lastUpdateTime > 0) {
                delayTime = sequence - lastUpdateTime;
            }else{
            	delayTime = sequence;
            }
            QZLog.i("QZLog", "Watermark \t refresh weather delay: " + delayTime + ", lastUpdateTime: " + DateUtils.formatDateTime(context, pendingCount * 1000L, 145));
            if (handler != null) {
                handler.sendEmptyMessageDelayed(MSG_REFRESH_WIDGET, delayTime * 1000);
            }
        }
    }

    @Override
    public void showLoadError(String msg)
    {
        // After a load error, a displayed widget retries after one full interval, for example 1800
        // s, then defers to the base showLoadError. A sequence of 0 or less skips the retry.
        if(displayed && sequence > 0 && handler != null)
        {
            handler.sendEmptyMessageDelayed(MSG_REFRESH_WIDGET, sequence * 1000);
        }
        super.showLoadError(msg);
    }
}
