/*
 * Dialog button handler that only calls openVipPageFor with a fixed source string. Unlike
 * OpenVideoPermissionListener, it neither closes the dialog nor logs or reports the click.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.publish.ui.activity.QZonePublishMoodActivity;

import mqq.app.MobileQQ;

public class SelectOriginalVideoListener implements DialogInterface.OnClickListener{
    final QZonePublishMoodActivity parent;
    public SelectOriginalVideoListener(QZonePublishMoodActivity aa){
        parent=aa;
        if(NotDoVerifyClasses.sForceLoadMobileQQ) {MobileQQ.class.getName();}
    }

    public void onClick(DialogInterface dialog, int which) {
        QZonePublishMoodActivity.openVipPageFor(parent, "an_yuanshipin");
    }
}
