package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

/**
 * Close button of the place picker opened as a modal: leaves without choosing a place.
 */
public class MoodSelectLocationCloseListener implements View.OnClickListener {
    final QZoneMoodSelectLocation activity;

    public MoodSelectLocationCloseListener(QZoneMoodSelectLocation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
