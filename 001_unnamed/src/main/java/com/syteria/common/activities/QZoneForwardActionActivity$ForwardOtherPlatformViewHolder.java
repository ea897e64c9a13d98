package com.syteria.common.activities;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.common.activities.base.QZoneFeedOperateLogic;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.network.report.ClickReport;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.tencent.mobileqq.PreciseLogCat_raven;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

/**
 * 封装转发第三方平台的逻辑
 */
public class QZoneForwardActionActivity$ForwardOtherPlatformViewHolder implements View.OnClickListener {

    // 第二、三个转发平台按钮左边距 dp单位
    private static final int MARGIN_LEFT_DP = 27;
    // 转发平台按钮上边距 dp单位
    private static final int MARGIN_TOP_DP = 12;
    // 转发平台按钮的长宽 dp单位
    private static final int ICON_SIZE_DP = 29;
    // 转发平台编号，在统计时使用
    private static final int PLATFORM_FIRST = 1;
    /**
     * Platform numbers 1 to 3 match the second argument passed to ClickReport in both onClick and
     * onResult, so changing them changes the reported platform.
     */
    private static final int PLATFORM_SECOND = 2;
    private static final int PLATFORM_THIRD = 3;

    // 布局容器
    private RelativeLayout container;
    // 第一个转发平台
    private ImageView firstIcon;
    // 第二个转发平台
    private ImageView secondIcon;
    // 第三个转发平台
    private ImageView thirdIcon;
    // 记录当前使用转发平台编号
    private int selectedPlatform = PLATFORM_FIRST;

    // 当前feed数据
    private BusinessFeedData feedData;
    /**
     * Built once in the constructor with a null last argument; bindFeedData must run before a
     * click does anything, because onClick requires feedData to be non-null.
     */
    private QZoneFeedOperateLogic operateLogic;
    private QZoneForwardActionActivity activity;

    /**
     * Any icon may be null; a null icon simply gets no click listener. The activity is kept so a
     * click can pause input and finish the screen.
     */
    public QZoneForwardActionActivity$ForwardOtherPlatformViewHolder(Context context,
                                                                     QZoneForwardActionActivity activity,
                                                                     Handler handler,
                                                                     RelativeLayout container,
                                                                     ImageView firstIcon,
                                                                     ImageView secondIcon,
                                                                     ImageView thirdIcon) {
        if (NotDoVerifyClasses.DO_VERIFY_CLASSES) {
            MobileQQ.class.getName();
        }
        PreciseLogCat_raven.getInstance()
                .traceConstructor("xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfouWNZHGHS/9B48UzYEUv8z85QO9Zzzs+R90UVFSOchwH4vXO1iLM9uwk/6xif+k9TDaz8k/008JSj2gMHxe6wszPx2elrECsQ5cenMtbRCRRiN6MThgmUSZe/aQjWOTLF/giIL+zPlQRjM0YWzwXkOGFiNzM8bbYpAqHRjVjzjxxyGlm7itMjPJWCe7jiUcjlnivA/P4xVL0=");
        this.container = container;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;

        // The holder itself is the listener for all three icons and tells them apart by view id in
        // onClick.
        if (this.firstIcon != null) {
            this.firstIcon.setOnClickListener(this);
            this.firstIcon.setClickable(true);
        }
        if (this.secondIcon != null) {
            this.secondIcon.setOnClickListener(this);
            this.secondIcon.setClickable(true);
        }
        if (this.thirdIcon != null) {
            this.thirdIcon.setOnClickListener(this);
            this.thirdIcon.setClickable(true);
        }

        operateLogic = new QZoneFeedOperateLogic(context, handler, activity, null);
        this.activity = activity;
    }

    /**
     * Keeps the feed in two places: here for the null check in onClick, and in operateLogic, which
     * does the actual sharing.
     */
    public void bindFeedData(BusinessFeedData feedData) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfouWNZHGHS/9B48UzYEUv8z85QO9Zzzs+Rof1Cl1xw4ohv8nfi3Zh/iIUF5hg73G+16lXEXxjHFDE=");
        this.feedData = feedData;
        this.operateLogic.setFeedData(feedData);
    }

    /**
     * 动态适配图标位置，如dpi不同等
     */
    public void adjustIconLayout() {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfouWNZHGHS/9B48UzYEUv8z85QO9Zzzs+RvLPBduKEDy8YKV3qFWN8gg==");

        // Only RelativeLayout params are adjusted; any other params type leaves the icon's layout
        // untouched. Sizes are in dp and converted per screen density, e.g. 29dp becomes about
        // 87px at 3x density.
        if (firstIcon != null) {
            ViewGroup.LayoutParams params = firstIcon.getLayoutParams();

            if (null != params && params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.topMargin = ViewUtils.dpToPx((float) MARGIN_TOP_DP);
                layoutParams.width = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                layoutParams.height = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                firstIcon.setLayoutParams(layoutParams);
            }
        }

        // The second and third icons also get a 27dp left margin, which the first does not.
        if (secondIcon != null) {
            ViewGroup.LayoutParams params = secondIcon.getLayoutParams();

            if (null != params && params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.topMargin = ViewUtils.dpToPx((float) MARGIN_TOP_DP);
                layoutParams.leftMargin = ViewUtils.dpToPx((float) MARGIN_LEFT_DP);
                layoutParams.width = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                layoutParams.height = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                secondIcon.setLayoutParams(layoutParams);
            }
        }

        if (thirdIcon != null) {
            ViewGroup.LayoutParams params = thirdIcon.getLayoutParams();

            if (null != params && params instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
                layoutParams.topMargin = ViewUtils.dpToPx((float) MARGIN_TOP_DP);
                layoutParams.leftMargin = ViewUtils.dpToPx((float) MARGIN_LEFT_DP);
                layoutParams.width = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                layoutParams.height = ViewUtils.dpToPx((float) ICON_SIZE_DP);
                thirdIcon.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfouWNZHGHS/9B48UzYEUv8z85QO9Zzzs+R3CzVZFlW2LwBBb3JwlzBVg==");
        // A click is ignored until a feed is bound, and also when the activity or logic is
        // missing.
        if ((v != null) && (null != operateLogic) && (null != activity) && (null != feedData)) {
            boolean result = false;
            // Input is paused before sharing starts, whichever icon was pressed.
            activity.pauseInput();
            // The platform is recorded even when sharing fails, so a later onResult reports
            // against the last icon tapped. The third report field is "1" on success and "2" on
            // failure.
            if (v.getId() == R.id.forward_other_platform_item_first) {
                result = operateLogic.shareToFirstPlatform();
                selectedPlatform = PLATFORM_FIRST;
                ClickReport.report("595", "1", result ? "1" : "2", true);
            } else if (v.getId() == R.id.forward_other_platform_item_second) {
                result = operateLogic.shareToSecondPlatform();
                selectedPlatform = PLATFORM_SECOND;
                ClickReport.report("595", "2", result ? "1" : "2", true);
            } else if (v.getId() == R.id.forward_other_platform_item_third) {
                result = operateLogic.shareToThirdPlatform();
                selectedPlatform = PLATFORM_THIRD;
                ClickReport.report("595", "3", result ? "1" : "2", true);
            }
            // The screen closes only when the share call returns true; on failure it stays open
            // for another try.
            if (result) {
                activity.cancelAndFinish();
            }
        }
    }

    /**
     * Delegates to operateLogic first, then always reports a success ("1") for the last selected
     * platform, defaulting to the first if nothing was clicked.
     */
    public void onResult(QZoneResult data) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfouWNZHGHS/9B48UzYEUv8z85QO9Zzzs+R2V135zhU/cCoDPUJHxaSvALn8A2VlZr5hj+fv7d4/3wuwhqtYI6VRw==");
        if (null != operateLogic) {
            operateLogic.handleResult(data);
            // 统计分享是否成功
            switch (selectedPlatform) {
                case PLATFORM_FIRST:
                    ClickReport.report("595", "1", "1", true);
                    break;
                case PLATFORM_SECOND:
                    ClickReport.report("595", "2", "1", true);
                    break;
                case PLATFORM_THIRD:
                    ClickReport.report("595", "3", "1", true);
                    break;
                default:
                    break;
            }
        }
    }

    public void setContainerVisible(boolean visible) {
        PreciseLogCat_raven.getInstance()
                .trace(this,
                "xuHq0qG73HUmig7pTCSqb/KcQnR5Euu9Sf/9LTfBnutygRm15vclJNlhophmf/JvVaCb89zgqAGcm1zU0UhJzudKhC8puLfouWNZHGHS/9B48UzYEUv8z85QO9Zzzs+Rmt4l5Jcm8hfRnsp/O+pb20DB8T7adDId");
        // Hidden uses GONE, so the container gives up its layout space instead of leaving a blank
        // area.
        if (null != container) {
            container.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
