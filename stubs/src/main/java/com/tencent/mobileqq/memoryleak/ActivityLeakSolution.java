// Stand-in for the host messenger app's leak fixer (com.tencent.mobileqq.memoryleak.ActivityLeakSolution).
package com.tencent.mobileqq.memoryleak;

import android.app.Dialog;

/**
 * After a dialog is dismissed, drops the listeners it holds, so they (and the activity they
 * point to) are not kept alive by the dialog's pending messages.
 */
public final class ActivityLeakSolution {

    private ActivityLeakSolution() {
    }

    public static void a(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        dialog.setOnCancelListener(null);
        dialog.setOnDismissListener(null);
        dialog.setOnShowListener(null);
        dialog.setOnKeyListener(null);
    }
}
