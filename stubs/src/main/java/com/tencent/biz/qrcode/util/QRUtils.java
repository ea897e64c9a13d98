// Stand-in for the host messenger app's code-scanner helpers: its toast.
package com.tencent.biz.qrcode.util;

import android.content.Context;
import android.widget.Toast;

import com.tencent.qphone.base.util.BaseApplication;

public class QRUtils {
    /** Shows the string resource as a short toast; the type (success, fail) is the host's icon. */
    public static void showToast(int type, int resId) {
        Context context = BaseApplication.getContext();
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show();
    }
}
