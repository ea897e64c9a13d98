/*
 * Binds the child views of a forwarded feed's content layout to the fields inherited from
 * FeedContent, looking each one up in the parent FeedView by resource id.
 */
package com.syteria.module.feedcomponent.ui;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.ui.AudioFeedBubble;

import mqq.app.MobileQQ;
import com.syteria.R;

public class FeedForward extends FeedContent {

	public FeedForward(Context context, FeedView parentView) {
		super(context, parentView);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			// touch MobileQQ so its class gets loaded
			MobileQQ.class.getName();
		}
	}

	@Override
	public void bindViews(FeedView parentView) {
		leftThumbView = (LeftThumbView)parentView.findViewById(FeedResources.getViewId(2201));
		contentView = (FeedContentView)parentView.findViewById(FeedResources.getViewId(2202));
		audioBubble = (AudioFeedBubble)parentView.findViewById(FeedResources.getViewId(2203));
		videoView = (FeedVideoView)parentView.findViewById(FeedResources.getViewId(2200));
		// The video view may be absent from this layout; when it is present, it is switched to
		// forward mode.
		if(videoView!=null) videoView.setIsForward(true);
	}
}
