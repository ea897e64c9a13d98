package com.syteria.album.share.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views held per member cell so getView skips repeated findViewById lookups.
 */
public class QZoneShareAlbumMemberAdapter$ViewHodler
    {
    View itemRoot;
    ImageView avatar;
    ImageView deleteIcon;
    TextView nickname;
    }
