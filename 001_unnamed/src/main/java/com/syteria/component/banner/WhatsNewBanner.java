/*
 * Shows an operations ad strip inside the feed and opens its link when tapped. setData copies the
 * ad's jump URL, scheme URL and data from the BannerStruct, and refreshes only when the ad has a
 * description to show. showBanner(true) reports an exposure and a tap reports a click, both
 * through QBossReportManager with the ad's trace info.
 */
package com.syteria.component.banner;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.util.scheme.QZoneSchemeManager;

import mqq.app.MobileQQ;

/**
 * 显示空间内运营广告标条
 */
public class WhatsNewBanner extends BasePushBanner {
	
	/**运营广告数据**/
	private BusinessADBannerData adData;
	/**
	 * When both are set, jumpUrl wins over schemeUrl on a tap.
	 */
	private String jumpUrl;
    private String schemeUrl;

    public WhatsNewBanner(Context context) {
        super(context);
        // 强制加载 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public WhatsNewBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(ViewStub viewStub) {
        //点击进入 空间广告运营
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	// Precedence: jumpUrl if non-null, else schemeUrl if non-null, else this built-in
            	// scheme.
            	String url="qzone://?action=app&g=0";
                if (schemeUrl != null) {
                    url=schemeUrl;
                }
                if(jumpUrl!=null){
                    url=jumpUrl;
                } 
				QZoneSchemeManager.handleScheme(url, getContext(), null);  
				
				if (adData != null) {
					QBossReportManager.getInstance().reportClick(adData.strTraceInfo, "");
				}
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
                this.startEnterAnimation();
                hasPendingData = false;
                
            	// adData is read without a null check, so showBanner(true) requires an earlier
            	// setData whose struct carried adBannerData.
            	QBossReportManager.getInstance().reportExposure(adData.strTraceInfo, "");
            }
        }
    }

    @Override
    public void onDismiss() {
        if(adData!=null){
        }
        hideBanner();
    }

    @Override
    public boolean isBannerShown() {
        return initialized && (this.getVisibility() == View.VISIBLE);
    }
    

    @Override
    public void setData(BannerStruct bannerStruct) {
        if (initialized) {
            if(bannerStruct!=null){
            	if(bannerStruct.adBannerData!=null){
            		// The URLs and adData are replaced whenever adBannerData is present, even when
            		// the description is empty and no refresh follows, so a later tap uses the new
            		// links.
            		jumpUrl=bannerStruct.adBannerData.strJmpUrl;
	            	schemeUrl=bannerStruct.adBannerData.schemeUrl;
                    adData= bannerStruct.adBannerData; 
	            	if(!TextUtils.isEmpty(bannerStruct.adBannerData.description)){
	            		sampleText.setText(bannerStruct.adBannerData.description) ;
	            		//刷新显示数据
	                    hasPendingData = true;
	                    this.refreshDisplay();
	            	}
            	}
            }
        }
    }


	@Override
	public int getBannerFlags() {
		return 1;
	}
	
	@Override
    public int getBannerType() {
        return 10;
    }

    /** The banner has no place of its own among the banners: 0, as the banners without one (FootBanner, CoverBubbleBanner) report. */
    @Override
    public int getPriority() {
        return 0;
    }
}
