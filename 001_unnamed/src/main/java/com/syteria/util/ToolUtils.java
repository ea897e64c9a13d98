/*
 * Each keyboard method resolves an InputMethodManager from the caller's context. Every showing
 * alias forwards to showSoftInput and every hiding alias to hideSoftInput, and both do nothing
 * when the context or the view is null. launchHome sends the home intent through the application
 * context.
 */
package com.syteria.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.qphone.base.util.BaseApplication;

/** The soft keyboard and the home screen. */
public class ToolUtils {

    private ToolUtils() {
    }

    /**
     * A null context gives a null manager, which makes both callers return early.
     */
    private static InputMethodManager imm(Context context) {
        return context != null ? (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
    }

    /** Focuses the view and shows the keyboard for it. */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm == null || view == null) {
            return;
        }
        // The keyboard serves the focused view, so focus is taken before the request;
        // SHOW_IMPLICIT marks it as not asked for directly by the user.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Hides the keyboard of the view's window. */
    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = imm(context);
        if (imm == null || view == null) {
            return;
        }
        // Flags 0 hide the keyboard however it was shown; a view that is not attached has a null
        // token, and then nothing is hidden.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void focusSoftInput(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void showInput(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void showSoftKeyBroad(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void hideInput(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hideKeyboard(Context context, View view) {
        hideSoftInput(context, view);
    }

    public static void hideSoftKeyBroad(Context context, View view) {
        hideSoftInput(context, view);
    }

    /** Goes to the home screen (the app stays as it is). */
    public static void launchHome() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return;
        }
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        // The application context is not an Activity, and starting an activity from it without
        // FLAG_ACTIVITY_NEW_TASK throws.
        if (!(context instanceof Activity)) {
            home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Catching RuntimeException also covers ActivityNotFoundException when no activity answers
        // the home intent.
        try {
            context.startActivity(home);
        } catch (RuntimeException e) {
            QZLog.w("ToolUtils", "no home screen");
        }
    }
}
