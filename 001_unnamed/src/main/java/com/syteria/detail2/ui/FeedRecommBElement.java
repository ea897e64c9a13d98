/*
 * Decides whether a feed shows its recommendation area in the new advertising style, and builds
 * that area as a header view through the feed UI proxy. hasContent and getView apply the same
 * hidden-area checks to the shared feedData. The view is created once and kept in recommBView for
 * later calls, and getLayoutParams gives it a 10 dp side margin.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.IFeedComponentUI;
import com.syteria.util.ViewUtils;

import mqq.app.MobileQQ;

import unnamed.RecommBClickListener;

public class FeedRecommBElement extends AbstractFeedElement {	
	View recommBView;
	
	public FeedRecommBElement(Context context, int position) {
		super(context, position);
		
	}

	public FeedRecommBElement(Context activity) {
		this(activity, -1);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}

	@Override
	public boolean hasContent() {
		// A missing recommendation action, a hidden action area or attribute bit 0x8000 rules the
		// element out before the style is checked.
		if ((feedData == null) || (feedData.getRecommAction()==null) || feedData.getRecommAction().isHideActionArea == 1 || (feedData.getFeedCommInfo().feedsAttr & 0x8000) != 0) {
			return false;
		}
		if(feedData.isNewAdvStyle()){
			return true;
		}
		return false;
	}

	@Override
	public View getView() {
		
		// The kept view is reused: it is hidden first, then shown or rebound below.
		if (recommBView != null) {
			FeedComponentProxy.INSTANCE.getUiInterface().hideView(recommBView);
		} else {
			recommBView = FeedComponentProxy.INSTANCE.getUiInterface().createHeaderView(context);
		}
		
		if ((feedData.getFeedCommInfo().feedsAttr & 0x8000) > 0) {
			return null;
		} else {
			if (feedData.getRecommAction()==null || feedData.getRecommAction().isHideActionArea== 1) {
				FeedComponentProxy.INSTANCE.getUiInterface().showView(recommBView);
			} else {
				FeedComponentProxy.INSTANCE.getUiInterface().bindCompactViewData(recommBView, feedData);
			}
			// A new listener on each call ties clicks to this element.
			FeedComponentProxy.INSTANCE.getUiInterface().setCompactClickListener(recommBView, new RecommBClickListener(this));
		}
		return recommBView;
	}
	
	@Override
	public ViewGroup.LayoutParams getLayoutParams() {
		LinearLayout.LayoutParams lp_content = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp_content.leftMargin = ViewUtils.dpToPx(10.0F);
		lp_content.rightMargin = lp_content.leftMargin;
		return lp_content;
	}

}
