/*
 * Runs the feed preload for the current user on a QZoneBusinessService. It first initialises and
 * then prepares the service for the current uin. It then refreshes the feed service, optionally
 * preloads active feeds, and finally calls afterPreload.
 */
package unnamed;

import com.syteria.common.business.QZoneBusinessService;
import com.syteria.feed.business.service.QZoneFeedService;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import common.config.service.QzoneConfig;

public class PreLoadFeedsTask implements Runnable {
	final QZoneBusinessService service;
	public PreLoadFeedsTask(QZoneBusinessService service){
		this.service = service;
	}
	@Override
	public void run() {
		CrowdLogCat.getInstance().log(this,"xuHq0qG73HUmig7pTCSqb7MQdhfcbCOpu4zc05zqzfnsNE4+TOkvNgAYL7t9sTlGB/T5F/KV7ERMQpUpNQTcrLf2D5crZEe3UFkRG+yTkNCRHIZ9usbA0ez+/e70zpqBUFkRG+yTkNB32CpqcJvDEmKvvNpFUBzPC44AeWE4ty+eK8D8/jFUvQ==", 0);
		QZoneBusinessService.initForUin(service, QZoneBusinessService.getCurrentUin(service));
		QZoneBusinessService.prepareForUin(service, QZoneBusinessService.getCurrentUin(service));
		QZoneFeedService feedService = service.getFeedService();
		
		// A refresh with 0 and false is always issued, before and independent of the active-feed
		// preload.
		feedService.refresh(0, false);
		// The config default is 1, so the preload runs unless "PreLoadActiveFeeds" under
		// "QZoneSetting" is set to another value.
		if (QzoneConfig.getInstance().getConfig("QZoneSetting","PreLoadActiveFeeds",1) == 1){
			if(!feedService.hasPreloaded()){
				feedService.preloadActiveFeeds();
			}
		}
		// afterPreload runs whether or not the active feeds were preloaded.
		service.afterPreload();
	}
}
