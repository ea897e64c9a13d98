/*
 * Dismisses the dialog whenever one of its buttons is clicked, after logging the click, without
 * reading the stored intro activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.plusunion.ui.QZoneAppIntroActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class IntroDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    final QZoneAppIntroActivity activity;

    public IntroDialogClickListener(QZoneAppIntroActivity qzoneappintroactivity)
    {
        activity = qzoneappintroactivity;
    }

    /**
     * The button index i is ignored, so every button leads to the same dismiss.
     */
    public void onClick(DialogInterface dialoginterface, int i)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HV/RHjS+tTIqWBgKEShn0tVSlLYij3XSA9y+bsOw/iCCaINM+G9Arb1tOopauooJgwNTumt5TnIZGJjQf1B5sY8NoN4kM0yTfs6F0UsbATZn871k1DhMPfUk3F8S3OJYH/3OlQJdrzM+ooRp8WMhGh67Y55H/kzs3OYF/56CS+VI9x1mbngFvSpaV28JdSJgC4=", 1);
        dialoginterface.dismiss();
    }
}
