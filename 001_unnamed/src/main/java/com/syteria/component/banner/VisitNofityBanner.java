/*
 * Shows a banner about recent visitors to the user. initView inflates the stub, caches its child
 * views, two dimensions, two animations and a click listener, and sets initialized only when every
 * view is found. updateData loads the visitors from a BannerStruct; for banner type 11 it builds
 * one avatar for the first user and shows that user's visit text, then sets pendingShow and calls
 * showIfReady. setVisible shows or hides the root view and, when showing, starts an animation and
 * sends a report. The static accessors give the listener classes in another package access to the
 * private state, and every instance method here does nothing useful until initView has succeeded.
 */
package com.syteria.component.banner;

import NS_MOBILE_MAIN_PAGE.s_user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.cover.business.model.WidgetVisitorsData;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.widget.AvatarImageView;

import java.util.ArrayList;

import unnamed.VisitNofityBannerInAnimationListener;
import unnamed.VisitNofityBannerOutAnimationListener;
import unnamed.VisitNofityBannerClickListener;

public class VisitNofityBanner extends Banner
{
    private LinearLayout avatarContainer;
    public BannerStruct bannerData;
    private View contentView;
    private View.OnClickListener clickListener;
    private Animation inAnimation;
    private TextView infoText;
    private Animation outAnimation;
    private int padding;
    private int position;
    private View rootView;
    private int spareCount;
    private int total;
    private int avatarSize;
    private TextView nameText;
    /**
     * Starts at 1 and is read and changed only through the static accessors below.
     */
    private int visitIndex = 1;
    private ArrayList visitors;
    /**
     * Number of loaded users, capped at 3 by loadVisitors even when more are held in visitors.
     */
    private int visitorCount = 0;

    // Accessors for the listener classes outside this package
    public static int getVisitIndex(VisitNofityBanner banner)
    {
        return banner.visitIndex;
    }

    /**
     * Returns the value it stores, the way an assignment expression does.
     */
    public static int setVisitIndex(VisitNofityBanner banner, int visitIndex)
    {
        banner.visitIndex = visitIndex;
        return visitIndex;
    }

    public static View.OnClickListener getClickListener(VisitNofityBanner banner)
    {
        return banner.clickListener;
    }

    public static View getContentView(VisitNofityBanner banner)
    {
        return banner.contentView;
    }

    public static Animation getOutAnimation(VisitNofityBanner banner)
    {
        return banner.outAnimation;
    }

    public static LinearLayout getAvatarContainer(VisitNofityBanner banner)
    {
        return banner.avatarContainer;
    }

    public static TextView getNameText(VisitNofityBanner banner)
    {
        return banner.nameText;
    }

    public static ArrayList getVisitors(VisitNofityBanner banner)
    {
        return banner.visitors;
    }

    public static int getVisitorCount(VisitNofityBanner banner)
    {
        return banner.visitorCount;
    }

    public static int setPosition(VisitNofityBanner banner, int position)
    {
        banner.position = position;
        return position;
    }

    public static View getRootView(VisitNofityBanner banner)
    {
        return banner.rootView;
    }

    public static Animation getInAnimation(VisitNofityBanner banner)
    {
        return banner.inAnimation;
    }

    public static TextView getInfoText(VisitNofityBanner banner)
    {
        return banner.infoText;
    }

    public static int getAvatarSize(VisitNofityBanner banner)
    {
        return banner.avatarSize;
    }

    public static int getPadding(VisitNofityBanner banner)
    {
        return banner.padding;
    }

    // Returns the current index, then advances it
    public static int incrementVisitIndex(VisitNofityBanner banner)
    {
        return banner.visitIndex++;
    }

    public static int getPosition(VisitNofityBanner banner)
    {
        return banner.position;
    }

    public static int getTotal(VisitNofityBanner banner)
    {
        return banner.total;
    }

    public VisitNofityBanner(Context context)
    {
        super(context);
    }

    @Override
    public int getPriority()
    {
        return 300;
    }

    @Override
    public int getType()
    {
        // Matches the case 11 branch in updateData, the only banner type that gets an avatar.
        return 11;
    }

    @Override
    public void initView(ViewStub viewStub)
    {
        // With a null stub nothing is inflated, initialized stays false and every later call is
        // skipped.
        if (viewStub != null)
        {
            this.rootView = viewStub.inflate();
            this.contentView = this.rootView.findViewById(2131301806);
            this.avatarContainer = ((LinearLayout)this.rootView.findViewById(2131301778));
            this.padding = getResources().getDimensionPixelOffset(2131493672);
            this.avatarSize = getResources().getDimensionPixelOffset(2131493689);
            this.infoText = ((TextView)this.rootView.findViewById(2131301780));
            this.nameText = ((TextView)this.rootView.findViewById(2131301779));
            // All five views must exist before the animations and listeners are built. Otherwise
            // initialized stays false and no method touches these fields.
            if ((this.rootView != null) && (this.contentView != null) && (this.avatarContainer != null) && (this.infoText != null) && (this.nameText != null))
            {
                Object listener = new VisitNofityBannerInAnimationListener(this);
                this.inAnimation = AnimationUtils.loadAnimation(getContext(), 2130968643);
                this.inAnimation.setAnimationListener((Animation.AnimationListener)listener);
                listener = new VisitNofityBannerOutAnimationListener(this);
                this.outAnimation = AnimationUtils.loadAnimation(getContext(), 2130968642);
                this.outAnimation.setAnimationListener((Animation.AnimationListener)listener);
                this.clickListener = new VisitNofityBannerClickListener(this);
                this.initialized = true;
            }
        }
    }

    @Override
    public boolean isShowing()
    {
        // The initialized check comes first, so rootView is never read while it may still be null.
        return (this.initialized) && (this.rootView.getVisibility() == View.VISIBLE);
    }

    public boolean loadVisitors(BannerStruct bannerStruct)
    {
        boolean loaded = false;
        if (bannerStruct != null)
        {
            // total takes the server's visit count, which can differ from the number of users in
            // the list.
            this.total = bannerStruct.visitCount;
            if (this.visitors == null)
                this.visitors = new ArrayList();
            ArrayList users = bannerStruct.userList;
            // For example, 5 users give visitorCount 3, yet the loop below still appends all 5
            // entries.
            this.visitorCount = users.size();
            if (this.visitorCount > 3)
                this.visitorCount = 3;
            this.bannerData = bannerStruct;
            // Appends to any entries already held, because the list is created once and not
            // cleared here.
            for (int i = 0; i < users.size(); i++)
            {
                s_user user = (s_user)users.get(i);
                WidgetVisitorsData.WidgetVistor visitor = new WidgetVisitorsData.WidgetVistor();
                visitor.uin = user.uin;
                // vtime is narrowed to int by the cast.
                visitor.visit_time = (int)user.vtime;
                this.visitors.add(visitor);
            }
            // An empty user list still updates total and bannerData, but the method returns false.
            if (users.size() != 0)
                loaded = true;
        }
        return loaded;
    }

    @Override
    public void setVisible(boolean visible)
    {
        if (this.initialized)
        {
            // The root view is set to GONE rather than INVISIBLE when hidden, so it takes no
            // layout space.
            this.rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (visible)
            {
                // Clearing pendingShow means a later showIfReady does not show the banner a second
                // time until updateData sets it again.
                this.rootView.startAnimation(this.outAnimation);
                this.pendingShow = false;
                ClickReport.reportTripleFlag("302", "14", "210", false);
            }
        }
    }

    @Override
    public void updateData(BannerStruct bannerStruct)
    {
        QZLog.d("visitNotify", "come to updateBannerData.");
        // Because of short-circuit evaluation, loadVisitors runs only when the banner is
        // initialized and the data is non-null, so no state changes otherwise.
        if ((this.initialized) && (bannerStruct != null) && (loadVisitors(bannerStruct)))
        {
            this.contentView.setVisibility(View.VISIBLE);
            // Clearing the container first stops repeated updates from stacking avatars.
            this.avatarContainer.removeAllViews();
            switch (bannerStruct.bannerType)
            {
            case 11:
                this.nameText.setVisibility(View.GONE);
                AvatarImageView avatarView = new AvatarImageView(getContext());
                if ((bannerStruct != null) && (bannerStruct.userList.size() > 0))
                {
                    avatarView.setUin(bannerStruct.userList.get(0).uin);
                    QZLog.d("VisitNotify", "uin:" + bannerStruct.userList.get(0).uin + "visit info:" + bannerStruct.userList.get(0).visit_info);
                    // When the visit text is empty, infoText keeps whatever text and visibility it
                    // had before.
                    if (!TextUtils.isEmpty(bannerStruct.userList.get(0).visit_info))
                    {
                        this.infoText.setText(bannerStruct.userList.get(0).visit_info);
                        this.infoText.setVisibility(View.VISIBLE);
                    }
                    // The avatar is square, avatarSize on each side, with padding as its left
                    // margin.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.avatarSize, this.avatarSize);
                    layoutParams.setMargins(this.padding, 0, 0, 0);
                    this.avatarContainer.addView(avatarView, layoutParams);
                    // The click listener is attached only in this branch, so other banner types
                    // get none from this method.
                    this.contentView.setOnClickListener(this.clickListener);
                }
                break;
            default:
                break;
            }
            // The flag is set before showIfReady is called, so that call can see the banner is
            // waiting to be shown.
            this.pendingShow = true;
            showIfReady();
        }
    }
}
