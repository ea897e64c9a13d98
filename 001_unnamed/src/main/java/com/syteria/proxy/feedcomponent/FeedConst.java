package com.syteria.proxy.feedcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;

import mqq.app.MobileQQ;

/**
 * Sizes shared by the feed views, in pixels, worked out once from the screen density when the
 * class loads.
 */
public class FeedConst {

    private FeedConst() {
    }

    public static class UI {
        /** Width of the frame drawn round pictures and cards: 1dp. */
        public static final int BORDER_WIDTH = Math.max(1, (int) (1.0F * GlobalEnv.getDensity()));
        /** Same frame width as a float for canvas drawing. */
        public static final float borderWidth = BORDER_WIDTH;
        /** Stroke of a picture's outline: half a dp, at least one pixel. */
        public static final float OUTLINE_WIDTH = Math.max(1.0F, 0.5F * GlobalEnv.getDensity());
        /** A medal next to a name: 24 by 15 dp. */
        public static final int MEDAL_WIDTH = (int) (24.0F * GlobalEnv.getDensity());
        public static final int MEDAL_HEIGHT = (int) (15.0F * GlobalEnv.getDensity());
        /** The square thumbnail left of a shared link: 70dp, or 50dp in the compact style. */
        public static final int LEFT_THUMB_SIZE = (int) (70.0F * GlobalEnv.getDensity());
        public static final int LEFT_THUMB_SIZE_ALT = (int) (50.0F * GlobalEnv.getDensity());

        private UI() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }
}
