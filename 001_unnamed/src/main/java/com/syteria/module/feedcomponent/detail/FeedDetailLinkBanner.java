/*
 * Banner on the detail page that inflates its own layout, passes the root to setView and sets a
 * LinkBannerClickListener, built around the banner, on the inner container. setUser is the only
 * method that fills in data: it stores the user, sends its uin to the avatar view and its nickname
 * to the text view. The click listener given to the constructor is kept in a public field
 * alongside the current user.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.view.AvatarImageView;
import com.syteria.proxy.feedcomponent.adapter.FLog;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.detail.AbsFeedDetailUiContainer;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;

import mqq.app.MobileQQ;

import unnamed.LinkBannerClickListener;

/**
 * 详情页中展示用户头像和昵称的横幅，点击交给点击监听处理
 * */
public class FeedDetailLinkBanner extends AbsFeedDetailUiContainer {

    public static final String TAG = "FeedDetailLinkBanner";

    AvatarImageView avatarView = null;
    CellTextView nickNameView = null;
    RelativeLayout container = null;
    public User user = null;
    Context context = null;
    public OnFeedElementClickListener clickListener;

    public FeedDetailLinkBanner(Context context, OnFeedElementClickListener clickListener) {
        super(context);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) MobileQQ.class.getName();
        this.context = context;
        this.clickListener = clickListener;
        initView();

    }

    /**
     * The local container is the inflated root and shadows the RelativeLayout field of the same
     * name. If inflation throws InflateException, the error is logged, setView is skipped and
     * every child view field stays null; the setters below allow for that.
     */
    private void initView() {
        View container = null;
        try {
            container = LayoutInflater.from(context).inflate(FeedResources.getAttrResId(1657), null);
        } catch (InflateException e) {
            FLog.error(TAG, "InflateException", e);
        }
        if (container != null) {
            setView(container);
            // 横幅容器
            this.container = (RelativeLayout) container.findViewById(FeedResources.getViewId(2283));
            this.container.setOnClickListener(new LinkBannerClickListener(this));

            //头像
            avatarView = (AvatarImageView) container.findViewById(FeedResources.getViewId(2281));
            //昵称
            nickNameView = (CellTextView) container.findViewById(FeedResources.getViewId(2282));
        }
    }

    @Override
    public void onDataBound(BusinessFeedData data) {
    }

    public void setSubtitle(String text) {
    }

    /**设置头像昵称*/
    public void setUser(User user) {
        // A null user is ignored, leaving the stored user and the views unchanged.
        if (user != null) {
            this.user = user;
            setAvatarUin(user.uin);
            setNickName(user.nickName);
        }
    }

    private void setAvatarUin(long uin) {
        if (avatarView != null) {
            avatarView.setAvatarUin(uin);
        }
    }

    private void setNickName(String nickName) {
        // A null or empty nickname keeps whatever text the view already shows.
        if (nickName != null && nickName.length() > 0) {
            if (nickNameView != null) {
                nickNameView.setText(nickName);
            }
        }
    }


}
