package com.syteria.proxy.covercomponent.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;

import mqq.app.MobileQQ;

/**
 * The app's resources as the cover component asks for them by name: the cover container gets
 * this to find the pictures and texts it shows.
 */
public class CoverResAdapter {

    private static volatile CoverResAdapter instance;

    private CoverResAdapter() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public static CoverResAdapter getInstance() {
        if (instance == null) {
            synchronized (CoverResAdapter.class) {
                if (instance == null) {
                    instance = new CoverResAdapter();
                }
            }
        }
        return instance;
    }

    /** The app's drawable of the name, or null when the app has none. */
    public Drawable getDrawable(String name) {
        Context context = GlobalEnv.getContext();
        int id = context == null ? 0 : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        return id == 0 ? null : context.getResources().getDrawable(id);
    }

    /** The app's text of the name, or null when the app has none. */
    public String getString(String name) {
        Context context = GlobalEnv.getContext();
        int id = context == null ? 0 : context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
