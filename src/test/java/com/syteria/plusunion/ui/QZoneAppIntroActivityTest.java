/*
 * Registers one app with the union service, then opens the intro screen with that app's id as a
 * string extra, the way a feed does. It checks the shown name, summary and download label. It then
 * taps download and confirms the dialog that follows. The screen must then start a VIEW intent on
 * the app's download URL. The main looper is idled after each step so posted work has run before
 * anything is checked.
 */
package com.syteria.plusunion.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import com.syteria.R;
import com.syteria.Tap;
import com.syteria.plusunion.business.QzonePlusUnionService;
import com.syteria.plusunion.business.model.AppInfo;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app intro page, opened as a feed opens it for an app the union knows but the device lacks:
 * it shows the app and offers the download, which opens the app's download page.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneAppIntroActivityTest {
    @Test
    public void showsTheAppAndOpensItsDownloadPage() {
        AppInfo app = new AppInfo();
        app.appid = 301;
        app.appname = "Weather";
        app.summary = "Today's weather";
        app.packageName = "com.example.weather";
        app.downloadUrl = "https://apps.example.com/weather.apk";
        // The app must be in the service before the screen is built, so the screen's lookup of id
        // 301 can find it.
        QzonePlusUnionService.getInstance().putAppInfos(Collections.singletonList(app));

        // as QZoneBaseFeedActivity opens it for a feed's refer info (its app id is a string)
        Intent in = new Intent(RuntimeEnvironment.getApplication(), QZoneAppIntroActivity.class)
                .putExtra(QZoneAppIntroActivity.KEY_APP_ID, "301");
        // The extra is the string "301" while appid is the int 301, so the screen has to match the
        // two forms.
        QZoneAppIntroActivity screen = Robolectric.buildActivity(QZoneAppIntroActivity.class, in).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Weather", ((TextView) screen.findViewById(R.id.app_intro_name)).getText().toString());
        assertEquals("Today's weather", ((TextView) screen.findViewById(R.id.app_intro_summary)).getText().toString());
        Button open = (Button) screen.findViewById(R.id.app_intro_open);
        // The label is compared with the resource string rather than a literal, so the check does
        // not depend on the locale.
        assertEquals(screen.getString(R.string.qzone_app_intro_download), open.getText().toString());

        Tap.tap(open);
        ShadowLooper.idleMainLooper();
        // The download tap does not leave the screen at once: it shows a dialog that must be
        // confirmed first.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Tap.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the intent off the shadow's queue and returns null if
        // nothing was started.
        Intent download = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals(app.downloadUrl, download.getDataString());
    }
}
