/*
 * Text element that counts as having content only when the feed's picture info holds a non-empty
 * faceMans list, with its text built from that picture info.
 */
package com.syteria.detail2.ui;

import android.content.Context;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.FeedDataCalculateHelper;

import mqq.app.MobileQQ;

public class FeedCirclePeopleElement extends FeedTextElement{
	public FeedCirclePeopleElement(Context context) {
		// Passes -1 as the default sortOrder.
		this(context, -1);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}

	public FeedCirclePeopleElement(Context context, int sortOrder) {
		super(context, sortOrder);
	}

	@Override
	public boolean hasContent() {
		boolean i;
		// Any null along the chain gives false rather than an exception.
		if ((this.feedData == null) || (this.feedData.getPictureInfo() == null) || (this.feedData.getPictureInfo().faceMans == null) || (this.feedData.getPictureInfo().faceMans.size() <= 0))
			i = false;
		else {
			i = true;
		}
		return i;
	}

	@Override
	protected String getText() {
		String str;
		// feedData itself is not checked here, so it must already be set.
		if (this.feedData.getPictureInfo() == null)
			str = "";
		else
			str = FeedDataCalculateHelper.buildFaceManText(this.feedData.getPictureInfo());
		return str;
	}
}
