/*
 * Watches the load of the weather widget's background image. On success it posts a
 * WeatherImageRunnable to the widget's root view, so the background is set and animated on the UI
 * thread. On failure it logs the widget's background URL.
 */
package unnamed;

import com.syteria.cover.ui.QZoneCoverWidgetDetailWeather;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageable;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class WeatherImageListener
  implements AsyncImageable.AsyncImageListener
{
  final QZoneCoverWidgetDetailWeather weather;

  public WeatherImageListener(QZoneCoverWidgetDetailWeather weather)
  {
    this.weather = weather;
  }

  @Override
  public void onImageStart(AsyncImageable view)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRewTu4WFrej7JuVJBx0dEGlBBzEvER+fuAHdbVISFkbu+G6hLvV0s6jrKoc++JIzo1ttKbtD6TLfg3YNYwGB9dzbDriz+7Mi9w==", 0);
  }

  @Override
  public void onImageLoaded(AsyncImageable view)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRewTu4WFrej7JuVJBx0dEGlBBzEvER+fuAHdbVISFkbu+G6hLvV0s6jrKoc++JIzo4y+YrMPdiIfpuru1t/FVVoIAbN4W3eoKQ==", 0);
    // rootView is used without a null check, so it must already be set when the load completes.
    // View.post puts the work on the view's message queue instead of running it in this callback.
    this.weather.rootView.post(new WeatherImageRunnable(this));
  }

  @Override
  public void onImageProgress(AsyncImageable view, float progress)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRewTu4WFrej7JuVJBx0dEGlBBzEvER+fuAHdbVISFkbu+G6hLvV0s6jrKoc++JIzox3nrpCYd6Md3SOn8CQUopUxTEz0lCAqna+LAGbb5Bmy", 0);
  }

  @Override
  public void onImageFailed(AsyncImageable view)
  {
    CrowdLogCat.a().a(this, "xuHq0qG73HUN5oF5YfxEU0imqT3CpDWPyW1iVRsEpTdWcKiyL7JJRewTu4WFrej7JuVJBx0dEGlBBzEvER+fuAHdbVISFkbu+G6hLvV0s6jrKoc++JIzo+eoIz1MIAPvpuru1t/FVVoIAbN4W3eoKQ==", 0);
    // The URL is read from the widget when the failure is logged, so the log shows its current
    // value.
    QZLog.i("QZLog", "Watermark \t weather load bgUrl failed: " + QZoneCoverWidgetDetailWeather.getBackgroundUrl(this.weather));
  }
}
