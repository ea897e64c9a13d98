/*
 * Handles the close control of the access request screen by recording the click under the
 * activity's page name, hiding the soft keyboard and finishing the activity. It keeps a reference
 * to the activity it closes.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.ui.activity.ApplyAccessActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import cooperation.qzone.RDMEtraMsgCollector;

import mqq.app.MobileQQ;

public class ApplyAccessCloseClickListener
        implements View.OnClickListener
{
    final ApplyAccessActivity activity;

    public ApplyAccessCloseClickListener(ApplyAccessActivity activity)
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
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ48516D8nUigd5wuXnbWpywLuTL+bQck2gHcRGZZSUDsALuSku4NIq6y46TcICDMjZzbeIccOvHCrg==");
        RDMEtraMsgCollector.getInstance().recordClick(this.activity.pageName, view);
        // The keyboard is hidden through the clicked view's window token with no extra flags,
        // before finish() closes the screen.
        ApplyAccessActivity.getInputMethodManager(this.activity).hideSoftInputFromWindow(view.getWindowToken(), 0);
        this.activity.finish();
    }
}
