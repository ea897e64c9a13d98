/*
 * Every show, showToast, showText, showRes and similar method ends in post, which drops empty
 * text, narrows the duration to short or long, turns the type into an icon resource and builds a
 * ToastShowTask. That task runs at once on the main thread, or is queued on it from any other
 * thread. A resource id is read through the application context, and with no context the text is
 * null, so nothing is shown. The last toast is kept as a weak reference that is read and written
 * only through the synchronized accessors.
 */
package com.syteria.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.qphone.base.util.BaseApplication;

import java.lang.ref.WeakReference;

import unnamed.ToastShowTask;

/**
 * Shows the program's toasts (a {@link QZoneToast}) from any thread: each one is built and shown
 * on the main thread, and a new toast replaces the one still showing. The type a caller passes
 * picks the icon: {@link #TYPE_SUCCESS}, {@link #TYPE_FAIL}, {@link #TYPE_WARNING}, or none.
 */
public class ToastUtil {

    /**
     * TYPE_DEFAULT, and any value other than the three typed constants, gets icon 0 from iconOf.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_WARNING = 1;
    public static final int TYPE_FAIL = 4;
    public static final int TYPE_SUCCESS = 5;

    /**
     * Bound to the main looper when the class loads; post queues a task on it only when the caller
     * is on another thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Held weakly, so this field alone does not keep the stored toast from being collected; it is
     * guarded by the class lock of the two accessors.
     */
    private static WeakReference lastToast;

    private ToastUtil() {
    }

    // ---- the last toast -----------------------------------------------------------------------

    public static synchronized WeakReference getLastToast() {
        return lastToast;
    }

    public static synchronized void setLastToast(WeakReference toast) {
        lastToast = toast;
    }

    /** A new toast cancels the one still showing. */
    public static boolean shouldReplaceLast() {
        // Constant true, whatever toast is showing.
        return true;
    }

    // ---- showing ------------------------------------------------------------------------------

    private static int iconOf(int type) {
        // TYPE_SUCCESS takes the icon of the normal mode, TYPE_FAIL the error icon, and
        // TYPE_WARNING the warning icon.
        switch (type) {
            case TYPE_SUCCESS:
                return QZoneToast.getIconResByMode(QZoneToast.MODE_NORMAL);
            case TYPE_FAIL:
                return QZoneToast.getIconResByMode(QZoneToast.MODE_ERROR);
            case TYPE_WARNING:
                return QZoneToast.getIconResByMode(QZoneToast.MODE_WARNING);
            default:
                return 0;
        }
    }

    /**
     * Without an application context this gives null, which post treats as empty; an unknown resId
     * makes getString throw.
     */
    private static String text(int resId) {
        Context context = BaseApplication.getContext();
        return context != null ? context.getString(resId) : null;
    }

    private static void post(CharSequence text, int type, int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Any value but LENGTH_LONG, for example 3000 or LENGTH_SHORT, becomes LENGTH_SHORT.
        int mode = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        ToastShowTask task = new ToastShowTask(text, mode, iconOf(type), 0);
        // On the main thread the task runs before show returns; elsewhere it runs later in the
        // main queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void show(CharSequence text) {
        post(text, TYPE_DEFAULT, Toast.LENGTH_SHORT);
    }

    public static void show(int resId) {
        post(text(resId), TYPE_DEFAULT, Toast.LENGTH_SHORT);
    }

    public static void show(CharSequence text, int type) {
        post(text, type, Toast.LENGTH_SHORT);
    }

    public static void show(int resId, int type) {
        post(text(resId), type, Toast.LENGTH_SHORT);
    }

    public static void showToast(CharSequence text) {
        show(text);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(CharSequence text, int type) {
        show(text, type);
    }

    public static void showToast(int resId, int type) {
        show(resId, type);
    }

    public static void showText(CharSequence text) {
        show(text);
    }

    public static void showText(CharSequence text, int type) {
        show(text, type);
    }

    public static void showTypedToast(CharSequence text, int type) {
        show(text, type);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showRes(int resId, int type) {
        show(resId, type);
    }

    public static void showResId(int resId) {
        show(resId);
    }

    public static void showResToast(int resId) {
        show(resId);
    }

    public static void showResToast(int resId, int type) {
        show(resId, type);
    }

    public static void showToastById(int resId) {
        show(resId);
    }

    public static void showToastRes(int resId) {
        show(resId);
    }

    public static void showWithIcon(int resId, int type) {
        show(resId, type);
    }

    /** duration: Toast.LENGTH_SHORT or Toast.LENGTH_LONG. */
    public static void showWithDuration(CharSequence text, int duration) {
        post(text, TYPE_DEFAULT, duration);
    }

    public static void showResWithDuration(int resId, int duration) {
        post(text(resId), TYPE_DEFAULT, duration);
    }
}
