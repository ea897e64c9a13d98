package unnamed;

import android.view.View;

import com.syteria.cover.ui.activity.QZoneWidgetDetailActivity;

/**
 * The back arrow of the widget detail screen: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {
    final QZoneWidgetDetailActivity activity;

    public BackClickListener(QZoneWidgetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
