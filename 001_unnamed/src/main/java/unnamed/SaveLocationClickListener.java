package unnamed;

import android.view.View;

import com.syteria.lbsv2.ui.QZoneMoodSelectLocation;

/**
 * A tap on the empty place list loads it again: the typed keyword is searched again, or without
 * one the places nearby are fetched.
 */
public class SaveLocationClickListener implements View.OnClickListener {
    final QZoneMoodSelectLocation location;

    public SaveLocationClickListener(QZoneMoodSelectLocation location) {
        this.location = location;
    }

    @Override
    public void onClick(View view) {
        if (this.location.listView != null) {
            this.location.listView.setRefreshing(true);
        }
    }
}
