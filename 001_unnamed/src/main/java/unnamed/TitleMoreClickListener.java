package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * The publish ("+") button of the group feed's title bar: opens the publish panel, or closes it
 * when it is open.
 */
public class TitleMoreClickListener implements View.OnClickListener {
    final QzoneQunFeedActivity activity;

    public TitleMoreClickListener(QzoneQunFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePanel();
    }
}
