/*
 * Shows a location-event row: up to two avatars and one line made of up to two nicknames followed
 * by the event's description. Views are inflated once, in the constructor. setCellLBSEventData
 * stores the event, and onActivate fills the views or hides the whole row when the event, its user
 * list or its description is missing. reset drops only the data, and releaseAvatars clears the
 * avatar images separately.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.module.feedcomponent.view.AvatarImageView;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLBSEvent;
import com.syteria.proxy.feedcomponent.model.User;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.FeedLbsEventClickListener;
import com.syteria.R;

/**
 * LBS事件容器：显示最多两个用户头像和文案
 */
public class FeedLBSEvent extends BaseFeedView {

    private static final int MAX_NICKNAME_LENGTH = 20;
    private RelativeLayout container;//父亲布局
    private AvatarImageView firstAvatar;
    private AvatarImageView secondAvatar;
    private ImageView iconView;
    /** 文案 */
    private TextView contentView;
    private View.OnClickListener clickListener;

    private CellLBSEvent lbsEvent;
    private BusinessFeedData feedData;

    public static CellLBSEvent getLbsEvent(FeedLBSEvent feedLBSEvent) {
        return feedLBSEvent.lbsEvent;
    }

    private final String TAG = "FeedLBSEvent";

    public FeedLBSEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        feedContext = context;
        initViews(feedContext);
    }

    @Override
    protected boolean isVisible() {
        return lbsEvent == null;
    }

    @Override
    protected void onActivate() {
        // All four conditions must hold. Otherwise the whole row is set to GONE, and nothing in
        // this class sets it back to VISIBLE.
        if (lbsEvent != null && lbsEvent.userInfoList!=null && lbsEvent.userInfoList.size()>0 && !TextUtils.isEmpty(lbsEvent.desc)) {
            // The names and the description are joined with no separator, so users A and B give
            // "A、B" followed directly by desc.
            contentView.setText(buildNicknameText(lbsEvent.userInfoList, 2) + lbsEvent.desc);
            // A null first user clears the first avatar's image but leaves it visible. The second
            // avatar is instead hidden when there is no second non-null user.
            if (lbsEvent.userInfoList.get(0) != null) {
                bindAvatar(firstAvatar, false, lbsEvent.userInfoList.get(0).uin);
            } else {
                firstAvatar.setAsyncImage(null);
            }

            // Avatars come straight from positions 0 and 1, while buildNicknameText skips users
            // with no nickname. So for [A, B with no nickname, C], the row shows the avatars of A
            // and B but the names of A and C.
            if (lbsEvent.userInfoList.size() >= 2 && lbsEvent.userInfoList.get(1) != null) {
                bindAvatar(secondAvatar, false, lbsEvent.userInfoList.get(1).uin);
            } else {
                secondAvatar.setVisibility(View.GONE);
            }
        } else
            setVisibility(View.GONE);
    }

    public void setCellLBSEventData(BusinessFeedData feedData) {
        // feedData must be non-null, since the event is read from it here.
        lbsEvent = feedData.getCellLBSEvent();
        this.feedData = feedData;
    }

    @Override
    public void reset() {
        // Only the data is dropped; the views keep their text and avatars until the next
        // activation or a call to releaseAvatars.
        feedData = null;
        lbsEvent = null;
    }

    /**
     * 清空头像图片
     */
    public void releaseAvatars() {
        if (firstAvatar != null) {
            firstAvatar.setAsyncImage(null);
        }
        if (secondAvatar != null) {
            secondAvatar.setAsyncImage(null);
        }
    }

    private void initViews(Context context) {
        removeAllViews();
        LayoutInflater.from(context).inflate(FeedResources.getLayoutId(R.layout.feed_lbs_event), this);
        container = (RelativeLayout) findViewById(FeedResources.getViewId(R.id.feed_lbs_id_container));
        // The listener is set on the container, so a tap anywhere in the row reaches it.
        clickListener = new FeedLbsEventClickListener(this);
        container.setOnClickListener(clickListener);
        firstAvatar = (AvatarImageView) findViewById(FeedResources.getViewId(R.id.feed_lbs_id_first_avatar));
        secondAvatar = (AvatarImageView) findViewById(FeedResources.getViewId(R.id.feed_lbs_id_second_avatar));
        firstAvatar.setForeground(null);
        secondAvatar.setForeground(null);
        contentView = (TextView) findViewById(FeedResources.getViewId(R.id.feed_lbs_id_content));
        iconView = (ImageView) findViewById(FeedResources.getViewId(R.id.feed_lbs_id_next));
    }

   /**
    * 拼接昵称，以顿号分隔
    * @param userInfoList  显示的昵称列表
    * @param maxCount 显示最大数量
    * @return 文案
    */
    private String buildNicknameText(ArrayList<User> userInfoList, int maxCount) {
        String nickName = "";
        // A null or empty list, or a negative maxCount, gives the empty string. maxCount 0 also
        // gives it, because the loop then never runs.
        if (userInfoList != null && !userInfoList.isEmpty() && maxCount >= 0) {
            int count = 0;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < userInfoList.size() && count < maxCount; ++i) {
                // Null users and empty nicknames are skipped and not counted, so the separator
                // goes only between names that were actually added.
                if (userInfoList.get(i) != null &&
                        !TextUtils.isEmpty(userInfoList.get(i).nickName)) {
                    if (count > 0) {
                        builder.append("、");
                    }
                    // Each name passes through FeedEnv.truncateText with a limit of 20 before
                    // being appended.
                    builder.append(FeedEnv.truncateText(userInfoList.get(i).nickName, MAX_NICKNAME_LENGTH));
                    count++;
                }
            }
            nickName = builder.toString();
        }
        return nickName;
    }

    /**
     * 头像显示，绑定
     */
    private void bindAvatar(AvatarImageView dv, boolean showVas, long uin) {
        // Existing layout params are reused and resized in place. New wrap-content params are
        // created only when the view has none, and their size is overwritten straight away.
        ViewGroup.LayoutParams params = dv.getLayoutParams();
        if (params == null) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int size;
        // showVas selects the feed_icon_margin dimension instead of the visitor avatar size; every
        // call in this class passes false.
        if (showVas) size = FeedResources.getDimensionPixelSize(R.dimen.feed_icon_margin);
        else size = FeedResources.getDimensionPixelSize(R.dimen.feed_visitor_avatar_size);
        params.width = size;
        params.height = size;
        dv.setLayoutParams(params);
        // Making the avatar visible here undoes a GONE left by an earlier binding with fewer
        // users.
        dv.setVisibility(View.VISIBLE);
        dv.setAvatarUin(uin);
    }
}
