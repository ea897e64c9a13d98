/*
 * Runs on the UI thread after FetchTask has built its Bundle, and opens the settings page. It
 * reads the page URL template from config, fills in the {type} placeholder, and passes the URL
 * with the Bundle to the scheme manager. The activity is reached only through the FetchTask that
 * created this runnable.
 */
package unnamed;

import android.os.Bundle;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.QZoneUrlCommUtils;
import com.tencent.mobileqq.PreciseLogCat_raven;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

class OpenSettingSchemeRunnable implements Runnable {
    final FetchTask fetchTask;
    final Bundle params;

    OpenSettingSchemeRunnable(FetchTask fetchTask, Bundle params) {
        this.fetchTask = fetchTask;
        this.params = params;
        // Dalvik class-verification workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        String schemeUrl;
        PreciseLogCat_raven.getInstance().log(this,
                "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+3xc97UukVsNRmnBtEaIyOj5vB9UzhS8QrlDwPm12iQ8KkgA9Tn7XR6cJUeTccxwFBWOLjblLWHlKkgA9Tn7XR6cwM4+ARu+Kd3Q5Q8UvbTJD2C1h9V6fpZzFGxyq7KRQ0=");
        // The third argument is the fallback template. Only {type} is substituted in this method;
        // {uin} and {qua} are left in the string as they are.
        schemeUrl = QzoneConfig.getInstance().getConfig("H5Url", "UgcPermitSetting",
                "http://h5.album.example/ugc/setting?_wv=3&type={type}&uin={uin}&qua={qua}");
        // Source type 0 maps to newphoto; any other value, including 1, maps to editphoto.
        String source = QZoneNewAlbumActivity.getSourceType(this.fetchTask.activity) == 0 ? "newphoto" : "editphoto";
        // The Bundle built by FetchTask is passed as-is as the extra parameters of the opened
        // scheme.
        QZoneSchemeManager.openScheme(this.fetchTask.activity,
                QZoneUrlCommUtils.replaceParam(schemeUrl, "{type}", source), 5, this.params, null, null);
    }
}
