/*
 * Handles button presses in an action sheet shown over the personal photo list. Button index 0
 * toggles the activity's share menu, and any other index does nothing. The sheet is always
 * dismissed afterwards.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZonePersonalPhotoListActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;
import com.tencent.widget.ActionSheet;

public class PersonalPhotoListActionSheetListener
    implements com.tencent.widget.ActionSheet.OnButtonClickListener
{

    final QZonePersonalPhotoListActivity activity;
    /**
     * This sheet is passed in with the activity so that the listener closes the sheet it was built
     * for.
     */
    final ActionSheet sheet;

    public void OnClick(View view, int i)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPstPpfYewA9JMl7jWVizlbZID6rbAdbHHy5Mv5tByTaAahBWMGvL61Nl5pejQadOkUdSCGLR69oQJz+uRJ7SFeKPzd6L6M46ofXc4PGLDnRFe3xTt8QVj0nuHQcSXy22We+MFXb2SxWnZCn8yt02DsDDsEplrdWVpwuwhqtYI6VRw==", 1);
        switch (i)
        {
        case 0:
            QZonePersonalPhotoListActivity.toggleShareMenu(activity);
            break;

        default:
            break;
        }
        // Runs after the switch for every index, including indexes it does not handle.
        sheet.dismissSheet();
    }

    public PersonalPhotoListActionSheetListener(QZonePersonalPhotoListActivity qzonepersonalphotolistactivity, ActionSheet actionsheet)
    {
        super();
        activity = qzonepersonalphotolistactivity;
        sheet = actionsheet;
    }
}
