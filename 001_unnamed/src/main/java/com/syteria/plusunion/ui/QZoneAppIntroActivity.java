/*
 * Shows one app of the union by its id. onCreate reads the "appid" extra, which may be an Integer
 * or a value that parses as one, and looks the app up in QzonePlusUnionService. If the app is
 * unknown, the page closes; otherwise bind fills the title, icon, name and summary, and sets up
 * the open-or-download button. Static helpers expose the app and pick between a download dialog
 * and a toast for callers that hold the activity.
 */
package com.syteria.plusunion.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.syteria.R;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.plusunion.business.model.AppInfo;
import com.syteria.widget.AsyncImageView;

import unnamed.AppDownloadClickListener;
import unnamed.AppIntroOpenClickListener;
import unnamed.IntroDialogClickListener;

/**
 * The introduction page of an app of the app union, opened from a feed or a detail page of the
 * app (the app id in the extra "appid"): the app's icon, name and summary, and a button that
 * opens the app when it is installed or else offers to download it.
 */
public class QZoneAppIntroActivity extends QZoneTitleBarActivity {
    /**
     * The three names share the single key "appid", so callers using any of them write the same
     * extra.
     */
    public static final String EXTRA_APP_ID = "appid";
    public static final String KEY_APP_ID = EXTRA_APP_ID;
    public static final String INTENT_APPID_KEY = EXTRA_APP_ID;

    private AppInfo appInfo;

    public static AppInfo getAppInfo(QZoneAppIntroActivity activity) {
        return activity.appInfo;
    }

    /** Offers to download the app: the download opens the app's download page. */
    public static void showDownloadDialog(QZoneAppIntroActivity activity) {
        // A dialog must not be built on a finishing activity. The null check covers calls made
        // before onCreate found an app.
        if (activity.isFinishing() || activity.appInfo == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(activity.appInfo.appname)
                .setMessage(activity.getString(R.string.qzone_app_intro_download_message))
                .setPositiveButton(activity.getString(R.string.qzone_app_intro_download), new AppDownloadClickListener(activity))
                .setNegativeButton(activity.getString(R.string.cancel), new IntroDialogClickListener(activity))
                .show();
    }

    /** The app can be neither opened nor downloaded: says so. */
    public static void handleAppUnavailable(QZoneAppIntroActivity activity) {
        // The dialog appears only when there is a download URL. Otherwise a toast is shown, so the
        // user always gets an answer.
        if (activity.appInfo != null && !TextUtils.isEmpty(activity.appInfo.downloadUrl)) {
            showDownloadDialog(activity);
        } else {
            activity.showToast(activity.getString(R.string.qzone_app_intro_unavailable));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qzone_app_intro);
        // The intent or its extras may be missing. In that case id stays null and appId stays 0.
        Object id = getIntent() == null || getIntent().getExtras() == null ? null : getIntent().getExtras().get(EXTRA_APP_ID);
        int appId = 0;
        if (id instanceof Integer) {
            appId = (Integer) id;
        } else if (id != null) {
            try {
                // A non-Integer extra is read through its text form. For example, the String
                // "2344" gives 2344, while "abc" falls back to 0.
                appId = Integer.parseInt(String.valueOf(id));
            } catch (NumberFormatException e) {
                appId = 0;
            }
        }
        // An unknown id, including the 0 left by a missing or unreadable extra, yields null. The
        // page then finishes before bind, so bind can rely on appInfo being non-null.
        appInfo = QzonePlusUnionService.getInstance().getAppInfo(appId);
        if (appInfo == null) {
            finish();
            return;
        }
        bind();
    }

    private void bind() {
        // titleTextView comes from the title-bar base class and is null-checked here.
        if (titleTextView != null) {
            titleTextView.setText(appInfo.appname);
        }
        AsyncImageView icon = (AsyncImageView) findViewById(R.id.app_intro_icon);
        if (icon != null && !TextUtils.isEmpty(appInfo.iconUrl)) {
            icon.setAsyncImage(appInfo.iconUrl);
        }
        TextView name = (TextView) findViewById(R.id.app_intro_name);
        if (name != null) {
            name.setText(appInfo.appname);
        }
        TextView summary = (TextView) findViewById(R.id.app_intro_summary);
        if (summary != null) {
            summary.setText(appInfo.summary);
        }
        Button open = (Button) findViewById(R.id.app_intro_open);
        if (open != null) {
            // The label reflects whether the app is installed at bind time. It is not updated if
            // the install state changes while the page is open.
            int label = QzonePlusUnionService.getInstance().isInstalled(appInfo)
                    ? R.string.qzone_app_intro_open : R.string.qzone_app_intro_download;
            open.setText(getString(label));
            open.setOnClickListener(new AppIntroOpenClickListener(this));
            open.setVisibility(View.VISIBLE);
        }
    }
}
