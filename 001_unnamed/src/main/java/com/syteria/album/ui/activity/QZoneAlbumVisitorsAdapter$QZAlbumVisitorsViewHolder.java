package com.syteria.album.ui.activity;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.ui.FeedDate;
import com.syteria.widget.AvatarImageView;
import com.tencent.mobileqq.widget.ShaderAnimLayout;

import mqq.app.MobileQQ;

/**
 * Caches the row's child views so recycled rows skip the findViewById lookups; filled by the
 * adapter's initViewHolder.
 */
public class QZoneAlbumVisitorsAdapter$QZAlbumVisitorsViewHolder {
    LinearLayout container;
    Button actionButton;
    FeedDate dateView;
    AvatarImageView avatarView;
    TextView nicknameView;
    TextView timeView;
    TextView infoView;
    TextView countView;
    ShaderAnimLayout animLayout;

    public QZoneAlbumVisitorsAdapter$QZAlbumVisitorsViewHolder() {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            System.out.print(MobileQQ.class);
        }
    }
}
