package unnamed;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.cover.ui.activity.QZoneCoverPreviewActivity;

import android.view.View;

/**
 * The right button of the cover preview when it was opened for a single cover by its id: opens
 * the cover store (request REQUEST_CODE_COVER_STORE) to see the other covers.
 */
public class TitleRightClickListener3 implements View.OnClickListener {
    final QZoneCoverPreviewActivity activity;

    public TitleRightClickListener3(QZoneCoverPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(IntentFactory.createCoverStoreIntent(activity, null, activity.from),
                QZoneCoverPreviewActivity.REQUEST_CODE_COVER_STORE);
    }
}
