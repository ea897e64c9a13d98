package unnamed;

import com.syteria.cover.ui.QZoneCoverWidgetDetailWeather;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AsyncImageable;

/**
 * Watches the off-screen load of the weather page's background. Once the image is loaded (and so
 * cached), the page's background view shows it and the page reports itself loaded; when the load
 * fails the page still reports loaded, keeping the background it has.
 */
public class WeatherBackgroundListener implements AsyncImageable.AsyncImageListener {
    final QZoneCoverWidgetDetailWeather detail;

    public WeatherBackgroundListener(QZoneCoverWidgetDetailWeather detail) {
        this.detail = detail;
    }

    @Override
    public void onImageLoaded(AsyncImageable imageable) {
        final AsyncImageView backgroundView = QZoneCoverWidgetDetailWeather.getBackgroundView(detail);
        if (backgroundView == null) {
            detail.notifyLoaded();
            return;
        }
        backgroundView.post(new Runnable() {
            @Override
            public void run() {
                backgroundView.setAsyncImage(QZoneCoverWidgetDetailWeather.getBackgroundUrl(detail));
                detail.notifyLoaded();
            }
        });
    }

    @Override
    public void onImageFailed(AsyncImageable imageable) {
        detail.notifyLoaded();
    }
}
