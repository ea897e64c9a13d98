/*
 * A frame layout that shows one clickable banner image filled from banner data. The constructor
 * reads two pixel sizes, inflates a layout holding the image view, and attaches a click listener
 * that is given this view. The static getters return the handler and current jump link for code
 * that holds only the view. setData passes its data to bindData, which loads the picture at the
 * stored size and keeps its jump link, or hides the image and clears the link when data is null.
 */
package com.syteria.detail.ui.component;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.syteria.adbanner.business.BusinessADBannerData;
import com.syteria.component.cache.image.processor.VistorBannerSpecifiedSizeProcessor;
import com.syteria.widget.AsyncImageView;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import unnamed.BannerViewClickListener;

public class FeedDetailBannerView extends FrameLayout {

	public static final int TYPE_BANNER = 1;
	
    private AsyncImageView imageView;
    private Context context;
    private Handler handler;
    /**
     * Starts empty and is reset to empty whenever null data is bound.
     */
    private String jumpUrl = "";
    
	private LinearLayout container;

	/**
	 * Both stay zero until initSizes runs in the constructor; bindData hands them to the image
	 * processor.
	 */
	private int imageWidth = 0;
	private int imageHeight = 0;

	public static Handler getHandler(FeedDetailBannerView view) {
		return view.handler;
	}

	public static String getJumpUrl(FeedDetailBannerView view) {
		return view.jumpUrl;
	}

	/**
	 * initViews must run before initListeners, because the listener is attached to the image view
	 * that initViews looks up.
	 */
	public FeedDetailBannerView(Context context, Handler handler) {
		super(context);
		this.context = context;
		this.handler = handler;
		initSizes();
		initViews();
		initListeners();
	}

	private void initSizes() {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYdFh9Vt7V/Wk2adeSwWJRck1xATHZv2FxItLfL0BLRNF", 0);
		Resources res = context.getResources();
		imageWidth = res.getDimensionPixelSize(2131427814);
		imageHeight = res.getDimensionPixelSize(2131427813);
	}
	
	private void initViews() {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYdFh9Vt7V/Wk2adeSwWJRckEgMQRDokmNDTOZ+/MQeJU", 0);
		// Inflated with no parent, so addView gives the container default frame layout params.
		container = (LinearLayout) LayoutInflater.from(context).inflate(2130903765, null);
		addView(container);
		imageView = (AsyncImageView) container.findViewById(R.id.new_feeds_image);
	}

	private void initListeners() {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYdFh9Vt7V/Wk2adeSwWJRclHYndA/d7zPLIgn6ItoxiJ", 0);
		imageView.setOnClickListener(new BannerViewClickListener(this));
	}

	public void setData(BusinessADBannerData data) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYdFh9Vt7V/Wk2adeSwWJRclAYGME7ds1tT3qik+1nYlf//UAKqTCRGUVoQ3bg5civg==",
				0);
		bindData(data);
	}

	private void bindData(BusinessADBannerData data) {
		CrowdLogCat.getInstance().log(this,
				"xuHq0qG73HXt1zWw8ZCWfsNC3tgQYwKvbrJMBaeGSMTukKLp5E2uYdFh9Vt7V/Wk2adeSwWJRclGhvIH6Tfv6CTIkkPSNieiKBOiJw1oFn03SA3kv5SOCA==",
				0);
		if (data != null) {
			jumpUrl = data.strJmpUrl;
			imageView.setVisibility(View.VISIBLE);
			// Clears the previous banner so it does not stay visible while the new picture loads.
			imageView.setImageDrawable(null);
			imageView.setAsyncImageProcessor(new VistorBannerSpecifiedSizeProcessor(imageWidth, imageHeight));
			imageView.setAsyncImage(data.strPicUrl);
		} else {
			jumpUrl = "";
			// GONE rather than INVISIBLE, so the empty banner takes no space.
			imageView.setVisibility(View.GONE);
		}
	}
}
