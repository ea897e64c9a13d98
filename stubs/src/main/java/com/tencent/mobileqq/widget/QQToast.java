// Stand-in for the host messenger app's toast.
package com.tencent.mobileqq.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A short message over the screen. {@link #makeText} builds it like android.widget.Toast; the
 * type (0 plain, 1 failure, 2 success) prefixes the text with a sign.
 */
public class QQToast {
    public static final int ICON_DEFAULT = 0;
    public static final int ICON_ERROR = 1;
    public static final int ICON_SUCCESS = 2;

    private final Context context;
    private final CharSequence text;
    private final int duration;

    private QQToast(Context context, CharSequence text, int duration) {
        this.context = context;
        this.text = text;
        this.duration = duration;
    }

    /** A toast with the string resource {@code resId}; duration as Toast.LENGTH_*. */
    public static QQToast makeText(Context context, int resId, int duration) {
        return new QQToast(context, context.getString(resId), duration);
    }

    /** A toast of this type (ICON_*) with {@code text}; duration as Toast.LENGTH_*. */
    public static QQToast makeText(Context context, int type, CharSequence text, int duration) {
        String sign = type == ICON_ERROR ? "\u2716 " : type == ICON_SUCCESS ? "\u2714 " : "";
        return new QQToast(context, sign + (text == null ? "" : text), duration);
    }

    /** Shows the toast where the system puts toasts. */
    public Toast show() {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
        return toast;
    }

    /** Shows the toast at the top of the screen, just below a title bar of this height. */
    public Toast show(int titleBarHeight) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, titleBarHeight);
        toast.show();
        return toast;
    }
}
