/*
 * A transparent widget that inflates its tips layout into itself and shows or hides itself
 * according to Boolean widget data.
 */
package com.syteria.module.feedcomponent.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.detail.AbsDetailWidgetView;

import mqq.app.MobileQQ;

public class FeedDetailCommentTipsWidgetView extends AbsDetailWidgetView {
	public FeedDetailCommentTipsWidgetView(Context context) {
		super(context);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
		initView(context);
	}

	public FeedDetailCommentTipsWidgetView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public FeedDetailCommentTipsWidgetView(Context context,
			AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	public void initView(Context context) {
		// Every constructor ends here, so the layout is inflated once per instance and attached
		// directly to this view.
		layoutStyle = 2;
		setBackgroundColor(0x00000000);
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(
				FeedResources.getAttrResId(1677),
				this);
	}

	@Override
	public void setWidgetData(Object data) {
		super.setWidgetData(data);

		// Only Boolean data changes visibility. Other data, including null, is still passed to the
		// superclass but leaves visibility unchanged.
		if (data instanceof Boolean) {
			if ((Boolean) data) {
				setVisibility(VISIBLE);
			} else {
				setVisibility(GONE);
			}
		}

	}
}
