/*
 * Shows the current weather. inflateView builds the layout once, and bindData fills it from a
 * WidgetWeatherData: an icon, a temperature drawn from digit images, a text label, the city, a
 * PM2.5 line, a forecast list adapter and a background image. The temperature is split across
 * sign, tens and ones image views, and their images come from QZoneWidgetWeatherController's
 * resource lookups. If the background is already in the ImageLoader cache, it is set and reported
 * at once. Otherwise a preload starts through a separate AsyncImageView, and a
 * WeatherBackgroundListener receives the result. Static accessors expose private fields and
 * methods to helper classes that receive this detail.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.cover.business.QZoneWidgetWeatherController;
import com.syteria.cover.business.model.WidgetWeatherData;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.qphone.base.util.BaseApplication;
import com.tencent.widget.ListView;

import unnamed.WeatherBackgroundListener;
import unnamed.WeatherForecastAdapter;
import com.syteria.R;

public class QZoneCoverWidgetDetailWeather extends QZoneCoverWidgetDetail {
    private String title = null;

    private AsyncImageView backgroundView;
    private ImageView weatherIconView;

    private ImageView tempSignView;
    private ImageView tempTensView;
    private ImageView tempOnesView;

    private TextView weatherTextView;
    private TextView cityView;
    private TextView pm25View;
    /**
     * The layout's city text size in pixels, captured at inflation so bindData can restore it
     * after switching a long name to 20sp.
     */
    private float cityTextSizePx;

    private ListView forecastList;

    /**
     * Replaced in loadBackground only when the new image is not yet cached; read by helpers
     * through getBackgroundUrl.
     */
    private String backgroundUrl = "https://static.example/phone/m/app/default/android/widget/weather_detail_bg.jpg";
    /**
     * A new view is created on each uncached load, replacing the previous one.
     */
    private AsyncImageView preloadView; // 预先load背景图片

    // 以下静态方法供外部辅助类访问私有成员
    public static AsyncImageView getBackgroundView(QZoneCoverWidgetDetailWeather detail) {
        return detail.backgroundView;
    }

    public static String getBackgroundUrl(QZoneCoverWidgetDetailWeather detail) {
        return detail.backgroundUrl;
    }

    public static void applyWeatherIcon(QZoneCoverWidgetDetailWeather detail, ImageView view, int weather, int dayTime) {
        // Gives a helper the same icon rules for image views of its own.
        detail.setWeatherIcon(view, weather, dayTime);
    }

    public static void applyTemperature(QZoneCoverWidgetDetailWeather detail, ImageView sign, ImageView tensView,
            ImageView onesView, int temperature) {
        detail.setTemperature(sign, tensView, onesView, temperature);
    }

    public QZoneCoverWidgetDetailWeather(Context context) {
        super(context);
        // Also the type the base factory falls back to for unknown values.
        this.type = 0;
    }

    @Override
    public View inflateView() {
        View view = null;
        if (context == null) {
            return null;
        } else if (rootView != null) {
            view = rootView;
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.qz_item_cover_widget_detail_weather, null);
            weatherIconView = (ImageView) rootView.findViewById(R.id.qz_widget_weather_icon);
            tempSignView = (ImageView) rootView.findViewById(R.id.qz_widget_weather_temp_sign);
            tempTensView = (ImageView) rootView.findViewById(R.id.qz_widget_weather_temp_tens);
            tempOnesView = (ImageView) rootView.findViewById(R.id.qz_widget_weather_temp_ones);

            backgroundView = (AsyncImageView) rootView.findViewById(R.id.qz_widget_weather_preview);
            weatherTextView = (TextView) rootView.findViewById(R.id.qz_widget_weather_text);
            cityView = (TextView) rootView.findViewById(R.id.qz_widget_weather_city_name);
            cityTextSizePx = cityView.getTextSize();
            pm25View = (TextView) rootView.findViewById(R.id.qz_widget_weather_pm25);

            forecastList = (ListView) rootView.findViewById(R.id.qz_widget_weather_forecast_list);
            // This inflation never calls notifyLoaded; readiness comes from loadBackground's
            // cached path or its listener.
            inflated = true;

            view = rootView;
        }
        return view;
    }

    @Override
    public void bindData(Object data) {
        // Calls before inflation are dropped, as are objects of other types.
        if (data == null || !inflated || !(data instanceof WidgetWeatherData)) {
            return;
        }
        WidgetWeatherData weather = (WidgetWeatherData) data;
        QZLog.log("QZLog", "CoverWidget \t weather: " + weather.weather + ", dayTime: " + weather.dayTime
                + ", tempCurr: " + weather.tempCurr + ", pm2.5: " + weather.pm25 + ", date: " + weather.date
                + ", city: " + weather.city + ", cacheTime: " + weather.cacheTime);

        setWeatherIcon(weatherIconView, weather.weather, weather.dayTime);
        setTemperature(tempSignView, tempTensView, tempOnesView, weather.tempCurr);

        // 天气描述
        String weatherDesc = describeWeather(weather.weather);
        setTextOrEmpty(weatherTextView, weatherDesc);

        // 城市
        if (weather.city != null && weather.city.length() > 3) {
            // Names longer than three characters switch to 20sp; shorter or null names restore the
            // saved pixel size, so a reused view does not keep the smaller size. For example, a
            // four-character name gets 20sp, and a two-character name gets the layout size.
            cityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            cityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, cityTextSizePx);
        }
        setTextOrEmpty(cityView, weather.city);

        // PM2.5
        String pmInfo = weather.pm25 >= 0 ? "PM2.5" + "   " + weather.pm25 : null;
        // A negative pm25 gives null, which clears the view; 35 shows "PM2.5   35" with three
        // spaces, and 0 still shows.
        setTextOrEmpty(pm25View, pmInfo);

        // 预报
        WeatherForecastAdapter adapter = new WeatherForecastAdapter(this, context);
        adapter.setData(weather.forecasts);
        forecastList.setAdapter(adapter);

        // 背景
        loadBackground(weather.bgUrl);

        rootView.setVisibility(View.VISIBLE);
    }

    private void loadBackground(String url) {
        // An empty url only logs, so the previous background stays and notifyLoaded is not called
        // from here.
        if (TextUtils.isEmpty(url)) {
            QZLog.log("QZLog", "CoverWidget \t weather bgUrl is EMPTY!");
        } else {
            // Only a drawable already in the cache counts as ready, so notifyLoaded fires in this
            // branch alone.
            if (ImageLoader.getInstance().getCachedDrawable(url) != null) {
                backgroundView.setAsyncImage(url);
                notifyLoaded();
            } else {
                // Stored first, so getBackgroundUrl returns this url while the preload runs.
                backgroundUrl = url;
                preloadView = new AsyncImageView(context);
                WeatherBackgroundListener bgListener = new WeatherBackgroundListener(this);
                preloadView.setAsyncImageListener(bgListener);
                preloadView.setAsyncImage(url);
            }
        }
    }

    /**
     * Height is always the temperature height dimension. Width is the sign width only for the sign
     * drawable and the digit width for anything else. Missing layout params are replaced by new
     * zero-sized ones before both values are set.
     */
    private void setIconSize(int resid, ImageView iconView) {
        if (iconView != null && context != null) {
            ViewGroup.LayoutParams params = iconView.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(0, 0);
            }
            params.height = (int) context.getResources().getDimension(R.dimen.item_cover_widget_detail_weather_temp_height);
            if (resid == R.drawable.qz_widget_weather_temp_sign) {
                params.width = (int) context.getResources().getDimension(R.dimen.item_cover_widget_detail_weather_temp_sign_width);
            } else {
                params.width = (int) context.getResources().getDimension(R.dimen.item_cover_widget_detail_weather_temp_width);
            }
            iconView.setLayoutParams(params);
        }
    }

    /**
     * A resource id of zero or less hides the view with INVISIBLE, which keeps its space in the
     * layout.
     */
    private void setWeatherIcon(ImageView view, int weather, int dayTime) {
        if (view != null) {
            int resId = QZoneWidgetWeatherController.getWeatherIconRes(weather, dayTime);

            if (resId > 0) {
                view.setImageResource(resId);
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Codes 0 to 9 map to fixed labels; any other code returns null, and setTextOrEmpty then
     * clears the label.
     */
    private String describeWeather(int weather) {
        String desc = null;
        switch (weather) {
            case 0:
                desc = "晴";
                break;
            case 1:
                desc = "多云";
                break;
            case 2:
                desc = "阴";
                break;
            case 3:
                desc = "雨";
                break;
            case 4:
                desc = "雪";
                break;
            case 5:
                desc = "雾";
                break;
            case 6:
                desc = "雨夹雪";
                break;
            case 7:
                desc = "雷阵雨";
                break;
            case 8:
                desc = "沙";
                break;
            case 9:
                desc = "风";
                break;
            default:
                break;
        }
        return desc;
    }

    /**
     * Works on the absolute value. For example, -15 shows the sign, tens 1 and ones 5, while 7
     * hides the sign and tens and shows ones 7. Only two digit views exist, so for 123 tens is 12,
     * and its image comes from getDigitIconRes(12). If any of the three views is null, nothing
     * changes.
     */
    private void setTemperature(ImageView sign, ImageView tensView, ImageView onesView, int temperature) {
        if (sign == null || tensView == null || onesView == null) {
            return;
        }
        boolean negative = temperature < 0;
        temperature = Math.abs(temperature);
        int tens = temperature / 10;
        int ones = temperature % 10;

        if (negative) {
            sign.setVisibility(View.VISIBLE);
        } else {
            sign.setVisibility(View.GONE);
        }
        // Zero tens hides the tens view, so single-digit values get no leading zero.
        if (tens > 0) {
            int icon = QZoneWidgetWeatherController.getDigitIconRes(tens);
            if (icon > 0) {
                setIconSize(icon, tensView);
                tensView.setImageResource(icon);
                tensView.setVisibility(View.VISIBLE);
            } else {
                tensView.setVisibility(View.GONE);
            }
        } else {
            tensView.setVisibility(View.GONE);
        }
        // The ones digit is always looked up, even when it is 0, so a temperature of 0 still shows
        // one digit if its icon resolves.
        int icon = QZoneWidgetWeatherController.getDigitIconRes(ones);
        if (icon > 0) {
            setIconSize(icon, onesView);
            onesView.setImageResource(icon);
            onesView.setVisibility(View.VISIBLE);
        } else {
            onesView.setVisibility(View.GONE);
        }
    }

    @Override
    public String getTitle() {
        if (title == null) {
            title = BaseApplication.getContext().getResources().getString(R.string.qz_widget_name_weather);
        }
        return title;
    }


    @Override
    public View getView() {
        // Null until inflateView has succeeded.
        return rootView;
    }

}
