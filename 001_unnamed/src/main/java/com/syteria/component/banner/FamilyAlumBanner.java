package com.syteria.component.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.feed.business.model.BannerStruct;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

import unnamed.FamilyIconClickListener;
import unnamed.FamilyRootClickListener;
import com.syteria.R;

/**
 * 家族相册入口banner
 */
public class FamilyAlumBanner extends Banner {
    /**
     * Set in inflateView. They are used only once inflated is true.
     */
    private View rootView;
    private TextView buttonText;
    private CellTextView descriptionText, secondaryText;

    // 广告位数据
    private BannerStruct currentStruct = null;

    // Accessors for the listener classes.
    public static View getBannerView(FamilyAlumBanner banner) {
        return banner.rootView;
    }

    /**
     * Read by the click listeners so they act on the last bound struct. This is null until the
     * first bindData.
     */
    public static BannerStruct getCurrentStruct(FamilyAlumBanner banner) {
        return banner.currentStruct;
    }

    public FamilyAlumBanner(Context context) {
        super(context);
    }

    @Override
    public void inflateView(ViewStub familyAlumViewStub) {
        if (familyAlumViewStub != null) {
            rootView = familyAlumViewStub.inflate();

            if (rootView == null) {
                return;
            }

            buttonText = (TextView) rootView.findViewById(R.id.family_vip_button);
            ImageView icon = (ImageView) rootView.findViewById(R.id.family_vip_icon);
            descriptionText = (CellTextView) rootView.findViewById(R.id.family_vip_text);
            secondaryText = (CellTextView) rootView.findViewById(R.id.family_vip_text_secondary);

            // These listeners are attached before the text view check, so they stay attached even
            // when that check leaves the banner uninflated.
            rootView.setOnClickListener(new FamilyRootClickListener(this));
            icon.setOnClickListener(new FamilyIconClickListener(this));

            if (buttonText == null || descriptionText == null || secondaryText == null) {
                return;
            }

            // we need to set following components to unclickable;
            descriptionText.setClickable(false);
            // Both text views are made non-clickable so they do not take taps meant for the root
            // view.
            descriptionText.setLongclickable(false);
            secondaryText.setClickable(false);
            secondaryText.setLongclickable(false);

            rootView.setVisibility(View.GONE);
            inflated = true;

        }
    }

    /**
     * Model binding
     *
     * @param model the model provided to bind
     */
    @Override
    public void bindData(BannerStruct model) {
        // model must be non-null here. currentStruct and needsDisplay are updated for every
        // model, even one of an unknown type.
        if (model != null && inflated) {
            currentStruct = model;
            needsDisplay = true;
            // Type 1 shows the button and the description. Type 2 shows only the secondary line,
            // using the same description. Any other type keeps the previous layout and texts.
            // The family album's banner comes as a plain banner struct: its style in bannerType,
            // the button text in bannerText, the description in bannerDesc.
            switch (model.bannerType) {

                case 1:

                    secondaryText.setVisibility(View.GONE);
                    buttonText.setVisibility(View.VISIBLE);
                    descriptionText.setVisibility(View.VISIBLE);
                    buttonText.setText(model.bannerText);
                    descriptionText.setText(model.bannerDesc);
                    break;

                case 2:

                    buttonText.setVisibility(View.GONE);
                    descriptionText.setVisibility(View.GONE);
                    secondaryText.setVisibility(View.VISIBLE);
                    secondaryText.setText(model.bannerDesc);
                    break;

                default:
                    break;
            }

            refreshVisibility();

            // An exposure report is sent on every bind, whether or not the banner ends up visible.
            QBossReportManager.getInstance().reportExposure(model.adBannerData == null ? null : model.adBannerData.strTraceInfo, null);

        }
    }

    /** Bound data not shown yet: set by bindData, cleared once the banner is visible. */
    private boolean needsDisplay;

    /** Shows the banner's views when bound data waits to be displayed. */
    private void refreshVisibility() {
        if (needsDisplay) {
            onVisibilityChanged(true);
        }
    }

    /**
     * refresh component visibility
     */
    @Override
    public void onVisibilityChanged(boolean isVisible) {
        if (inflated) {
            rootView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            if (isVisible) {
                needsDisplay = false;
            }

        }
    }

    @Override
    public int getBannerType() {
        return 6;
    }

    /** The banner has no place of its own among the banners: 0, as the banners without one (FootBanner, CoverBubbleBanner) report. */
    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public boolean isBannerShown() {
        return inflated && rootView.getVisibility() == View.VISIBLE;
    }

    @Override
    public int getShowDelay() {
        return 800;
    }
}
