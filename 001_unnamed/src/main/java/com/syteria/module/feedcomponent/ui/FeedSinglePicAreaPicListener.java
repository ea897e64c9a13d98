/*
 * Handles image-loader callbacks for a single-picture feed area, and acts only when a load
 * finishes. For the area's current request, it stores the drawable, takes on its intrinsic size,
 * sets a horizontal offset and caps the width for the layout case, then posts a message to the
 * main handler. Cancel, failure and progress callbacks do nothing.
 */
package com.syteria.module.feedcomponent.ui;

import android.graphics.drawable.Drawable;
import android.os.Message;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.GlobalEnv;
import com.tencent.component.media.image.ImageLoader.ImageLoadListener;
import com.tencent.component.media.image.ImageLoader.Options;

import mqq.app.MobileQQ;

public class FeedSinglePicAreaPicListener implements ImageLoadListener {
	final FeedSinglePicArea area;

	public FeedSinglePicAreaPicListener(FeedSinglePicArea area) {
		this.area = area;
		// keeps the class from being pre-verified
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}

	@Override
	public void onImageCanceled(String url, Options options) {
	}

	@Override
	public void onImageFailed(String url, Options options) {

	}

	@Override
	public void onImageProgress(String url, float progress, Options options) {

	}

	@Override
	public void onImageLoaded(String url, Drawable drawable, Options options) {
		if (options != null && options.tag != null
				&& options.tag instanceof Integer) {
			if (drawable == null)
				return;
			Integer key = (Integer) options.tag;

			// The tag holds the request id, so an image from an older request than the area's
			// current one is dropped.
			if (FeedSinglePicArea.getLoadRequestId(area) == key) {
				FeedSinglePicArea.setPicDrawable(area, drawable);

				boolean sizeChange = false;
				if (area.height != drawable.getIntrinsicHeight()) {
					area.height = drawable.getIntrinsicHeight();
					sizeChange = true;
				}
				if (area.width != drawable.getIntrinsicWidth()) {
					area.width = drawable.getIntrinsicWidth();
					sizeChange = true;
				}
				// The available width is a fixed maximum for the special layout and the screen
				// width otherwise.
				int aw = FeedSinglePicArea.isSpecialLayout(area) ? AreaManager.LARGE_PIC_MAX_WIDTH : GlobalEnv.getScreenWidth();
				boolean isauth = FeedEnv.isBigPictureMode() ? true : false;
				// A wide image only goes full width in big-picture mode and when the area is not
				// the new ad style.
				isauth = isauth && !FeedSinglePicArea.isNewAdvStyle(area);
				if (FeedSinglePicArea.isMultiAdvSub(area)) {
					FeedSinglePicArea.setOffsetX(area, 1);
					area.width = Math.min(area.width, GlobalEnv.getScreenWidth());
				} else if ((area.width >= (GlobalEnv.getScreenWidth() - FeedSinglePicArea.edgeMargin))
						&& isauth
						|| FeedSinglePicArea.isForceFullWidth(area)
						|| FeedSinglePicArea.isSingleAdvSub(area)
						|| FeedSinglePicArea.isSpecialLayout(area)) {
					FeedSinglePicArea.setOffsetX(area, 0);
					area.width = Math.min(area.width, aw);
				} else {
					// For example, with a 1080 screen and padding 20, the offset is 20 and the
					// width is capped at 1040.
					FeedSinglePicArea.setOffsetX(area, FeedSinglePicArea.getSidePadding(area));
					area.width = Math.min(area.width, aw - FeedSinglePicArea.getSidePadding(area) * 2);
				}
				// The message code is 2 when the size changed; otherwise it is 1 and the area is
				// marked as needing layout.
				int what = 1;
				if (sizeChange) {
					what = 2;
				} else {
					FeedSinglePicArea.setNeedsLayout(area, true);
				}
				Message msg = AreaManager.sMainHandler.obtainMessage(what, area);
				msg.sendToTarget();
			}
		}
	}

}
