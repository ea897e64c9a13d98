/*
 * Shows a banner that urges users to get the standalone client, and offers a static check that
 * sends a caller's activity to a download page. initView builds the avatar, text and dismiss icon
 * and leaves the banner hidden. showBanner(true) makes it visible, reports the exposure and posts
 * a background task that calls JumpDetailUtil.jump for the top activity. A tap on the banner, or a
 * call to triggerOpen, reaches openDownloadPage, which opens the configured download address
 * through QZoneSchemeManager. checkAndDownload answers through the caller's Handler rather than
 * through its return value.
 */
package com.syteria.component.banner;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.network.report.ClickReport;
import com.syteria.util.QZLog;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.scheme.QZoneSchemeManager;

import common.config.service.QzoneConfig;

import cooperation.qzone.util.NetworkState;

import mqq.app.MobileQQ;

/**
 * 提醒手Q用户 下载独立空间客户端
 */
public class QZDownloadBanner extends BasePushBanner {

    /**
     * What of the message checkAndDownload sends the caller's handler when the standalone app
     * cannot be opened, so the caller shows its download page.
     */
    public static final int HANDLER_WHAT_GO_DOWNLOAD_PAGE = 1000101;

	public QZDownloadBanner(Context context) {
        super(context);
        // 强制加载 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Unlike the one-argument constructor, this one does not touch MobileQQ.
     */
    public QZDownloadBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(ViewStub viewStub) {

        ImageView darkAvatar = new ImageView(getContext());
        darkAvatar.setImageResource(2130842731);
        avatarContainer.addView(darkAvatar);

        //点击下载独立客户端
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openDownloadPage();
            }
        });

        sampleText.setText(2131564652);
        sampleText.setSingleLine(false);

        icon.setImageResource(2130842438);
        icon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Taps on the dismiss icon are ignored while the banner is not visible, so no
                // dismiss report goes out for a hidden banner.
                if (getVisibility() != View.VISIBLE) {
                    return;
                }
                ClickReport.report("455", "2", "", true);
                onDismiss();
            }
        });
        // showBanner acts only when initialized is true, and this method sets it only after this
        // call. The view is also forced to GONE just below, so the banner starts hidden until a
        // later showBanner(true).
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
                ClickReport.report("455", "1", "", true);
                
                //再次检查是否需要弹出全屏下载
                QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(
                        new Runnable() {
                            public void run() {
                    			JumpDetailUtil.jump(BaseActivity.getTopActivity(), 0);
                    			ClickReport.report("476", "1", "", true);
                            }
                        });

            }
        }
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
        // Data is dropped before initView finishes. After that the struct is not read; only a
        // refresh is asked for.
        if (initialized) {
            hasPendingData = true;
            this.refreshDisplay();
        }
    }


    @Override
    public int getBannerType() {
        return 13;
    }

    /** The banner has no place of its own among the banners: 0, as the banners without one (FootBanner, CoverBubbleBanner) report. */
    @Override
    public int getPriority() {
        return 0;
    }
    
    
    @Override
    public int getBannerFlags() {
    	return 1024;
    }
    

    /** The banner's click: the client's download page opens. */
    public static void triggerOpen(QZDownloadBanner banner) {
        banner.openDownloadPage();
    }

    /**
     * 打开下载地址
     */
    private void openDownloadPage() {
        // The address comes from the H5Url/DownloadQzoneClient config entry, with a built-in
        // default when none is configured.
        String downloadURL = QzoneConfig.getInstance().getConfig(
        		"H5Url",
	            "DownloadQzoneClient",
                "http://mobile.example/l?g=1554");

        Activity activity = BaseActivity.getTopActivity();
		// With no top activity the page cannot open, so the attempt is only logged.
		if(activity != null){
			QZoneSchemeManager.handleScheme(downloadURL, activity, null);
		}else{
			QZLog.log("QZLog","download duli qzone fail");
		}
    }
    
    /**
	 * 提示是否下载独立空间
	 */
    public static boolean checkAndDownload(final QZoneFriendFeedActivity myactivity,Handler handler) {
    	final Handler mHandler = handler;
    	// Without a network nothing happens. With one, the handler gets
    	// HANDLER_WHAT_GO_DOWNLOAD_PAGE only when JumpDetailUtil.jump returns false for
    	// myactivity.
    	if (NetworkState.isNetworkAvailable() ){	
    		if(!JumpDetailUtil.jump(myactivity, 0))
        	{
    			QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(
                        new Runnable() {
                            public void run() {
                    			// The message is sent from the background thread, and Handler
                    			// delivers it on its own looper, so handler must not be null.
                    			Message msg = mHandler.obtainMessage(HANDLER_WHAT_GO_DOWNLOAD_PAGE);
                            	mHandler.sendMessage(msg);
                            }
                        });
        	}
    	}		
		// The result is false on every path, so callers learn about the download page only from
		// the message.
		return false;
    }
}
