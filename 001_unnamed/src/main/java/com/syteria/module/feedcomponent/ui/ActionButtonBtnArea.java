/*
 * Drives a feed card's action button, which can act as a follow toggle, an install-dependent
 * open/download button, or a button that shows the server's text. Callers set recommAction and
 * feedData, and where needed operationInfo and packageName, before calling updateButtonState.
 * updateButtonState reads those fields because applyCardStyle uses them without null checks. The
 * button's current mode is kept in buttonState as 11, 22, 33 or 44.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.CellRecommAction;
import com.syteria.proxy.vipcomponent.adapter.VipEnv;

import mqq.app.MobileQQ;

public class ActionButtonBtnArea extends TextButtonArea {
    private CellOperationInfo operationInfo;
    public int buttonState;
    private String packageName;
    private BusinessFeedData feedData;

    CellRecommAction recommAction;
    public ActionButtonBtnArea(int resid, float textSize, int width, int height, Drawable normalBackground, Drawable followedBackground,
                               String normalText, String followedText, int normalTextColor, int followedTextColor) {
        // The superclass receives two null arguments and normalTextColor twice; the per-state
        // drawables and text colors are kept in this class's own fields below, and setFollowed
        // applies those.
        super(resid, textSize, width, height, normalBackground, null, null, normalText, followedText, normalTextColor, normalTextColor);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        buttonState = 0;
        // Both width fields hold AreaManager.dp60, so setFollowed keeps the same button width in
        // either state; normalBackground and followedBackground hold text colors, not drawables.
        this.normalColor = AreaManager.dp60;
        this.followedColor = AreaManager.dp60;
        this.followedDrawable = followedBackground;
        this.normalDrawable = normalBackground;
        this.normalBackground = normalTextColor;
        this.followedBackground = followedTextColor;
        setPressedStateEnabled(false);
    }

    public static ActionButtonBtnArea createFollowButton()
    {
        Drawable follow = GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableResId(707));
        Drawable followed = GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableResId(706));

        int normalTextColor = FeedResources.getColor(21);
        int followedTextColor = FeedResources.getColor(9);
        // The drawable from resource 706 becomes the normal-state background and the one from
        // resource 707 the followed-state background; the button is AreaManager.dp60 wide and
        // AreaManager.dp28 tall.
        ActionButtonBtnArea area = new ActionButtonBtnArea(63, 
                14, AreaManager.dp60, AreaManager.dp28,
                followed, follow, "关注", "已关注", normalTextColor, followedTextColor);

        return area;
    }

    public void setFeedData(BusinessFeedData feedData) {
        this.feedData = feedData;
    }
    
    public void setRecommAction(CellRecommAction recommAction) {
        this.recommAction = recommAction;
    }

    public void setOperationInfo(CellOperationInfo operationInfo) {
        this.operationInfo = operationInfo;
    }
    
    public void setPackageName(String str) {
        this.packageName = str;
    }

    protected Drawable followedDrawable;
    protected Drawable normalDrawable;

    private int normalColor;
    private int followedColor;

    private int normalBackground;
    private int followedBackground;

    /**
     * Action type 20 defers to operationInfo's action type, and a missing operationInfo gives 0.
     * Style 0 matches neither 21 nor 22, so only the buttonText branch of applyCardStyle can run
     * for it.
     */
    public void updateButtonState() {
        if (recommAction.actionType == 20) {
            applyCardStyle(operationInfo == null ? 0 : operationInfo.actionType);
        } else {
            applyCardStyle(recommAction.actionType);
        }
    }

    /**
     * Nothing changes unless feedData reports a global card-style button. Style 22 with the
     * package installed gives buttonState 22 and the open label; without it, state 11 and the
     * download label. Other styles show buttonText only when it is non-empty, otherwise the button
     * is left as it was. Only the style 21 path ends in refresh, through setFollowed.
     */
    private void applyCardStyle(int style) {
        if (feedData.isCardStyleButtonGlobal()) {
            if (style == 21) {
                setFollowed(recommAction.hasFollowed > 0);
            } else if (style == 22) {
                boolean isAppInstalled = GlobalEnv.isApkInstalled(VipEnv.getContext(), packageName);
                buttonState = isAppInstalled ? 22 : 11;
                setText(isAppInstalled ? "打开" : "下载");
                setBackgroundDrawable(normalDrawable);
            } else if (!TextUtils.isEmpty(recommAction.buttonText)) {
                setText(recommAction.buttonText);
                setBackgroundDrawable(normalDrawable);
            }
        }
    }

    /**
     * Followed sets buttonState 44 and not followed sets 33. refresh runs last, so the text,
     * background, width and color are all updated before it.
     */
    public void setFollowed(boolean followed) {
        if (followed) {
            setText("已关注");
            setBackgroundDrawable(followedDrawable);
            buttonState = 44;
            setButtonWidth(followedColor);
            setTextColor(followedBackground);
        } else {
            setText("关注");
            buttonState = 33;
            setBackgroundDrawable(normalDrawable);
            setButtonWidth(normalColor);
            setTextColor(normalBackground);
        }
        refresh();
    }
}
