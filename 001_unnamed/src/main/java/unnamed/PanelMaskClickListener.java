package unnamed;

import android.view.View;

import com.syteria.qun.ui.activity.QzoneQunFeedActivity;

/**
 * A tap on the dimmed mask behind the group feed's "more" panel closes the panel.
 */
public class PanelMaskClickListener implements View.OnClickListener {
    final QzoneQunFeedActivity activity;

    public PanelMaskClickListener(QzoneQunFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QzoneQunFeedActivity.hidePanelFor(this.activity);
    }
}
