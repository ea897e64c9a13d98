package com.syteria.qun.ui.activity;

import android.content.Intent;

/**
 * Base for per-mode behaviour tied to one edit-album activity.
 */
public abstract class QZoneQunEditAlbumActivity$State
{
    protected QZoneQunEditAlbumActivity activity;

    public QZoneQunEditAlbumActivity$State(QZoneQunEditAlbumActivity paramQZoneQunEditAlbumActivity)
    {
        this.activity = paramQZoneQunEditAlbumActivity;
    }

    /**
     * Always reports RESULT_OK (-1) with the given intent and closes the activity.
     */
    public void finishWith(Intent paramIntent)
    {
        this.activity.setResult(-1, paramIntent);
        this.activity.finish();
    }

    public int getTitleRes()
    {
        return 2131365113;
    }

    public void onEnter()
    {
    }
}
