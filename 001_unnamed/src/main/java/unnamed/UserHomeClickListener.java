/*
 * Opens the cover store for the user home's current cover, either from a direct view click or from
 * the first button of an action sheet. showActionSheet builds the sheet with one labelled button
 * and a cancel button and stores it on the activity. The sheet's clicks come back to this
 * listener, and OnClick dismisses the sheet before acting.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.syteria.common.activities.base.IntentFactory;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class UserHomeClickListener
    implements android.view.View.OnClickListener, ActionSheet.OnButtonClickListener
{

    final QZoneUserHomeActivity activity;

    public UserHomeClickListener(QZoneUserHomeActivity qzoneuserhomeactivity)
    {
        super();
        activity = qzoneuserhomeactivity;
    }

    private void showActionSheet()
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Nwgy9H7Vn1nT1zHkTd4W/BxtChsQRULI6BPavq5a0V1DN22Rf4ARCNidMmdD5KxGH0kUa1gI578z3wnEOJ2Cuxizm05VibWmsQ+hatJa4R3Ew==", 1);
        // A sheet that is already showing is left alone, so repeated calls do not stack sheets.
        if (activity.actionSheet == null || !activity.actionSheet.isShowing())
        {
            ActionSheet actionsheet = ActionSheet.create(activity);
            actionsheet.addButtonRes(0x7f0d0b0f, 1);
            actionsheet.addCancelButton(0x7f0d0d0a);
            actionsheet.setOnButtonClickListener(this);
            actionsheet.show();
            // Stored on the activity so OnClick and later calls can find and dismiss this sheet.
            activity.actionSheet = actionsheet;
        }
    }

    /** The sheet's first button opens the cover store, as a click on the cover does. */
    @Override
    public void OnClick(View view, int which)
    {
        if (activity.actionSheet != null)
            activity.actionSheet.dismiss();
        if (which == 0)
            onClick(view);
    }

    @Override
    public void onClick(View view)
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Nwgy9H7Vn1nT1zHkTd4W/BxtChsQRULI6BPavq5a0V1DN22Rf4ARCNidMmdD5KxGH0kUa1gI578z3wnEOJ2CuxiXwsGZmWOOY/3aDxfu9c1fQ==", 1);
        // The current cover data and the value 2 go into the store intent; the result comes back
        // to the activity under request code 30330.
        Intent intent = IntentFactory.createCoverStoreIntent(activity, QZoneUserHomeActivity.getCoverManager(activity).getCoverData(), 2);
        activity.startActivityForResult(intent, 30330);
    }
}
