/*
 * Runs on the weather widget's root view after its background image loads. It gives the background
 * view the background URL, starts an animation on that view and then calls the widget's
 * notifyLoaded.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syteria.cover.ui.QZoneCoverWidgetDetailWeather;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class WeatherImageRunnable
  implements Runnable
{
  final WeatherImageListener weatherListener;

  WeatherImageRunnable(WeatherImageListener weatherListener)
  {
    this.weatherListener = weatherListener;
  }

  @Override
  public void run()
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRewTu4WFrej7JuVJBx0dEGlBBzEvER+fuAHdbVISFkbu+G6hLvV0s6jrKoc++JIzo4y+YrMPdiIfpuru1t/FVVoOQsiw398em6ykj8tQc01p9XFusZm4xwqeK8D8/jFUvQ==", 0);
    // The background view is fetched through the accessor at each step rather than stored. Both
    // calls therefore act on whatever the widget returns when the runnable runs.
    QZoneCoverWidgetDetailWeather.getBackgroundView(this.weatherListener.weather).setAsyncImage(QZoneCoverWidgetDetailWeather.getBackgroundUrl(this.weatherListener.weather));
    Animation anim = AnimationUtils.loadAnimation(this.weatherListener.weather.context, 2130968669);
    QZoneCoverWidgetDetailWeather.getBackgroundView(this.weatherListener.weather).startAnimation(anim);
    // notifyLoaded comes after the image request and the animation have been started.
    this.weatherListener.weather.notifyLoaded();
  }
}
