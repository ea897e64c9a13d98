package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.Map;

import mqq.app.MobileQQ;

/**
 * The look a feed is drawn with when its owner picked a theme: text colours, whether the
 * background is dark, and theme pictures that stand in for the content's own pictures.
 */
public class CellTheme implements SmartParcelable {
    /** Main text colour on the themed background. */
    @NeedParcel
    public int majorForeColor;
    /** Colour of secondary text (time, place, references). */
    @NeedParcel
    public int minorForeColor;
    @NeedParcel
    public boolean isDeepColor;
    /** When set the content keeps its own pictures instead of the theme's. */
    @NeedParcel
    public boolean isOptPalette;
    /** Theme pictures by slot. */
    @NeedParcel
    public Map<Integer, PictureUrl> mapPhotoUrl;

    public CellTheme() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}
