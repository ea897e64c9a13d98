/*
 * Builds the ordinary recommendation area of a feed as a footer view through the feed UI proxy, as
 * the counterpart of FeedRecommBElement. hasContent is true only when the shared feedData passes
 * the same hidden-area checks and is not in the new advertising style. The footer view is created
 * on the first getView call and kept in recommView, and its layout depends on big-picture mode.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;

import mqq.app.MobileQQ;

import unnamed.RecommClickListener;

public class FeedRecommElement extends AbstractFeedElement {

	View recommView;
	
	public FeedRecommElement(Context context, int position) {
		super(context, position);
		
	}

	public FeedRecommElement(Context activity) {
		this(activity, -1);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}

	@Override
	public boolean hasContent() {
		
		if ((feedData == null) || (feedData.getRecommAction()==null) || feedData.getRecommAction().isHideActionArea == 1 || (feedData.getFeedCommInfo().feedsAttr & 0x8000) != 0) {
			return false;
		}
		// New-style feeds belong to FeedRecommBElement, so for the same feedData the two elements
		// never both have content.
		if(feedData.isNewAdvStyle()){
			return false;
		}
		return true;
	}

	@Override
	public View getView() {
		
		if (recommView != null) {
			FeedComponentProxy.INSTANCE.getUiInterface().hideView(recommView);
		} else {
			recommView = FeedComponentProxy.INSTANCE.getUiInterface().createFooterView(context);
		}
		
		// Bit 0x8000 yields no view at all, and the kept view stays hidden from the step above.
		if ((feedData.getFeedCommInfo().feedsAttr & 0x8000) > 0) {
			return null;
		} else {
			if (feedData.getRecommAction()==null || feedData.getRecommAction().isHideActionArea== 1) {
				FeedComponentProxy.INSTANCE.getUiInterface().showView(recommView);
			} else {
				FeedComponentProxy.INSTANCE.getUiInterface().bindCompactViewData(recommView, feedData);
			}
			FeedComponentProxy.INSTANCE.getUiInterface().setCompactClickListener(recommView, new RecommClickListener(this));
		}
		return recommView;
	}
	
	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		ViewGroup.LayoutParams lp_content;
		// Big-picture mode drops the side margins entirely; otherwise the base element's layout is
		// used.
		if (!FeedEnv.isBigPictureMode()) {
			lp_content = super.getLayoutParams();
		} else {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			lp_content = lp;
			lp.leftMargin = 0;
			lp.rightMargin = lp.leftMargin;
		}
		return lp_content;
	}
	
}
