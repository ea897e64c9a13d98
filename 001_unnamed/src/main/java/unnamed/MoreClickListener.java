/*
 * Routes a click either to the user home activity or to a feed recommendation header; each
 * constructor sets exactly one of the two fields and nulls the other. For the activity it shows
 * the "more" action sheet. For the header it forwards clicks on the view FeedResources maps from
 * 2222, passing the header data's button type.
 */
package unnamed;

import android.view.View;

import com.syteria.component.ActionSheetDialog;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.module.feedcomponent.ui.FeedRecommHeader;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;

public class MoreClickListener implements View.OnClickListener {
    final FeedRecommHeader owner;
    /** Set instead of owner when the listener serves the user home's "more" title button. */
    final QZoneUserHomeActivity homeActivity;

    public MoreClickListener(FeedRecommHeader header) {
        owner = header;
        homeActivity = null;
    }

    /** The user home's "more" button opens its action sheet (follow, report, ...). */
    public MoreClickListener(QZoneUserHomeActivity activity) {
        owner = null;
        homeActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity is checked first, so the header branch runs only for listeners built with a
        // header.
        if (homeActivity != null) {
            ActionSheetDialog sheet = QZoneUserHomeActivity.getMoreActionSheet(homeActivity);
            // Skips a missing sheet, one already showing, or an activity that is finishing.
            if (sheet != null && !sheet.isShowing() && !homeActivity.isFinishing()) {
                sheet.show();
            }
            return;
        }
        // Other views, and headers without data, are ignored.
        if ((view.getId() == FeedResources.getViewId(2222))
                && (FeedRecommHeader.getHeaderData(owner) != null))
            FeedRecommHeader.handleClickStatic(owner, view, FeedRecommHeader.getHeaderData(owner).
                    btnType);
    }
}
