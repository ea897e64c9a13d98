package unnamed;

import android.view.View;

import com.syteria.common.activities.base.QZoneTitleBarActivity;

/**
 * The title bar's left (back) button of a title-bar screen: goes back, as the back key does.
 */
public class LeftClickListener implements View.OnClickListener {
    final QZoneTitleBarActivity activity;

    public LeftClickListener(QZoneTitleBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
