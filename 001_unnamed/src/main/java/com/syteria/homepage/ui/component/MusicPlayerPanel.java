/*
 * Hosts a music player in the home header. attachView creates the player view, puts it first in
 * the player_group wrapper and hides the wrapper. updateUserInfo later shows the player and passes
 * it the user's music data, or hides it, depending on the relationship value. updateDisplayMode
 * stores a mode before updating.
 */
package com.syteria.homepage.ui.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.music.QQMusicManager;
import com.tencent.mobileqq.R;

import mqq.app.MobileQQ;

public class MusicPlayerPanel extends UserInfoPanel {
    public static final int MODE_COMPACT = 0x2;
    public static final int MODE_FULL = 0x4;

    private int displayMode;
    private View playerGroup;
    private View playerContainer;

    public MusicPlayerPanel(Context ctx, long uin) {
        super(ctx, uin);
        // 开关打开时引用MobileQQ类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * The stored mode is passed with every later update; HeaderPanel passes MODE_COMPACT.
     */
    public void updateDisplayMode(BusinessUserInfoData businessUserInfo, int modeForUsr) {
        this.displayMode = modeForUsr;
        updateUserInfo(businessUserInfo);
    }

    @Override
    public void updateUserInfo(BusinessUserInfoData businessUserInfo) {
        // Nothing happens when the player view could not be created or no data is given.
        if (playerContainer != null && businessUserInfo != null) {

            boolean isFriend = false;
            // Relationship values 0, 1 and 2 show the player; any other value hides it.
            switch (businessUserInfo.relationShip) {
                case 0:
                case 1:
                case 2:
                    isFriend = true;
                    break;
            }

            if (isFriend) {
                if (playerGroup != null) {
                    playerGroup.setVisibility(View.VISIBLE);
                }
                QQMusicManager.getInstance().getMusicUI().updatePlayer(playerContainer, businessUserInfo.allMusicList, businessUserInfo.musicCanPlay,
                        businessUserInfo.allMusicNums, businessUserInfo.wifiAutoPlayFlag, businessUserInfo.playMode, displayMode);
            } else {
                if (playerGroup != null) {
                    playerGroup.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void attachView(View parent, Activity activity) {
        ViewGroup wrapper = (ViewGroup) parent.findViewById(R.id.player_group);
        // When createPlayerView returns null, the wrapper is left untouched and playerGroup stays
        // null.
        playerContainer = QQMusicManager.getInstance().getMusicUI().createPlayerView(parent.getContext(), getUin());
        if (playerContainer != null) {
            wrapper.addView(playerContainer, 0);
            wrapper.setVisibility(View.GONE);
            playerGroup = wrapper;
        }
    }
}
