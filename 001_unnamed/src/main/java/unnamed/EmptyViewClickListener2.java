package unnamed;

import android.view.View;

import com.syteria.lbs.ui.activity.QZoneMoodSelectLocation;

/**
 * A tap on the empty or failed view of the place picker: the nearby places are loaded again.
 */
public class EmptyViewClickListener2 implements View.OnClickListener {

    final QZoneMoodSelectLocation activity;

    public EmptyViewClickListener2(QZoneMoodSelectLocation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.tryRefresh();
    }
}
