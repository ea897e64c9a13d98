/*
 * Toggles the celebrity space page's action sheet menu when its control is clicked. Each click is
 * first recorded under the page owner's uin as a string, then the dialog is shown if hidden or
 * dismissed if showing.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.QZoneFamousSpaceHomePageActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class FamousSpaceMenuClickListener
        implements View.OnClickListener
{
    final QZoneFamousSpaceHomePageActivity activity;

    public FamousSpaceMenuClickListener(QZoneFamousSpaceHomePageActivity activity)
    {
        this.activity = activity;
        // class verification hack
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(View view)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID2QsQwTwWeXjWxrpEp08A7PJjgx+ujZh80fpZjAbkHZSf9RHPhH7c2i7kpLuDSKusuOk3CAgzI2c23iHHDrxwq4=");
        RDMEtraMsgCollector.getInstance().recordClick(String.valueOf(this.activity.getOwnerUin()), view);
        // With no dialog created yet, the click is only recorded and nothing is toggled.
        if (this.activity.actionSheetDialog != null)
        {
            if (this.activity.actionSheetDialog.isShowing()) {
                this.activity.actionSheetDialog.dismiss();
            } else {
                this.activity.actionSheetDialog.show();
            }
        }
    }
}
