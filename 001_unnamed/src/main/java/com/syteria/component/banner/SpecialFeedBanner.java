/*
 * Shows a banner for special-care feed updates and opens the special-care feed activity when
 * tapped. initView builds a fixed label plus two extra text views, a headline and a detail line,
 * and leaves the banner hidden. setData fills those two views from a BannerStruct and asks for a
 * refresh. showBanner(true) makes the banner visible and reports the exposure through
 * BannerReporter. onClickOpen reports the click, hides the banner and starts the activity.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.component.banner.util.BannerReporter;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

/**
 * 特别关心动态 公告栏消息
 */
public class SpecialFeedBanner extends BasePushBanner {

    private TextView detailView;
    private TextView headlineView;


    public SpecialFeedBanner(Context context) {
        super(context);
        // 强制加载 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Unlike the one-argument constructor, this one does not touch MobileQQ.
     */
    public SpecialFeedBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(ViewStub viewStub) {

        ImageView darkAvatar = new ImageView(getContext());
        darkAvatar.setImageResource(2130843005);
        int avatarwidth = getResources().getDimensionPixelOffset(2131232560);
        android.widget.LinearLayout.LayoutParams avatarlp = new android.widget.LinearLayout.LayoutParams(avatarwidth, avatarwidth);
        avatarContainer.addView(darkAvatar, avatarlp);

        sampleText.setText("特别关心");
        // Weight 1 lets sampleText take the spare width of its row; the cast requires its parent
        // to use LinearLayout params.
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) sampleText.getLayoutParams();
        lp1.weight = 1;
        sampleText.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        headlineView = new TextView(getContext());
        // The headline stays on one line, capped at 80dp and cut with an ellipsis at the end, so a
        // long title cannot crowd out the detail view.
        headlineView.setSingleLine(true);
        headlineView.setEllipsize(TextUtils.TruncateAt.END);
        headlineView.setTextColor(getResources().getColor(2131296409));
        headlineView.setMaxWidth(ViewUtils.dpToPx(80.0F));
        textContainer.addView(headlineView, lp2);
        
        detailView = new TextView(getContext());
        detailView.setTextColor(getResources().getColor(2131296409));
        textContainer.addView(detailView, lp2);
        
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onClickOpen();
            }
        });

        // showBanner does nothing until initialized is set below, and the view is forced to GONE
        // anyway, so the banner starts hidden.
        boolean isVisible = QZoneConfigHelper.isBannerVisible();
        showBanner(isVisible);

        this.setVisibility(View.GONE);
        initialized = true;
    }

    @Override
    public void showBanner(boolean loadFeed) {
        if (initialized) {
            this.setVisibility(loadFeed ? View.VISIBLE : View.GONE);

            if (loadFeed) {
                // The false argument marks an exposure; onClickOpen passes true for a click.
                BannerReporter.reportBanner(getBannerType(), false);
                this.startEnterAnimation();
                hasPendingData = false;
            }
        }
    }

    /** A tap opens the special-care feeds; the banner's click is reported and it goes away. */
    private void onClickOpen() {
        BannerReporter.reportBanner(getBannerType(), true);
        hideBanner();
        android.content.Intent intent = new android.content.Intent(getContext(),
                com.syteria.feed.ui.activity.QZoneSpecialActiveFeedsActivity.class);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity.
        if (!(getContext() instanceof android.app.Activity)) {
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }

    @Override
    public void onDismiss() {
        hideBanner();
    }

    @Override
    public boolean isBannerShown() {
        return initialized && (this.getVisibility() == View.VISIBLE);
    }

    @Override
    public void setData(BannerStruct bannerStruct) {
        if (initialized) {
            // A null struct is ignored without a refresh. A non-null struct marks pending data and
            // refreshes even when uinNamePairs is null; in that case headline and detail keep
            // their earlier text. An empty title or URL also leaves the old text in place.
            if (bannerStruct != null) {
                if (bannerStruct.uinNamePairs != null) {
                    if (!TextUtils.isEmpty(bannerStruct.bannerTitle))
                        headlineView.setText(bannerStruct.bannerTitle);
                    // The detail line shows the struct's bannerUrl field as plain text.
                    if (!TextUtils.isEmpty(bannerStruct.bannerUrl))
                        detailView.setText(bannerStruct.bannerUrl);
                }
            } else
                return;
            
            hasPendingData = true;
            this.refreshDisplay();
        }
    }


    @Override
    public int getBannerType() {
        return 9;
    }

    /** The banner has no place of its own among the banners: 0, as the banners without one (FootBanner, CoverBubbleBanner) report. */
    @Override
    public int getPriority() {
        return 0;
    }
    
    @Override
    public int getBannerFlags() {
        return 1;
    }
}
