/*
 * Reacts to a dialog being cancelled. onCancel logs a fixed message through the CrowdLogCat
 * singleton, then dismisses the same DialogInterface it received. The constructor stores the
 * album-editing activity in a final field.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.qun.ui.activity.QZoneQunEditAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DismissDialogCancelListener implements android.content.DialogInterface.OnCancelListener {

    public DismissDialogCancelListener(QZoneQunEditAlbumActivity qzonequnedit) {
        super();
        activity = qzonequnedit;
    }
    
    @Override
    public void onCancel(DialogInterface dialoginterface){ 
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HXV8yz5+M0W8vKcQnR5Euu9OVb1NmmPoLRfnGyQ94DkUJt2qwZbqZbij0byBXFx31P8k+U8IPDN0oSS19/kATvZ1RI5ACSFn+IGWj2EaxkP3FaMpCqQLUH/uGDfqQgjjDaimO23KRiX3j37fARJz8ShlrxIGQxMkVUaXGwfElKSCA==",1);
        dialoginterface.dismiss();
    }

    final QZoneQunEditAlbumActivity activity;
}
