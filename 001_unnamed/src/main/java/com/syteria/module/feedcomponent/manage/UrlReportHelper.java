/*
 * Reports picture URLs for a feed so the environment can act on them. It takes the left thumbnail
 * and the type-1 pictures of the feed, then the same for its original feed if there is one.
 * Nothing is reported in photo mode 3 or for a null feed.
 */
package com.syteria.module.feedcomponent.manage;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.FeedPictureInfo;

import mqq.app.MobileQQ;

public class UrlReportHelper {
	
	  public UrlReportHelper()
	  {
	    if (NotDoVerifyClasses.sForceLoadMobileQQ) {
	      MobileQQ.class.getName();
	    }
	  }
		
	  public static void reportPictureUrls(BusinessFeedData feed)
	  {

	    // Photo mode 3 and a null feed both skip all reporting.
	    if ((FeedEnv.getPhotoMode() != 3) && (feed != null))
	    {
	      FeedPictureInfo[] feedPics;
	      if (feed.getLeftThumb() != null) {
	        FeedPictureInfo picInfo = feed.getLeftThumb().getPictureInfo();
	        if ((picInfo != null) && (picInfo.getUrl() != null)) {
	          FeedEnv.reportUrl(picInfo.getUrl().url);
	        }
	      }

	      // Only pictures of type 1 are reported; null entries and entries without a URL are
	      // skipped.
	      feedPics = feed.getFeedPics(1);

	      if ((feedPics != null) && (feedPics.length > 0))
	      {
	        for (int i = 0; i < feedPics.length; i++) {
	          FeedPictureInfo picInfo = feedPics[i];
	          if ((picInfo != null) && (picInfo.getUrl() != null)) {
	            FeedEnv.reportUrl(picInfo.getUrl().url);
	          }
	        }
	      }
	      // The original feed gets the same thumbnail and type-1 picture reporting as the feed
	      // itself.
	      BusinessFeedData originalFeed = feed.getOriginalInfo();
	      FeedPictureInfo[] originalPics;
	      if (originalFeed != null)
	      {
	        if (originalFeed.getLeftThumb() != null) {
	          FeedPictureInfo picInfo = originalFeed.getLeftThumb().getPictureInfo();
	          if ((picInfo != null) && (picInfo.getUrl() != null)) {
	            FeedEnv.reportUrl(picInfo.getUrl().url);
	          }
	        }

	        originalPics = originalFeed.getFeedPics(1);

	        if ((originalPics != null) && (originalPics.length > 0))
	        {
	          for (int i = 0; i < originalPics.length; i++) {
	            FeedPictureInfo picInfo = originalPics[i];
	            if ((picInfo != null) && (picInfo.getUrl() != null)) {
	              FeedEnv.reportUrl(picInfo.getUrl().url);
	            }
	          }
	        }
	      }
	    }
	  }
}
