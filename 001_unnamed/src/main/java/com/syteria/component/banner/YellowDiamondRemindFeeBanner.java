/*
 * Drives a fee-reminder strip that lives in a view supplied from outside, not one this class
 * inflates. bindView must run first: it looks up the content layout, message and icon in that
 * view, loads show and hide animations, and only then sets initialized. Until all three children
 * are found, showBanner and setData do nothing. showBanner toggles the bound container rather than
 * this view, and isBannerShown reads the container too. setData fills the message for type 7
 * structs.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.util.QZLog;

import mqq.app.MobileQQ;

public class YellowDiamondRemindFeeBanner extends Banner {

    public static final String LOG_TAG = "YellowDiamondRemindFee";
    
    private View container;
    private Animation showAnimation;
    private ImageView iconView;
    private LinearLayout contentLayout;
    private TextView messageView;
    private Animation hideAnimation;
    private boolean pendingHide;

    public YellowDiamondRemindFeeBanner(Context context) {
        super(context);
        // 强制加载 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }
    
    /**
     * The views come from bindView, so nothing is inflated here.
     */
    @Override
    public void initView(ViewStub viewStub) {
        
    }
    
    public void bindView(View view) {
        //绑定外部view
        if (view == null) {
            QZLog.log(LOG_TAG, "view sub null");
            return;
        }
        container = view;
    	if (container == null) {
            QZLog.log(LOG_TAG, "pushContainer null");
        }

        contentLayout = (LinearLayout) container.findViewById(2131370526);
        messageView = (TextView) container.findViewById(2131370529);
        iconView = (ImageView) container.findViewById(2131370530);

        

        // If any child is missing, initialized stays unset and later showBanner and setData calls
        // return at once.
        if (container == null || contentLayout == null || messageView == null || iconView == null) {
            return;
        }

        Animation.AnimationListener showlistener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // Clearing the finished animation leaves the container in its final laid-out
                // state.
                container.clearAnimation();
            }

            public void onAnimationRepeat(Animation animation) {
            }
        };
        showAnimation = AnimationUtils.loadAnimation(getContext(), 2130968662);
        showAnimation.setAnimationListener(showlistener);


        Animation.AnimationListener hidelistener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                // When the hide animation ends, the container is left GONE.
                container.clearAnimation();
                container.setVisibility(View.GONE);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        };
        hideAnimation = AnimationUtils.loadAnimation(getContext(), 2130968663);
        hideAnimation.setAnimationListener(hidelistener);

        // Setting a click listener makes the container clickable, so taps on it are not passed to
        // the views behind.
        container.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            }
        });
        
        iconView.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
            	// The dismiss icon hides the container at once, without the hide animation.
            	showBanner(false);
            }
        });
        
        // This banner view itself is hidden; from here on the reminder's visibility is carried by
        // the container.
        this.setVisibility(View.GONE);
        initialized = true;
    }

    
    
    @Override
    public void showBanner(boolean loadFeed) {
        if (initialized) {
            this.container.setVisibility(loadFeed ? View.VISIBLE : View.GONE);
            if (loadFeed) {
                // The show path starts showAnimation.
                this.container.startAnimation(showAnimation);
                hasPendingData = false;
            }
        }
    }
    
    public void setData(BannerStruct bannerStruct) {
        if (initialized) {
        	if (bannerStruct != null) {
                int type = bannerStruct.bannerType;
                switch (type) {
                // Only type 7, this banner's own type, fills and reveals the message, icon and
                // content layout.
                case 7: {
                         messageView.setText(bannerStruct.bannerTitle);
                         messageView.setVisibility(View.VISIBLE);
                         iconView.setVisibility(View.VISIBLE);
                         contentLayout.setVisibility(View.VISIBLE);
                     }
                     break;
                default:
                    break;
                }
            	// Any non-null struct marks pending data, but no refreshDisplay call follows here.
            	hasPendingData = true;
        	} else {
        		return;
        	}
        }
    }
    
    public boolean isBannerShown() {
        // The initialized check comes first, so container is not read before bindView succeeds.
        return initialized && (container.getVisibility() == View.VISIBLE);
    }
    
    public int getBannerType() {
        return 7;
    }

    /** The banner has no place of its own among the banners: 0, as the banners without one (FootBanner, CoverBubbleBanner) report. */
    @Override
    public int getPriority() {
        return 0;
    }
    
    @Override
	public int getBannerFlags() {
		return 512;
	}
}
