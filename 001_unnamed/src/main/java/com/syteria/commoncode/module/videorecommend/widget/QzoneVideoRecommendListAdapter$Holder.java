package com.syteria.commoncode.module.videorecommend.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.ui.FeedDate;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.CommonLine;
import com.tencent.component.animation.rebound.Spring;
import com.tencent.mobileqq.qzoneplayer.ui.common.VideoControllerView$OnControllerEventListener;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager$VideoPlayInfoListener;
import com.tencent.mobileqq.qzoneplayer.video.FeedAutoVideoFull;

import mqq.app.MobileQQ;

/**
 * 推荐视频列表 item 的视图持有者
 */
public class QzoneVideoRecommendListAdapter$Holder {
    final QzoneVideoRecommendListAdapter adapter;
    public RelativeLayout contentLayout;
    public LinearLayout infoLayout;
    public AsyncImageView thumbImage;
    public RelativeLayout footerLayout;
    public TextView footerText;
    public TextView titleText;
    public CellTextView descriptionText;
    public TextView timeText;
    public TextView durationText;
    public TextView playCountText;
    public TextView likeCountText;
    public FeedVideoPasterBottomAdvBanner bottomAdvBanner;
    public ImageView coverImage;
    public FeedDate dateView;
    public FeedAutoVideoFull videoPlayer;
    public AvatarImageView avatarView;
    public LinearLayout iconLayout;
    public RelativeLayout iconContainer;
    public TextView iconText;
    public ImageView iconImage;
    public CommonLine divider;

    public RelativeLayout statusLayout;
    public TextView statusText;
    public ImageView statusIcon;
    public RelativeLayout moreLayout;
    public TextView moreText;
    public ImageView moreIcon;

    public RelativeLayout countLayout;
    public TextView countText;
    public ImageView countIcon;

    public RelativeLayout operationLayout;
    public TextView operationText;
    public ImageView operationIcon;
    public Spring springAnimation;
    public FeedVideoPasterDropdownAdvBanner dropdownAdvBanner;

    public View footerView;

    public View itemView;
    public QzoneVideoRecommendListAdapter$VideoItemData videoItemData;
    public AsyncImageView secondImage;
    public TextView secondTitle;
    public ImageView secondCover;
    public CellTextView secondDescription;
    public LinearLayout secondInfoLayout;
    public RelativeLayout secondContentLayout;
    public Spring secondSpring;
    public Button secondButton;

    public View thirdView;
    public LinearLayout thirdInfoLayout;
    public RelativeLayout thirdContentLayout;
    public AsyncImageView thirdImage;
    public TextView thirdTitle;
    public ImageView thirdIcon;

    public View.OnLayoutChangeListener layoutChangeListener;
    public BaseVideoManager$VideoPlayInfoListener playInfoListener;
    public VideoControllerView$OnControllerEventListener controllerListener;

    public Button actionButton;

    /**
     * Keeps a reference to the owning adapter and starts each holder with an empty item data
     * object.
     */
    public QzoneVideoRecommendListAdapter$Holder(QzoneVideoRecommendListAdapter paramQzoneVideoRecommendListAdapter)
    {
        adapter = paramQzoneVideoRecommendListAdapter;
        // 规避 dalvik 类预校验
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
        videoItemData = new QzoneVideoRecommendListAdapter$VideoItemData();
    }
}
