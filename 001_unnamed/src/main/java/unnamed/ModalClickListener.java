package unnamed;

import android.app.Activity;
import android.view.View;

import com.syteria.lbs.ui.activity.QZoneMoodSelectLocation;

/**
 * "Cancel" of the place picker opened as a modal: leaves without choosing a place.
 */
public class ModalClickListener implements View.OnClickListener {
    final QZoneMoodSelectLocation activity;

    public ModalClickListener(QZoneMoodSelectLocation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
