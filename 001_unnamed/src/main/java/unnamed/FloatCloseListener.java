/*
 * Click listener that closes the advertise video float activity it was built with; each click
 * writes a log entry and then finishes that activity.
 */
package unnamed;

import android.view.View;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.preview.QZoneAdvertiseVideoFloatActivity;
import com.tencent.mobileqq.PreciseLogCat_raven;

import mqq.app.MobileQQ;

public class FloatCloseListener
    implements android.view.View.OnClickListener
{
    final QZoneAdvertiseVideoFloatActivity activity;

    public FloatCloseListener(QZoneAdvertiseVideoFloatActivity qzoneadvertisevideofloatactivity)
    {
        activity = qzoneadvertisevideofloatactivity;
        // The flag check only touches MobileQQ's class name and has no other effect on this
        // listener.
        if (NotDoVerifyClasses.sForceLoadMobileQQ)
            MobileQQ.class.getName();
    }

    @Override
    public void onClick(View view)
    {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HVgCp+3knaD6/aIBnPImr/CedjJkJJoj4//M/NfQ5EOdOOQE/5kFE4fuTL+bQck2gGA0RxACvJogSEyuwc/ahTTJuPTXFHGEG4X6w+20nlFL6iAxcojit0UAqRI5x4UOgaeK8D8/jFUvQ==");
        activity.finish();
    }
}
