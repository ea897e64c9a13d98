/*
 * Handles a click on the VIP opening dialog, and first clears the activity's dialogShowing flag.
 * With a pending request, it lets the manager handle it and keeps the dialog marked as shown.
 * Otherwise, with a network, it starts the open flow and dismisses the dialog; without one, it
 * shows a toast and cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.vipcomponent.ui.DiamondYellowOpenActivity;
import com.syteria.module.vipcomponent.ui.VipBusinessManager;
import com.syteria.proxy.vipcomponent.adapter.VipEnv;

import java.lang.reflect.Field;

import mqq.app.MobileQQ;

public class VipBusinessDialogListener
        implements DialogInterface.OnClickListener {

    public VipBusinessDialogListener(VipBusinessManager businessManager,
    final int source, final int index, final int count,
    final int businessType) {
        manager = businessManager;
        this.source = source;
        this.index = index;
        this.count = count;
        this.extra = businessType;
        // 校验标志打开时引用 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DiamondYellowOpenActivity.dialogShowing = false;
        if (VipBusinessManager.isPending(manager)) {
            manager.handlePending();
            // 通过反射将对话框的mShowing字段设为true
            try {
                // The field is looked up only on the dialog's direct superclass. If that class
                // does not declare mShowing, the exception is printed and the dialog is left
                // unchanged.
                Field field = dialog.getClass().getSuperclass().getDeclaredField(
                        "mShowing");
                field.setAccessible(true);
                field.set(dialog, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (VipEnv.isNetworkAvailable()) {

                VipEnv.beginOpen(VipBusinessManager.getActivity(manager));

                // The four ints from the constructor are passed in order, and extra holds the
                // businessType argument.
                manager.openVip(source, index, count, extra);

                if (VipBusinessManager.shouldFinishActivity(manager)) {
                    VipEnv.finishActivity(VipBusinessManager.getActivity(manager));
                }
                // A null or empty report source is stored as an empty string before it is handed
                // to VipEnv.
                if (TextUtils.isEmpty(VipBusinessManager.getReportSource(manager)))
                {
                    VipBusinessManager.setReportSource(manager,"");
                }
                VipEnv.setReportSource(VipBusinessManager.getReportSource(manager));
                if (dialog != null)
                    dialog.dismiss();
            }else
            {
                VipEnv.showToast(VipBusinessManager.getContext(manager), 0, "\u7f51\u7edc\u65e0\u8fde\u63a5");
                if (dialog!=null)
                {
                    // This path uses cancel where the network path uses dismiss, so any cancel
                    // listener set on the dialog also runs here.
                    dialog.cancel();
                }
            }
        }

    }

    final VipBusinessManager manager;
    final int source;
    final int index;
    final int count;
    final int extra;
}
