package com.syteria.proxy.albumcomponent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.FaceData;

import mqq.app.MobileQQ;

/**
 * The header of an album's photo page (cover, title, the people in the photos, visitors and the
 * share button), laid out top to bottom; the listeners of its buttons are declared here.
 */
public abstract class AbsQZoneAlbumHeaderView extends LinearLayout {

    /** Told of a tap on the visitors button (the two names are the same tap). */
    public interface OnVisitorButtonClickListener {
        default void onVisitorButtonClick(AbsQZoneAlbumHeaderView view) {
            onButtonClick(view);
        }

        default void onButtonClick(AbsQZoneAlbumHeaderView view) {
            onVisitorButtonClick(view);
        }
    }

    /** Told of a tap on the share button. */
    public interface OnShareButtonClickListener {
        void onButtonClick(AbsQZoneAlbumHeaderView view);
    }

    /** Told of a tap on the face of one of the people in the album's photos. */
    public interface OnPeopleHeadClickListener {
        void onPeopleHeadClick(FaceData faceData);
    }

    public AbsQZoneAlbumHeaderView(Context context) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        setOrientation(VERTICAL);
    }

    public AbsQZoneAlbumHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
