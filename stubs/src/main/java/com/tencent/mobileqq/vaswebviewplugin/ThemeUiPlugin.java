// Stand-in for the host messenger app's web view plug-in of its themes (skins).
package com.tencent.mobileqq.vaswebviewplugin;

import android.content.Context;

import com.tencent.mobileqq.webviewplugin.WebViewPlugin;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * The web view plug-in of the host's theme pages. The plug-in reads the host's current theme from
 * it: {@link #getReportCurrThemeName()}.
 */
public class ThemeUiPlugin extends WebViewPlugin {
    /** Preferences the host keeps its theme in. */
    static final String PREFS = "theme";
    static final String KEY_CURRENT = "current_theme";
    /** Report name of the host's default theme. */
    public static final String DEFAULT_THEME = "default_theme";

    /** Report name of the theme the host shows (e.g. "default_theme"). */
    public static String getReportCurrThemeName() {
        Context context = BaseApplication.getContext();
        if (context == null) {
            return DEFAULT_THEME;
        }
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CURRENT, DEFAULT_THEME);
    }
}
