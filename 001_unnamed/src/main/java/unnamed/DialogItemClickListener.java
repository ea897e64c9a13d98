/*
 * Handles clicks on the user home activity's action sheet items. The sheet is dismissed first, and
 * then the clicked view's id picks one of four menu handlers on the activity. Ids outside the four
 * cases only dismiss.
 */
package unnamed;

import android.view.View;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DialogItemClickListener implements View.OnClickListener {
    final QZoneUserHomeActivity activity;
    public DialogItemClickListener(final QZoneUserHomeActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
    	String trace = "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Ny1xzl4hmtvdeMSY6329KTErLOR/N/jgl7bS1whWPeulyJQfx/oAfyL";
		CrowdLogCat.getInstance().log(this, trace, 1);
        // Dismissal happens whether or not the id matches a case, and the null check lets clicks
        // through when no sheet is held.
        if (this.activity.mActionSheetDialog != null) {
            this.activity.mActionSheetDialog.dismiss();
        }
        switch (v.getId()) {
            case 203:
            	QZoneUserHomeActivity.onMenuFirst(activity);
                break;
            case 205:
            	QZoneUserHomeActivity.onMenuSecond(activity);
                break;
            case 206:
            	QZoneUserHomeActivity.onMenuThird(activity);
                break;
            case 207:
            	QZoneUserHomeActivity.onMenuFourth(activity);
                break;
        }
    }
}
