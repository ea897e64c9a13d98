package com.syteria.proxy.feedcomponent.manager;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * Helpers for the local ("fake") data shown before the server has confirmed an upload or a post:
 * what the uploaded photos' entries carry until the real ones arrive.
 */
public class FakeDataHelper {

    /** Key of the capture time in milliseconds in the shoot parameters of an upload. */
    private static final String KEY_CAPTURE_TIME = "capturetime";
    /** Key of the capture time as text ("yyyy:MM:dd HH:mm:ss", the camera's form). */
    private static final String KEY_SHOOT_TIME = "shoottime";
    private static final String SHOOT_TIME_FORMAT = "yyyy:MM:dd HH:mm:ss";

    public FakeDataHelper() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * The time the uploaded photo was taken, in seconds, from the shoot parameters that went with
     * the upload: the capture time in milliseconds when there, else the camera's time text; 0
     * when neither is known.
     */
    public static long getShootTime(Map<String, String> shootParams) {
        if (shootParams == null) {
            return 0L;
        }
        String capture = shootParams.get(KEY_CAPTURE_TIME);
        if (!TextUtils.isEmpty(capture)) {
            try {
                return Long.parseLong(capture.trim()) / 1000L;
            } catch (NumberFormatException e) {
                // fall back to the text form
            }
        }
        String text = shootParams.get(KEY_SHOOT_TIME);
        if (!TextUtils.isEmpty(text)) {
            try {
                Date date = new SimpleDateFormat(SHOOT_TIME_FORMAT, Locale.US).parse(text.trim());
                return date != null ? date.getTime() / 1000L : 0L;
            } catch (ParseException e) {
                return 0L;
            }
        }
        return 0L;
    }
}
