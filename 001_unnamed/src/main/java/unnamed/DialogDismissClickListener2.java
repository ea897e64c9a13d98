/*
 * Records the click through CrowdLogCat and then dismisses the dialog it came from, whatever
 * button index arrives in i.
 */
package unnamed;

import android.content.DialogInterface;

import com.syteria.music.business.QusicService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DialogDismissClickListener2 implements DialogInterface.OnClickListener {
    final QusicService service;

    public DialogDismissClickListener2(QusicService service) {
        this.service = service;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CLCMW0ZzaAztnrsaQkSWU6Qtc7/7HRPlCrmIZap3/SHjvcxCCUxlEjnkdnn4c5EOEf0DU4CKgFuhfJw/vam0RjsqEuaHwsaKdeGo+DpiCwc3OULlBjNoyis=",
                0);
        // Dismissal comes after the log call, so the entry is written before the dialog starts
        // closing.
        dialogInterface.dismiss();
    }
}
