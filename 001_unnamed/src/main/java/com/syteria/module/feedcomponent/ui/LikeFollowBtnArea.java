/*
 * A TextButtonArea that keeps two sets of label, icon, text color and padding, and swaps between
 * them in setFollowed before refreshing. create builds one with fixed sizes and resources.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;

import mqq.app.MobileQQ;

/**
 * Button that switches text, icon and text color between a followed and a normal state.
 */
public class LikeFollowBtnArea extends TextButtonArea {
    protected Drawable followedIcon;
    protected Drawable normalIcon;
    private int followedPadding;
    private int normalPadding;
    private int followedColor;
    private int normalColor;

    /**
     * The followed icon and both colors are stored here because super receives only the normal
     * ones.
     */
    public LikeFollowBtnArea(int textWidth, float textSize, int btnHeight, int leftMargin, Drawable icon, Drawable followedIcon, String textBg, String text, int normalTextColor, int followedTextColor) {
        // The normal text color is passed for both color arguments of super.
        super(textWidth, textSize, btnHeight, leftMargin, icon, null, null, textBg, text, normalTextColor, normalTextColor);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.normalColor = normalTextColor;
        this.followedColor = followedTextColor;
        this.followedIcon = followedIcon;
        this.normalIcon = icon;
        // No space between the icon and the text in either state, as super starts with.
        this.normalPadding = 0;
        this.followedPadding = 0;
        setHighlighted(false);
    }

    public static LikeFollowBtnArea create() {
        Drawable followedDrawable = GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableId(707));
        Drawable normalDrawable = GlobalEnv.getContext().getResources().getDrawable(FeedResources.getDrawableId(706));
        // Uses text width 63 and text size 14. The normal label goes in as textBg and the followed
        // label as text. The normal icon comes from drawable id 706 and the normal color from
        // color 21.
        return new LikeFollowBtnArea(63, 14.0f, AreaManager.dp60, AreaManager.dp28, normalDrawable, followedDrawable, "\u5173\u6ce8", "\u5df2\u5173\u6ce8", FeedResources.getColor(21), FeedResources.getColor(9));
    }

    /**
     * true shows the followed label, icon, color and padding, and false shows the normal set;
     * refresh runs after all four setters.
     */
    public void setFollowed(boolean state) {
        if (state) {
            setText("\u5df2\u5173\u6ce8");
            setDrawable(this.followedIcon);
            setTextColor(this.followedColor);
            setTextPadding(this.followedPadding);
        } else {
            setText("\u5173\u6ce8");
            setDrawable(this.normalIcon);
            setTextColor(this.normalColor);
            setTextPadding(this.normalPadding);
        }
        refresh();
    }
}
