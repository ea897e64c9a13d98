/*
 * Turns every tap and long tap on a feed list item into an action on the host feed activity:
 * navigation, opening a scheme URL, showing a panel or dialog, starting a like, follow or
 * download, and sending click reports. A click first resolves the feed at the tapped position.
 * Recommendation containers may then swap in a sub-feed and send a like. Friend feed screens also
 * get an extra UI dispatch. After that, one switch on the element type chooses the action. The
 * activity's feed source and the feed's operation-info action URL are shared state that some
 * branches set or change for a short time. Long taps only handle comment and reply items.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import com.syteria.common.activities.base.BaseActivity;
import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.common.event.EventCenter;
import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.commoncode.module.windowplay.ui.QzoneVideoWindowPlayManager;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.controller.BusinessRequestController;
import com.syteria.feed.business.model.FeedRecommendFriendsManager;
import com.syteria.feed.business.model.ViewFeedPhotoData;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.feed.ui.activity.QZoneLbsFeedActivity;
import com.syteria.feed.ui.activity.QZoneMyFeedActivity;
import com.syteria.feed.utils.AdsFeedbackReporter;
import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.friend.business.service.QzoneFriendService;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.music.QQMusicManager;
import com.syteria.network.qboss.QBossReportManager;
import com.syteria.network.report.ClickReport;
import com.syteria.network.report.QZoneGoumaiFeedLuopanReport;
import com.syteria.personalize.business.FeedSkinData;
import com.syteria.personalize.business.FeedSkinDataManager;
import com.syteria.preview.PictureViewerFactory;
import com.syteria.proxy.feedcomponent.FeedComponentProxy;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellFunctionGuide;
import com.syteria.proxy.feedcomponent.model.CellLBSEvent;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellLeftThumb;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.ClickedLink;
import com.syteria.proxy.feedcomponent.model.ClickedPicture;
import com.syteria.proxy.feedcomponent.model.ClickedPraiseAvatar;
import com.syteria.proxy.feedcomponent.model.FeedDataCalculateHelper;
import com.syteria.proxy.feedcomponent.model.PictureUrl;
import com.syteria.module.feedcomponent.ui.PraiseAvatarsArea.PraiseAvatarsAreaClickInfo;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.proxy.feedcomponent.ui.FeedElement;
import com.syteria.proxy.feedcomponent.ui.FeedVideoHelper;
import com.syteria.proxy.feedcomponent.ui.OnFeedElementClickListener;
import com.syteria.proxy.feedcomponent.ui.VideoControl;
import com.syteria.util.QZLog;
import com.syteria.util.RedBonusUtil;
import com.syteria.util.ToastUtil;
import com.syteria.util.JumpDetailUtil;
import com.syteria.util.jump.QZoneJumpExternalManager;
import com.syteria.util.jump.QZoneJumpInternalManager;
import com.syteria.util.jump.QZoneJumpUrlManager;
import com.syteria.util.scheme.QZoneSchemeHandleLogic;
import com.syteria.util.scheme.QZoneSchemeManager;
import com.syteria.util.scheme.QZoneUrlCommUtils;
import com.syteria.util.scheme.SchemeInfo;
import com.tencent.mobileqq.dating.DatingShareHelper;
import com.tencent.mobileqq.qzoneplayer.video.BaseVideoManager;
import com.tencent.mobileqq.qzoneplayer.video.VideoPlayInfo;
import com.syteria.proxy.feedcomponent.adapter.VideoPlaybackReportInfo;
import com.tencent.mobileqq.utils.StringUtil;

import common.config.service.QzoneConfig;

import cooperation.qzone.QZoneClickReport;
import cooperation.qzone.RDMEtraMsgCollector;
import cooperation.qzone.model.PhotoParam;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mqq.app.MobileQQ;

/**
 * Keeps no state of its own beyond the host activity. Each branch calls that activity, its static
 * helpers or the report and jump managers, so any change to activity method contracts shows up
 * here.
 */
public class FeedClickHandler implements OnFeedElementClickListener

{
	/**
	 * The host activity is the source of feed items, the handler for write results and the target
	 * of most actions. Several branches test it with instanceof (friend feed, LBS, my feed, user
	 * home) to choose screen-specific behaviour.
	 */
	final QZoneBaseFeedActivity activity;
	
	public FeedClickHandler(QZoneBaseFeedActivity activity)
	{
		this.activity = activity;
		// Naming MobileQQ.class while the flag is set makes the class load when the handler is
		// constructed. The call has no other effect.
		if(NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
	/**
	 * Handles one click. position indexes the activity's feed list. extra depends on the element,
	 * for example a ClickedLink for URL, a ClickedPicture for PHOTO, a Long uin for nicknames, an
	 * Integer button type for ACTION_BUTTON, or null.
	 */
	@Override
	public void onFeedElementClick(View clickView, FeedElement element, int position, Object extra)
	{
		// Builds a trace line for the user-action collector. The view id is written in hex, with 0
		// when no view was passed.
		StringBuilder sb = new StringBuilder();
		sb.append("[Activity] ").append(this.activity.className).append("  OnFeedElementClick ");
		sb.append("view  id:").append(Integer.toHexString(clickView != null?clickView.getId():0));
		// The feed can be null. Most branches below check for null before reading it, and some
		// hand it straight to activity methods.
		BusinessFeedData businessFeedData = (BusinessFeedData)this.activity.getFeedItem(position,true);
		// This pre-step runs only for business-recommend feeds or for feeds that carry a list of
		// recommended sub-feeds.
		if (businessFeedData != null && (businessFeedData.getFeedCommInfo().isBizRecomFeeds() || businessFeedData.getRecBusinessFeedDatas() != null)) {
			// Any exception thrown in this block is only logged by the catch below, and the click
			// handling goes on with whatever feed the variable holds by then.
			try
			{
			    boolean isrecommad=false;
				// The flag is true only for a business-recommend feed that is not a sub-feed of a
				// multi-advert container. It gates the like sent below.
				if(businessFeedData.getFeedCommInfo().isBizRecomFeeds() && (!businessFeedData.isSubOfMultiAdvContainerFeed()))
				{
				   isrecommad=true;
				}
				
					// Reads the feed source from the clicked view's tag, stored under the id that
					// getViewResId resolves, parses it as an integer and stores it on the
					// activity. A missing tag or non-numeric text throws and lands in the catch.
					QZoneBaseFeedActivity.setFeedSource(this.activity, Integer.parseInt(clickView.getTag(FeedResources.getViewResId(2302)).toString()));
						
				   if(businessFeedData.getRecBusinessFeedDatas() != null && !businessFeedData.getRecBusinessFeedDatas().isEmpty())
				   {
					// The feed source is used as an index into the sub-feed list. For example, a
					// tag of "2" selects the third sub-feed. From here on, the rest of the method,
					// the switch included, works on that sub-feed, even when no like is sent.
					businessFeedData = businessFeedData.getRecBusinessFeedDatas().get(this.activity.getFeedSource());
			       // A like is sent only when the recommendation flag is set and the sub-feed's
			       // recomType is not 7.
			       if(businessFeedData!=null && isrecommad && businessFeedData.getFeedCommInfo().recomType != 7)
			       {  
									// The like parameters come from the chosen sub-feed: its ugc
									// and interest keys, appId and operation busiParam. The
									// request is a plain like with no refer, operateType 0 and
									// feedIndex -1.
									QZoneWriteOperationService.LikeParams params=new QZoneWriteOperationService.LikeParams();
									params.ugcKey = businessFeedData.getFeedCommInfo().ugcKey;
									params.interestKey=businessFeedData.getFeedCommInfo().interestKey;
									params.refer=null;
									params.isLike=true;
									params.appId=businessFeedData.getFeedCommInfo().appId;
									params.busiParam=businessFeedData.getOperationInfo().busiParam;
									params.operateType=0;
									params.feedIndex=-1;
									params.isTodayInHistory=businessFeedData.getFeedCommInfo().isTodayInHistoryFeed();;
						     		// The like goes through the activity's handler, so its result
						     		// is delivered back to the host activity.
						     		QZoneWriteOperationService.getInstance().like(this.activity.getHandler(), params);
				       // Live-video sub-feeds are reported with this class's module codes. Other
				       // feeds use the activity's element report. Both pass the feed source as the
				       // position.
				       if(businessFeedData != null && businessFeedData.isLiveVideoFeed() && businessFeedData.isSubFeed)
							reportFeedClick(clickView,businessFeedData,this.activity.getFeedSource(),element);
					   else
						   QZoneBaseFeedActivity.reportFeedElementClick(this.activity, clickView, businessFeedData, this.activity.getFeedSource(), element);	
			       }
				   }
				
			}catch(Exception e)
			{
				QZLog.logInfo("QZLog",e.toString());
			}
		} 
		// The element is appended only after the pre-step, so the trace records the click even
		// when that step threw.
		sb.append(" element:").append(element);
		RDMEtraMsgCollector.getInstance().addUserAction(sb.toString());
		// Only on the friend feed screen is the click also dispatched to the feed component UI
		// interface. It runs before the switch and passes the feed as resolved so far.
		if(this.activity instanceof QZoneFriendFeedActivity)
		   FeedComponentProxy.INSTANCE.getUiInterface().dispatchElementClick(clickView, element, businessFeedData,position,extra);
		
		// The feed may be swapped once more for this element. Every case below sees the result of
		// this call, not the raw item.
		businessFeedData = QZoneBaseFeedActivity.resolveRecommendFeed(businessFeedData, element);
		switch(element)
		{
		// Network URLs get from=2 appended through appendQueryParam. Other schemes open unchanged.
		// After the scheme opens, the guide click is reported.
		case FEED_FUNCTION_GUIDE_BUTTON_CLICKED: 
			if(extra instanceof CellFunctionGuide){
				CellFunctionGuide guide = (CellFunctionGuide)extra;
				String url = guide.action_url;
				if(URLUtil.isNetworkUrl(url)){
					url = QZoneUrlCommUtils.appendQueryParam(url, "from", "2");
				}
				SchemeInfo schemeInfo=new SchemeInfo(url);
				QZoneSchemeManager.openSchemeInfo(this.activity, schemeInfo);
				this.activity.showFunctionGuide(guide, "report_click_button");
			}
			break;
		case LOGO_ATTACH:
			this.activity.openAdvAction(businessFeedData);
			break;
		// The recommendation key is busiParam entry 92 of the container's operation info. extra is
		// cast to ArrayList without a check and sent with report type 3.
		case FEED_RECOMMEND_FRIENDS_EXPOSE_REPORT:
			if(businessFeedData != null && businessFeedData.getOperationInfoV2() != null && businessFeedData.getOperationInfoV2().busiParam !=null) {
				String k = (String) businessFeedData.getOperationInfoV2().busiParam.get(92);
				FeedRecommendFriendsManager.getInstance().reportRecommend(3, k, (ArrayList)extra);
			}
			break;
		// extra is the card being closed. Its busiParam entry 52 goes out in a one-element list
		// under report type 4, keyed by the container's entry 92.
		case FEED_RECOMMEND_FRIENDS_CARD_CLOSE:
			if(businessFeedData != null && businessFeedData.getOperationInfoV2() != null && businessFeedData.getOperationInfoV2().busiParam !=null
					&& extra instanceof BusinessFeedData){
				String k = (String) businessFeedData.getOperationInfoV2().busiParam.get(92);
				BusinessFeedData fakeFeed = (BusinessFeedData)extra;
				if(fakeFeed != null && fakeFeed.getOperationInfoV2() != null && fakeFeed.getOperationInfoV2().busiParam != null){
					ArrayList<String> v = new ArrayList<String>();
					v.add((String) fakeFeed.getOperationInfoV2().busiParam.get(52));
					FeedRecommendFriendsManager.getInstance().reportRecommend(4, k, v);
				}
			}
			// The "569" report's second argument tells the card actions apart: 2 feedback, 3
			// avatar or nickname, 4 add friend, 5 more page, 6 close.
			if(businessFeedData != null && businessFeedData.isCardFriendsRecommendContainerFeed()){
				ClickReport.report("569", "6", "2", true);
			}
			break;
		// extra must be Object[] {Long uin, BusinessFeedData card, Integer index}. The add-friend
		// flow starts only when the manager is idle, so repeat taps during a pending request are
		// dropped. The card, uin and index are stored on the manager before the add-friend screen
		// opens.
		case FEED_RECOMMEND_FRIENDS_ADD_FRIEND:
			if(extra != null && extra instanceof Object[]) {
				Object[] objs = (Object[])extra;
				long uin = (Long)(objs[0]);
				BusinessFeedData fakeFeed = (BusinessFeedData)(objs[1]);
				int pos = ((Integer)objs[2]).intValue();
				if(FeedRecommendFriendsManager.getInstance().isIdle()){
					FeedRecommendFriendsManager.getInstance().setRecommendData(fakeFeed, uin, pos);
					QZoneBaseFeedActivity.openAddFriend(this.activity,this.activity, uin);
				}
			}
			if(businessFeedData != null && businessFeedData.isCardFriendsRecommendContainerFeed()) {
				ClickReport.report("569", "4", "2", true);
			}
			break;
		case FEED_RECOMMEND_FRIENDS_GOTO_MAYKNOW_PERSONS_PAGE:
			QZoneBaseFeedActivity.openRecommendFriends(this.activity);
			if(businessFeedData != null && businessFeedData.isCardFriendsRecommendContainerFeed()) {
				ClickReport.report("569", "5", "2", true);
			}
			break;
		case FEED_RECOMMEND_FRIENDS_CLICK_AVATAR_OR_NICKNAME:
			// extra is the User of the tapped card, and user info is fetched for that user.
			User uin = (User)extra;
			QZoneBaseFeedActivity.fetchUserInfo(this.activity, uin);
			if(businessFeedData != null && businessFeedData.isCardFriendsRecommendContainerFeed()) {
				ClickReport.report("569", "3", "2", true);
			}
			break;
		// A sub-feed that has not yet been reported as displayed gets a one-time report with type
		// 0, and disPlayed then blocks it from repeating. The first click on such a sub-feed sends
		// 0 then 25, and later clicks send only 25, or 30 for attach feeds.
		case ADV_CONTAINER:
			if(businessFeedData != null && businessFeedData.isSubFeed && !businessFeedData.disPlayed) {
				this.activity.reportAdvClick(clickView, businessFeedData, position, 0, businessFeedData.getOperationInfo().actionType, 0);
				businessFeedData.disPlayed = true;
			}
			if(businessFeedData != null){
				this.activity.reportAdvClick(clickView, businessFeedData, position, businessFeedData.isAttach()? 30 : 25, businessFeedData.getOperationInfo().actionType, 0);
			}
			break;
		case VIDEO_REMARK:
			if(businessFeedData != null && businessFeedData.getVideoInfo() != null && businessFeedData.getVideoInfo().videoRemark != null) {
				final VideoInfo.VideoRemark remark = businessFeedData.getVideoInfo().videoRemark;
				// Only remark action type 2 opens the remark URL. Other types are ignored.
				if(2 == remark.actiontype) {
					QZoneSchemeManager.openScheme(remark.actionurl, this.activity, null);
				}
			}
			break;
		// Both thumb cases share onLeftThumbClick. The last argument is true for the picture and
		// false for the thumb, and a null extra does nothing.
		case LEFT_THUMB_PIC:
			CellLeftThumb picLeftThumb = (CellLeftThumb)extra;
			if(picLeftThumb != null){
				this.activity.onLeftThumbClick(clickView, businessFeedData, picLeftThumb, position, true);
			}
			break;
		case LEFT_THUMB:
			CellLeftThumb leftThumb = (CellLeftThumb)extra;
			if(leftThumb != null){
				this.activity.onLeftThumbClick(clickView, businessFeedData, leftThumb, position, false);
			}
			break;
		case MORE_COMMENT:
			// extra carries the new comment state as an Integer, and the position is boxed for the
			// activity.
			this.activity.onCommentStateChanged((Integer)extra, Integer.valueOf(position), businessFeedData);
			break;
		case FEED_SIGN_GOTO_DETAIL:
			this.activity.handleFeedClickAction(businessFeedData, position, false, new Object[]{clickView});
			break;
		case SIGN_PACK_OR_UNPACK:
			// Packing or unpacking changes the content size, so the view is asked to measure
			// again.
			if(clickView!=null)
				clickView.requestLayout();
			break;
		// extra is an index into the pic-text data list and selects which entry's actionUrl to
		// open. Index 1 also sends a QBoss click report with the operation trace.
		case PLAYBAR:
			if(businessFeedData != null && extra != null) {
				String actionUrl = ((com.syteria.proxy.feedcomponent.model.PicText) businessFeedData.getPicTextInfo().dataList.get((Integer)extra)).actionUrl;
				if (!TextUtils.isEmpty(actionUrl)) {
					QZoneJumpUrlManager.jumpToUrl(this.activity.getBaseContext(), actionUrl);
				}
				Integer k = (Integer)extra;
				if(k != null && k.intValue() == 1 && businessFeedData.getOperationInfo() != null) {
					QBossReportManager.getInstance().reportClick(businessFeedData.getOperationInfo().qbossTrace, null);
				}

			}
			break;
		case MUSIC_URL:
			// The music listener is set up before playback starts. extra is the id as text, parsed
			// into a long and turned into a play intent started from the base context.
			QZoneBaseFeedActivity.ensureMusicListenerOf(this.activity);
			String jt_id = (String)extra;
			if(!TextUtils.isEmpty(jt_id)){
				long id = Long.valueOf(jt_id);
				Intent intent = QQMusicManager.getInstance().getMusicUI().buildPlayIntent(id);
				this.activity.getBaseContext().startActivity(intent);
			}
			break;
		case GIFT_BUTTON:
			this.activity.onGiftBackClick(position);
			break;
		case MYCOMM_APP_DOWNLOAD:
			String oldAppActionUrl = null;
			if(businessFeedData != null && businessFeedData.getOperationInfo() != null) {
				CellOperationInfo operation = businessFeedData.getOperationInfo();
				// Download runs the same operation action as MYCOMM_APP_OPEN with auto_download=1
				// appended. The appended value is written onto the feed's operation info only for
				// the length of the action and is restored right after.
				oldAppActionUrl = operation.actionUrl;
				operation.actionUrl = operation.actionUrl + "&auto_download=1";
			}
			this.activity.handleOperationAction(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_ACTION_C,new Object[]{clickView});
			// Restores only when a URL was saved. A feed without operation info runs the action
			// unchanged and has nothing to restore.
			if(oldAppActionUrl != null) {
				businessFeedData.getOperationInfo().actionUrl = oldAppActionUrl;
			}
			break;
		case MYCOMM_APP_OPEN:
			this.activity.handleOperationAction(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_ACTION_C,new Object[]{clickView});
			break;
		case VIP_ICON:
			QZoneJumpUrlManager.jumpToVipPage(this.activity);
			break;
		case DOWNLOAD_APP:
			// The clicked picture is only type-checked. The download uses the feed's picture info,
			// or the original feed's picture info when the feed has none.
			if(extra!=null&&(extra instanceof ClickedPicture)){
				ClickedPicture photo=(ClickedPicture)extra;
				if(businessFeedData!=null){
					CellPictureInfo info=businessFeedData.getPictureInfo();
					if(info==null)info=businessFeedData.getOriginalInfoSafe().getPictureInfo();
					this.activity.startAppDownload(info);
				}
			}
			break;
		case COMMENT_PIC:
			ViewFeedPhotoData viewPhotoData = (ViewFeedPhotoData)extra;
			// Feeds of appId 4 or 311 open the feed viewer with album id and owner from the
			// picture info found with its origin. When that info is missing they fall back to a
			// plain multi-picture viewer and leave the case. Other feeds get an empty PhotoParam.
			// Without view data or a feed, the tap counts as a normal feed click.
			if(viewPhotoData != null && businessFeedData != null) {
				PhotoParam param = null;
				if(businessFeedData != null && (businessFeedData.getFeedCommInfo().appId == 4 || businessFeedData.getFeedCommInfo().appId == 311)) {
					CellPictureInfo origInfo = FeedDataCalculateHelper.getPictureInfoWithOrigin(businessFeedData).first;
					if(origInfo == null){
						PictureViewerFactory.showMultiPictureViewer(this.activity, viewPhotoData.pictureInfo, viewPhotoData.photoIndex, 0, null);
						break;
					}
					param = new PhotoParam();
					param.albumId = origInfo.albumId;
					param.ownerUin = origInfo.uin;
				}
				PictureViewerFactory.showFeedPictureViewer(this.activity, viewPhotoData.pictureInfo, viewPhotoData.photoIndex, param != null ? param : new PhotoParam(), -1, null);
				
			}else{
				this.activity.handleFeedClickAction(businessFeedData, position, false, new Object[]{clickView});
			}
			break;
		case PHOTO:
			if(extra!=null){
				ClickedPicture photo=(ClickedPicture)extra;
				// The picture index doubles as the position passed to every reportAdvClick in this
				// case.
				int action = photo.getIndex();
				if(businessFeedData!=null)
				{
					// A fake feed that is also a dynamic album only shows a toast. The break
					// leaves the PHOTO case, so no reports are sent.
					if(businessFeedData.isFakeFeed()&&businessFeedData.isDynamicAlbumFeed())
					{
						ToastUtil.showToast(2131564424);
						break;
					}
					CellPictureInfo pinfo=businessFeedData.getPictureInfo();
					if(pinfo==null&&businessFeedData.getOriginalInfoSafe()!=null){
						pinfo=businessFeedData.getOriginalInfoSafe().getPictureInfo();
					}
					if(pinfo!=null) {
						// Dispatches on the picture's action type. 18 opens the viewer, 2 opens
						// actionUrl with from_kandian=1 for recomType 5, 6 opens goods, 20 runs
						// the operation action and reports its return, 22 jumps to the URL, and 32
						// opens the album with a report only when that succeeds. Any other value
						// opens the viewer. Types 18, 6 and 20 send an advert report with type 4.
						switch(pinfo.actionType){
						case 18:
							this.activity.onPictureClick(photo, businessFeedData, clickView, false,null);
							this.activity.reportAdvClick(clickView, businessFeedData, action, 4, pinfo.actionType, 0);
							break;
						case 2:
							String url = pinfo.actionUrl;
							if(businessFeedData.getFeedCommInfo().recomType == 5) {
								url += "&from_kandian=1";
							}
							QZoneSchemeManager.openScheme(url,this.activity,null);
							break;
						case 6:
							if(businessFeedData.getGoods() != null) {
								QZoneBaseFeedActivity.handleGoodsButtonClick(this.activity, clickView, action, businessFeedData);
							}
							this.activity.reportAdvClick(clickView, businessFeedData, action, 4, pinfo.actionType, 0);
							break;
						case 20:
							int rept = this.activity.handleOperationAction(businessFeedData, action, QZoneBaseFeedActivity.CLICK_SOURCE_OPERATION,new Object[]{clickView});
							this.activity.reportAdvClick(clickView, businessFeedData, action, 4, rept, 0);
							break;
						case 22:
							JumpDetailUtil.jumpToUrl(this.activity, pinfo.actionUrl);
							break;
						case 32:
							if(this.activity.openPictureAlbum(photo, businessFeedData, clickView))
							{
								ClickReport.report("565", "2", "");
							}
							break;
						default:
							this.activity.onPictureClick(photo, businessFeedData, clickView, false,null);
							break;
						}
					}
					// With no picture info, the viewer opens and the report type follows the first
					// media found: video 17, else music 19, else audio 18. A feed with none of
					// them sends no advert report.
					if(pinfo==null){
						this.activity.onPictureClick(photo, businessFeedData, clickView, false,null);
						if(businessFeedData.getVideoInfo() != null){
							this.activity.reportAdvClick(clickView, businessFeedData, action, 17, 0, 0);
						} else if(businessFeedData.getMusicInfo() != null) {
							this.activity.reportAdvClick(clickView, businessFeedData, action, 19, 0, 0);
						} else if(businessFeedData.getAudioInfo() != null) {
							this.activity.reportAdvClick(clickView, businessFeedData, action, 18, 0, 0);
						}
					}
					// These reports run on both paths above, after the picture action:
					// recommendation code "3", the goods report, QBoss when the feed needs it, and
					// an extra report for appId 7002.
					reportRecommClick(businessFeedData,"3");
					QZoneGoumaiFeedLuopanReport.reportGoumaiFeed(businessFeedData);
					if(businessFeedData != null && businessFeedData.getFeedCommInfo() != null && businessFeedData.getFeedCommInfo().needQbossReport()) {
						QBossReportManager.getInstance().reportClick(businessFeedData.getOperationInfo().qbossTrace, null);
					}
					if(businessFeedData != null && businessFeedData.getFeedCommInfo() != null && businessFeedData.getFeedCommInfo().appId == 7002) {
						ClickReport.report("", "", "", true, new String[]{"31","2"});
					}
				}
			}
			break;
		case PRAISE_AVATAR:
			if(extra instanceof ClickedPraiseAvatar){
				final ClickedPraiseAvatar pra = (ClickedPraiseAvatar)extra;
				PraiseAvatarsAreaClickInfo info = pra.areaInfo;
				// A tap on the overflow slot of the avatar row does nothing. Otherwise the area
				// index picks the user from likeUsers, and that user's home opens with -1.
				if(info.overflow)break;
				User user = (User) pra.likeInfo.likeUsers.get(pra.areaInfo.index);
				QZoneJumpExternalManager.jumpToUserHome(this.activity, user.uin, -1);
			}
			break;
		case PRAISE_BUTTON:
			// The like is issued first. A failure in the recommendation report that follows is
			// only logged and does not undo it.
			this.activity.onLikeButtonClick(clickView, businessFeedData);
			new QZoneClickReport.ReportInfo();
			try
			{
			  reportRecommClick(businessFeedData,"15");
			}catch(Exception e)
			{
				QZLog.logException(e);
			}
			break;
		case CONTENT_EXTERNAL_URL_CLICK:
		case URL:
			// Operation feeds report the red bonus entry with their QBoss trace before the link is
			// handled.
			if(businessFeedData!=null && businessFeedData.getFeedCommInfo().isOperationFeed()) {
				QZoneBaseFeedActivity.reportRedBonusEntry(businessFeedData.getOperationInfo().qbossTrace);
			}
			// With no ClickedLink, url and cellID stay null.
			ClickedLink linkValue = (ClickedLink)extra;
			String url = null;
			String cellID = null;
			if(linkValue != null){
				url = linkValue.getUrl();
				cellID = linkValue.getExtra();
			}
			if(!TextUtils.isEmpty(url) && url.startsWith("mqzone:%2F%2Farouse%2Fupdateqzonedesc")) {
				url = URLDecoder.decode(url);
			}
			// actionType stays 0 unless the readschema branch sets it. It feeds the advert report
			// after the routing.
			int actionType = 0;
			// The order of checks matters. Album URLs go to theme-album feeds first, then to feeds
			// with video, then to appId 202. readschema is matched by contains, not startsWith. An
			// album URL on a feed that matches none of these falls to the generic open.
			if(url != null && url.startsWith("mqzone://arouse/album") && businessFeedData != null && businessFeedData.isThemeAlbumFeed()) {
				this.activity.openAlbumScheme(businessFeedData, position);
			}else if(url != null && url.contains("mqzone://arouse/readschema")){
				actionType = this.activity.handleOperationAction(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_ACTION_C,new Object[]{clickView});
			} else if(url != null && url.startsWith("mqzone://arouse/album") && businessFeedData != null && businessFeedData.getVideoInfo() != null) {
				QZoneSchemeHandleLogic.handleAlbumScheme(this.activity, url, businessFeedData);
			} else if(url != null && url.startsWith("mqzone://arouse/album") && businessFeedData != null && businessFeedData.getFeedCommInfo().appId == 202) {
				QZoneSchemeHandleLogic.handleAppScheme(this.activity, url);
			} else if(TextUtils.isEmpty(url) || !url.startsWith("http://play.mobile.qq.com/play/mqqplay/appoint/appointtrans.jsp?") || !DatingShareHelper.handleShareUrl(QZoneBaseFeedActivity.getOuterActivity(this.activity), url)) {
				String param = "";
				// Only feeds needing advert reports get the anti-spam value. When it is non-empty,
				// param becomes "&acttype=33&s=" followed by the value.
				if(businessFeedData != null && businessFeedData.getFeedCommInfo().needAdvReport())
				{
					String qzoneAntiSpamUrlParamValue = QZoneBaseFeedActivity.getAntiSpamParam(this.activity, clickView);
					param = qzoneAntiSpamUrlParamValue;
					if(!TextUtils.isEmpty(qzoneAntiSpamUrlParamValue))
					{
						param = "&acttype=33&s=" + qzoneAntiSpamUrlParamValue;
						QZLog.logInfoLevel("QZLog", 1, "send click report,gdtfeed_feedkey:" + url + param);
					}
				}
				if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(param) && !url.contains("?")){
					url = url + "?";
				}
				// App schemes without a "from" marker get from=feeds and the refer app name
				// appended.
				if (!TextUtils.isEmpty(url) && url.startsWith("mqzone://arouse/app")) {
					if(!url.contains("from") && businessFeedData != null && businessFeedData.getReferInfoV2() != null) {
						url = url + "&from=feeds&appname=" + businessFeedData.getReferInfoV2().appName;
					}

				}
				// The feed owner's uin goes along as a parameter, or 0L when there is no feed.
				// cellID from the link is passed as the scheme's extra.
				Map<String, Object> parameters = new HashMap<String, Object>();
				parameters.put("uin", businessFeedData != null ? businessFeedData.getUser().uin : 0L);
				QZoneSchemeManager.openSchemeWithParams(url + param, this.activity, cellID, parameters);
			}
			// This advert report runs whichever route was taken, with type 3 and the readschema
			// action type or 0.
			if(businessFeedData != null && businessFeedData.getFeedCommInfo().needAdvReport())
			{
			     this.activity.reportAdvClick(clickView, businessFeedData, 0, 3, actionType,0);
			}
			// Famous-space recommend feeds send a QBoss click. The trace is null when the feed has
			// no operation info.
			if(businessFeedData != null && businessFeedData.getFeedCommInfo() != null && businessFeedData.getFeedCommInfo().isFamousSpaceRecommFeed()) {
				CellOperationInfo pInfo = businessFeedData.getOperationInfo();
				String trace = pInfo == null ? null : pInfo.qbossTrace;
				QBossReportManager.getInstance().reportClick(trace, null);
			}
			break;
		case COMMENT_GUIDE_ITEM:
		case COMMENT_BUTTON:
			// The panel anchors to the view stored as the clicked view's tag when that tag is a
			// visible View, and otherwise to the clicked view itself.
			View anchor = clickView;
			if(clickView!=null&&clickView.getTag()!=null&&(clickView.getTag() instanceof View)&&((View)clickView.getTag()).getVisibility()==View.VISIBLE)
			{
				anchor=(View)clickView.getTag();
			}
			this.activity.showFeedReplyPanel(position,anchor, extra,false);
			new QZoneClickReport.ReportInfo();
			reportRecommClick(businessFeedData,"18");
		   	if (businessFeedData != null && businessFeedData.getFeedCommInfo() != null && businessFeedData.getFeedCommInfo().isLikeRecommFamousFeed()) {
		   		ClickReport.report(580, 6, "", true, new String[0]);
		   	}
			// On the LBS screen the report code is 66 with no event id and 67 with one. The third
			// argument "1" marks the button, and the comment-item case uses "2".
			if (this.activity instanceof QZoneLbsFeedActivity) {
				if (((QZoneLbsFeedActivity)this.activity).hasNoEventId()) {
					ClickReport.report("302", "66", "1");
				} else {
					ClickReport.report("302", "67", "1");
				}
			}
		   
			break;
		case RED_POCKET_IMMEDIATELY:
			if (businessFeedData != null) {
				// The feed is stored as the activity's pending reward feed before the red bonus is
				// shown, and the first show reads it back from there.
				QZoneBaseFeedActivity.setPendingRewardFeed(this.activity, businessFeedData);
				RedBonusUtil.showRedBonus(QZoneBaseFeedActivity.getPendingRewardFeed(this.activity));
				RedBonusUtil.showRedBonusWithType(this.activity, businessFeedData, 20121210, this.activity.getRedBonusType());
			}
			break;
		case RAPID_COMMENT_IMMEDIATELY:
			if (businessFeedData != null) {
				// The final true opens the rapid-comment form of the reply panel. The other reply
				// cases pass false.
				this.activity.showFeedReplyPanel(position,clickView, extra, true);
			}
			break;
		case COMMENT_ITEM:
			// For video adverts the panel opens only when bit 5 of operateMask is set. Otherwise
			// the method returns and sends no report.
			if(businessFeedData != null && businessFeedData.getFeedCommInfo().isVideoAdv()) {
				if(!FeedDataCalculateHelper.isBitSet(businessFeedData.getFeedCommInfo().operateMask, 5)) {
					return;
				}
			}
			this.activity.showFeedReplyPanel(position,clickView, extra,false);
			new QZoneClickReport.ReportInfo();
			reportRecommClick(businessFeedData,"18");
			if (this.activity instanceof QZoneLbsFeedActivity) {
				if (((QZoneLbsFeedActivity)this.activity).hasNoEventId()) {
					ClickReport.report("302", "66", "2");
				} else {
					ClickReport.report("302", "67", "2");
				}
			}
			break;
		case ADV_MICRO_VIDEO:
		case CONTENT:
			// A content tap runs the feed click action, then an advert report with type 9 and the
			// feed's own action type.
			this.activity.handleFeedClickAction(businessFeedData, position, false, new Object[]{clickView});
			this.activity.reportAdvClick(clickView, businessFeedData, position, 9, this.activity.getFeedActionType(businessFeedData), 0);
			break;
		case VISIT:
			if(businessFeedData != null) {
				// Opens the visitor page through the main scheme when the activity allows it,
				// otherwise through the feed URL.
				if(QZoneJumpExternalManager.canJumpByMainScheme(this.activity)) {
					QZoneJumpExternalManager.jumpToFeedVisitor(this.activity, businessFeedData, false);
				} else {
					QZoneJumpUrlManager.jumpToFeedUrl(this.activity, businessFeedData, false);
				}
			}
			break;
		case COMMENT_LONG_CLICK:
		case REPLY_LONG_CLICK:
			// For long clicks that arrive as clicks, extra serves as both the data and the text
			// operator.
			if(extra!=null)
			this.activity.onCommentLongClick(position, extra,(CellTextView.OnTextOperater)extra);
			break;
		case VIDEO:
			// extra is the video URL string.
			this.activity.playVideoUrl((String)extra);
			break;
		case USER_AVATAR:
			if(clickView!=null)
			{
				// In a special-care container, a Long extra is the uin of the tapped avatar, and
				// that person's home opens directly. Other avatar taps go through handleUserClick
				// with uin 0, followed by an advert report of type 1 and a goods report.
				if(businessFeedData != null && businessFeedData.isSpecialCareInContainerFeed() && extra != null && (extra instanceof Long)){
					final Long longUin = (Long)extra;
					QZoneJumpExternalManager.jumpToPersonHome(activity, longUin.longValue(), activity.getEntryType());
				}else{
					actionType=QZoneBaseFeedActivity.handleUserClick(this.activity, businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_OUTLINK_A, clickView, 0);
					this.activity.reportAdvClick(clickView, businessFeedData, position, 1, actionType, 0);
					
					QZoneGoumaiFeedLuopanReport.reportGoumaiAvatar(businessFeedData);
				}
			}else
			{
				// Without a view only the Long uin in extra is used. Nothing is reported.
				if(extra!=null)
				   QZoneJumpExternalManager.jumpToPersonHome(this.activity, (Long)extra, activity.getEntryType());
			}
			break;
		case PRAISE_LIST:
			this.activity.openLikeList(businessFeedData);
			break;
		case REDPOCKET_LIST:
			RedBonusUtil.showRedBonusDefault(this.activity,businessFeedData,this.activity.getRedBonusType());
			break;
		case PHONE:
			QZoneJumpInternalManager.openPhoneLabelSetting(this.activity);
			break;
		case FEED_OWNER_NICKNAME:
			// The owner nickname returns its action type from the activity and reports it with
			// type 2.
			actionType = this.activity.handleUserActionByType(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_OUTLINK_B, clickView, 0);
			this.activity.reportAdvClick(clickView, businessFeedData, position, 2, actionType, 0);
			break;
		case BOTTOM_BAR:
			if(businessFeedData != null && businessFeedData.getRecommAction() != null && businessFeedData.getRecommAction().buttonUrl != null) {
				QZoneSchemeManager.openScheme(businessFeedData.getRecommAction().buttonUrl, this.activity, null);
			}
			break;
		case FRIEND_NICKNAME:
			QZoneJumpExternalManager.jumpToPersonHome(this.activity, (Long)extra, activity.getEntryType());
			break;
		case USER_NICKNAME:
			actionType = 0;
			
			// The defaults come from the cell user info. isGiveAdv sends business-recommend feeds
			// down the action-type path even when a uin was passed.
			boolean isGiveAdv=false;
			boolean isFamous = false;
			if(businessFeedData!=null&&businessFeedData.getCellUserInfo()!=null)
			{
				actionType = businessFeedData.getCellUserInfo().actionType;
				isGiveAdv=businessFeedData.getFeedCommInfo().isBizRecomFeeds();
			}
			
			if(businessFeedData != null && businessFeedData.getFeedCommInfo() != null && businessFeedData.getFeedCommInfo().isLikeRecommFamousFeed()) {
				isFamous = true;
			}
			// The famous-recommend nickname report is sent only on the friend feed screen.
			if (isFamous) {
				if(this.activity instanceof QZoneFriendFeedActivity){
					ClickReport.report(580, 2, "", true, new String[0]);
				}
			}
			// A null or zero uin, or a business-recommend feed, uses the feed's user action, and
			// only when a view exists. For example, extra 0L takes this branch, while extra 12345L
			// goes to the uin path.
			if(extra == null || (((Long)extra).longValue() == 0L)|| isGiveAdv)
			{ 
				if(clickView!=null)
					actionType=this.activity.handleUserActionByType(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_OUTLINK_B, clickView, 0);
			}else{
				if(this.activity instanceof QZoneUserHomeActivity){
					
					// On a user home screen, a view tagged "title" opens the owner's profile
					// instead. In that case actionType keeps the cell-info value for the report.
					if(clickView != null && clickView.getTag() != null && clickView.getTag().toString().equals("title")) {
						com.syteria.homepage.business.service.QZoneUserHomeEntryLogic.openProfile(this.activity, ((QZoneUserHomeActivity) this.activity).getOwnerUin());
						ClickReport.report("308", "46", "");
					} else {
						actionType=QZoneBaseFeedActivity.handleUserClick(this.activity, businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_OUTLINK_B, clickView, ((Long)extra).longValue());
					}
				}else{
					actionType=QZoneBaseFeedActivity.handleUserClick(this.activity, businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_OUTLINK_B, clickView, ((Long)extra).longValue());
				}
			}
			// This report of type 2 always runs for nicknames, even when no action handler ran.
			this.activity.reportAdvClick(clickView, businessFeedData, position, 2, actionType, 0);
			break;
		
		case LEFT_FRIEND_NICKNAME:
			actionType = 0;
			

			boolean isGiveAdvLeft = false;
			if (businessFeedData != null && businessFeedData.getCellUserInfo() != null) {
				actionType = businessFeedData.getCellUserInfo().actionType;
				isGiveAdvLeft = businessFeedData.getFeedCommInfo()
						.isBizRecomFeeds();
			}

			// On the my-feed screen, a tap with a view and no uin goes to the left-thumb action
			// first. Otherwise the logic matches USER_NICKNAME, except that uin taps jump directly
			// and do not update actionType.
			if (this.activity instanceof QZoneMyFeedActivity && clickView != null && (extra == null || (((Long) extra).longValue() == 0L))) {
				actionType = this.activity.handleLeftThumbAction(
						businessFeedData, position,
						QZoneBaseFeedActivity.CLICK_SOURCE_OUTLINK_B,
						clickView);
			} else if ((extra == null || (((Long) extra).longValue() == 0L))
					|| isGiveAdvLeft) {

				if (clickView != null) {
					actionType = this.activity.handleUserActionByType(
							businessFeedData,
							position,
							QZoneBaseFeedActivity.CLICK_SOURCE_OUTLINK_B,
							clickView, 0);
				}
			} else {
				if(this.activity instanceof QZoneUserHomeActivity){
					
					if(clickView != null && clickView.getTag() != null && clickView.getTag().toString().equals("title")) {
						com.syteria.homepage.business.service.QZoneUserHomeEntryLogic.openProfile(this.activity, ((QZoneUserHomeActivity) this.activity).getOwnerUin());
						ClickReport.report("308", "46", "");
					} else {
						QZoneJumpExternalManager.jumpToPersonHome(
								this.activity, ((Long) extra).longValue(),
								activity.getEntryType());
					}
				}else{
					QZoneJumpExternalManager.jumpToPersonHome(
							this.activity, ((Long) extra).longValue(),
							activity.getEntryType());
				}

			}
			// Left nicknames report with type 23.
			this.activity.reportAdvClick(clickView, businessFeedData, position,
					23, actionType, 0);
			break;
		case TITLE:
			if(businessFeedData!=null)
			{
				// Title action types: 20 runs the operation action and reports its result, 6 only
				// reports, 2 opens the V2 title URL (with from_kandian=1 for recomType 5), and any
				// other type runs the feed click with true.
				actionType=businessFeedData.getTitleInfo().actionType;
				if(businessFeedData.getTitleInfo().actionType == 20) {
					actionType = this.activity.handleOperationAction(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_ACTION_C,new Object[]{clickView});
				} else if(businessFeedData.getTitleInfo().actionType != 6) {
					if(businessFeedData.getTitleInfo().actionType == 2) {
						String titleUrl = businessFeedData.getTitleInfoV2().titleUrl;
						if(businessFeedData.getFeedCommInfo().recomType == 5) {
							titleUrl += "&from_kandian=1";
						}
						QZoneSchemeManager.openScheme(titleUrl,this.activity,null);
					} else {
						this.activity.handleFeedClickAction(businessFeedData, position, true, new Object[]{clickView});
					}
				}
				this.activity.reportAdvClick(clickView, businessFeedData, position, 3, actionType, 0);
			}
			break;
		case SUMMARY:
			if(businessFeedData!=null){
				
				// Business-recommend summaries that carry moreInfo and do not use the picture-up
				// layout open a download scheme. Both the success path and the catch break out of
				// the switch, so no advert report is sent for them.
				if(businessFeedData.getCellSummaryV2() != null && !TextUtils.isEmpty(businessFeedData.getCellSummaryV2().moreInfo) && businessFeedData.getFeedCommInfo().isBizRecomFeeds() && !businessFeedData.getFeedCommInfo().isPicUpLayout()) {
					try {
						String moreInfo = businessFeedData.getCellSummaryV2().moreInfo;
						String downloadUrl = moreInfo.substring(moreInfo.indexOf("url:")+4 , moreInfo.indexOf(",text"));
						SchemeInfo schemeInfo=new SchemeInfo(downloadUrl);
						// The scheme's download URL comes from the BizFeeds config key, with a
						// built-in default when the key is not set.
						String qzoneDownloadUrl = QzoneConfig.getInstance().getString("BizFeeds", "DownloadQZoneAppUrl", "http://m.syteria.com/l?g=1472");
						schemeInfo.downloadUrl = qzoneDownloadUrl;
						QZoneSchemeManager.openSchemeInfo(this.activity, schemeInfo);
						break;
					} catch (Exception e) {
						e.printStackTrace();
						break;
					}
					
				}
				
				// Follows the same 20/6 rule as TITLE but has no URL case, and reports with type
				// 3.
				actionType=businessFeedData.getCellSummary().actionType;
				if(actionType == 20) {
					actionType = this.activity.handleOperationAction(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_ACTION_C,new Object[]{clickView});
				} else if(actionType != 6) {
					this.activity.handleFeedClickAction(businessFeedData, position, true, new Object[]{clickView});
				}
				this.activity.reportAdvClick(clickView, businessFeedData, position, 3, actionType, 0);
			}
			
			break;
		case NOTHING:
			// On the my-feed screen, a Boolean extra selects the expanded flag for the click
			// action, and with no Boolean it defaults to true. Other screens run the operation
			// action for advert feeds (report type 9) and a plain feed click for the rest.
			if(this.activity instanceof QZoneMyFeedActivity) {
				if(extra!=null&&(extra instanceof Boolean)) {
					Boolean bExpanded = (Boolean)extra;
					if(bExpanded.booleanValue()) {
						this.activity.handleFeedClickAction(businessFeedData, position, true, new Object[]{clickView});
					} else {
						this.activity.handleFeedClickAction(businessFeedData, position, false, new Object[]{clickView});
					}
				}else{
					this.activity.handleFeedClickAction(businessFeedData, position, true, new Object[]{clickView});
				}
			} else {
				if(businessFeedData != null && businessFeedData.isAdFeeds()) {
					actionType = this.activity.handleOperationAction(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_OPERATION,new Object[]{clickView});
					this.activity.reportAdvClick(clickView, businessFeedData, position, 9, actionType, 0);
				} else{
					this.activity.handleFeedClickAction(businessFeedData, position, false, new Object[]{clickView});
				}
			}
			
			break;
		case DELFEED:
		case DELETE_BUTTON:
			// Without a network only a toast is shown, and the delete dialog is not opened.
			if(!activity.isNetworkAvailable())
			{
				this.activity.showToast("网络无连接");
				break;
			}
			this.activity.showDeleteDialog(businessFeedData);
			break;
		case DROPDOWN_BUTTON:
			this.activity.showFeedPopup(clickView,businessFeedData,position, extra);
			// Function-guide feeds also report that their drop-down menu was opened.
			if(businessFeedData != null && businessFeedData.getFeedCommInfo().isFunctionGuideFeed()){
				CellFunctionGuide functionGuide = businessFeedData.getCellFunctionGuide();
				this.activity.showFunctionGuide(functionGuide, "report_drop_down_menu");
			}
			break;
		case TAIL:
		case REFER:
			// extra is the refer info, passed to the activity without a null check.
			CellReferInfo refer=(CellReferInfo)extra;
			this.activity.openReferApp(refer);
			break;
		
		case RECOMM_HEADER:
			// Header and header button share onHotFeedClick. The flag is true only for the button.
			this.activity.onHotFeedClick(position, false);
			break;
		case RECOMM_HEADER_BUTTON:
			this.activity.onHotFeedClick(position, true);
			break;
		case RECOMM_CLOSE:
			if(businessFeedData!=null)
			{
				// Closing a recommendation posts WriteOperation event 8 with the ugc key. The type
				// 12 report is sent even with a null feed.
				EventCenter.getInstance().postEvent("WriteOperation", 
						8, new Object[] {businessFeedData.getFeedCommInfo().ugcKey});
			}
			this.activity.reportAdvClick(clickView, businessFeedData, position, 12, 0, 0);
			break;
		case ACTION_BUTTON:
			Integer btnType = (Integer)extra;
			// extra is the button type. 11 runs the recommend action with auto_download=1 appended
			// to the operation URL for the duration of that call. 22 reports with a last argument
			// of 1. 33 and 44 send no report. All other types report type 13 with 0.
			switch(btnType.intValue()) {
			case 11:
				String oldActionUrl = null;
				if(businessFeedData != null && businessFeedData.getOperationInfo() != null) {
					oldActionUrl = businessFeedData.getOperationInfo().actionUrl;
					CellOperationInfo operation = businessFeedData.getOperationInfo();
					operation.actionUrl = operation.actionUrl + "&auto_download=1";
				}
				actionType = this.activity.getRecommActionType(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_RECOMMEND); 
				if(oldActionUrl != null) { // 恢复url
					businessFeedData.getOperationInfo().actionUrl = oldActionUrl;
				}
				this.activity.reportAdvClick(clickView, businessFeedData, position, 13, actionType, 0);
				break;
			case 22:
				actionType = this.activity.getRecommActionType(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_RECOMMEND);
				this.activity.reportAdvClick(clickView, businessFeedData, position, 13, actionType, 1);
				break;
			case 33:
			case 44:
				actionType = this.activity.getRecommActionType(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_RECOMMEND);
				break;
			default:
				actionType = this.activity.getRecommActionType(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_RECOMMEND);
				this.activity.reportAdvClick(clickView, businessFeedData, position, 13, actionType, 0);
			}
			break;
		case FORWARD_LIKE_FOLLOW:
			if(businessFeedData != null){
				// Forward-follow passes true as the final flag. The other follow cases pass false.
				this.activity.onFollowClick(clickView, businessFeedData, position, false, true);
			}
			break;
		case LIKE_FOLLOW:
			if(businessFeedData != null && businessFeedData.getFeedCommInfo() != null){
				// The direction is read before onFollowClick changes it, so report 3 marks a
				// follow and report 4 an unfollow.
				boolean willFollow = !businessFeedData.getFeedCommInfo().isFollowed;
				if(businessFeedData.getFeedCommInfo().isLikeRecommFamousFeed()) {
					if(willFollow) {
						ClickReport.report(580, 3, "", true, new String[0]);
					} else {
						ClickReport.report(580, 4, "", true, new String[0]);
					}
				}
				this.activity.onFollowClick(clickView, businessFeedData, position, false, false);
			}
			break;
		case RECOMM_FOLLOW_USERS:
			// The jump needs both a view and a Long uin. The type 16 report runs either way.
			if(clickView != null && extra != null && (extra instanceof Long)) {
				long followUin = ((Long)extra).longValue();
				QZoneJumpExternalManager.jumpToPersonHome(activity, followUin, activity.getEntryType());
			}
			this.activity.reportAdvClick(clickView, businessFeedData, position, 16, 0, 0);
			break;
		case RECOMM_FOLLOW:
			this.activity.onFollowClick(clickView, businessFeedData, position, false, false);
			break;
		case QZONE_DESCRIPTION:
			QZoneJumpInternalManager.openDescriptionSettingVip(this.activity);
			break;
		case LBS_INFO:
			// On the LBS screen a tap just refreshes. Elsewhere, a CellLbsInfo extra opens
			// location info, and failing that the feed's remark shoot info opens.
			if(this.activity instanceof QZoneLbsFeedActivity) {
				this.activity.postRefreshDelayed(0);
				this.activity.refreshFeed();
			}else if(extra instanceof CellLbsInfo){
				CellLbsInfo lbsInfo = (CellLbsInfo)extra;
				BusinessRequestController.openLbsInfo(this.activity, lbsInfo);
			}else if(businessFeedData != null && businessFeedData.getRemarkInfoV2() != null){
				BusinessRequestController.openShootInfo(this.activity, businessFeedData.getRemarkInfoV2().shoot_info);
			}
			break;
		case REPLY_ITEM:
		case REPLY_BUTTON:
			// For video adverts the reply panel opens only when replies are allowed. Otherwise the
			// method returns early.
			if(businessFeedData != null && businessFeedData.getFeedCommInfo().isVideoAdv()){
				if(!QZoneFeedUtil.isReplyAllowed(businessFeedData)) {
					return;
				}
			}
			this.activity.showFeedReplyPanel(position,clickView, extra,false);
			break;
		case BUY_ACTION:
			// Buying runs the goods action with the list position, then the goods report and a
			// QBoss click when required.
			QZoneBaseFeedActivity.handleGoodsButtonClick(this.activity, clickView, position, businessFeedData);
			QZoneGoumaiFeedLuopanReport.reportGoumaiBuy(businessFeedData);
			if(businessFeedData != null && businessFeedData.getFeedCommInfo() != null && businessFeedData.getFeedCommInfo().needQbossReport()) {
				QBossReportManager.getInstance().reportClick(businessFeedData.getOperationInfo().qbossTrace, null);
			}
			break;
		case SHARE:
		case FORWARD_BUTTON:
			// The share menu: forward to the own space or share the feed's link.
			QZoneFeedUtil.showShareDialog(businessFeedData, this.activity.getHostActivity(), this.activity);
			break;
		case FEEDBACK:
			if(businessFeedData != null) {
				String reportUrl = "";
				BusinessFeedData reportFeed = businessFeedData;
				// currShowIndex is used only when it lies in 0..size-1. Special-care containers
				// always report on themselves.
				if(businessFeedData.getRecBusinessFeedDatas() != null && 
				   businessFeedData.currShowIndex >= 0 && 
				   businessFeedData.currShowIndex < businessFeedData.getRecBusinessFeedDatas().size() &&
				   !businessFeedData.isSpecialCareInContainerFeed()) { // 多推的话取当前显示feed上报
					reportFeed = businessFeedData.getRecBusinessFeedDatas().get(businessFeedData.currShowIndex);
				}
				// Later sources override earlier ones, so the URL comes from the attach container
				// if it reports, else from the active advert, else from the recommend action.
				if(reportFeed.getRecommAction() != null && reportFeed.getRecommAction().reportUrl != null) {
					reportUrl = reportFeed.getRecommAction().reportUrl;
				}
				if(reportFeed.getActiveAdv() != null && reportFeed.getActiveAdv().reportUrl != null){
					reportUrl = reportFeed.getActiveAdv().reportUrl;
				}
				if (reportFeed.isAttach() && reportFeed.getCellAdvContainerAttach().isReport == 1 && !StringUtil.isEmpty(reportFeed.getCellAdvContainerAttach().reportUrl)) {
					reportUrl = reportFeed.getCellAdvContainerAttach().reportUrl;
				}
				// Friend-recommend cards go on to the shared feedback toast and removal below,
				// with or without a report URL. The other container types break early.
				if(reportFeed.isCardFriendsRecommendContainerFeed()){
					QZoneWriteOperationService.getInstance().sendFeedOperation(position, reportFeed);
					ClickReport.report("569", "2", "2", true);
				} else if(reportFeed.isSpecialCareInContainerFeed()){
					QZoneWriteOperationService.getInstance().sendFeedOperation(position, reportFeed);
					EventCenter.getInstance().postEvent("WriteOperation", 38, new Object[] {reportFeed.getFeedCommInfo().feedKey});
					QZoneBaseFeedActivity.reportFeedCombinedClick(this.activity);
					break;
				} else if(reportFeed.isSubOfFriendBirthdayContainerFeed()){
					EventCenter.getInstance().postEvent("WriteOperation", 38, new Object[] {reportFeed.getFeedCommInfo().feedKey});
					break;
				} else if(reportFeed.getFeedCommInfo().isRecomLiveShowFeed()) {
					// Live-show recommendations send the feed operation on the parent feed when
					// one is set.
					QZoneWriteOperationService.getInstance().sendFeedOperation(position, reportFeed.parentFeedData!=null ? reportFeed.parentFeedData : reportFeed);
					EventCenter.getInstance().postEvent("WriteOperation", 38, new Object[] {reportFeed.getFeedCommInfo().feedKey});
					break;
				} else if (TextUtils.isEmpty(reportUrl)) {
					return; // 没有Url，啥也不干
				}
				
				// The "2001" suffix is appended directly to the report URL chosen; without one
				// (a friend-recommend card) nothing is posted.
				if (!TextUtils.isEmpty(reportUrl)) {
					AdsFeedbackReporter.postBackgroundTask(reportUrl + "2001");
				}
				// The toast and event 38 use the outer feed's key, not the report feed's key, even
				// when a sub-feed was reported.
				ToastUtil.showToast(this.activity.getResources().getString(2131564117));
				EventCenter.getInstance().postEvent("WriteOperation", 38, new Object[] {businessFeedData.getFeedCommInfo().feedKey});
			}
			break;
		case HABITED_AREA:
			if(businessFeedData != null){
				// Feeds with appId 422 are skipped. A skin URL that is empty or "-1" means there
				// is no page to open.
				if(businessFeedData.getFeedCommInfo() == null || businessFeedData.getFeedCommInfo().appId != 422){
					String skinUrlSrc = FeedEnv.getHabitedArea(businessFeedData.getUser().uin);
					if(!TextUtils.isEmpty(skinUrlSrc) && !skinUrlSrc.equals("-1")){
						QZoneJumpUrlManager.jumpToUrlWithFrom(activity, skinUrlSrc, "shuoshuo_feeds", businessFeedData.getUser().uin);
					}
				}
			}
			break;
		case HABITED_AREA_RIGHT:
			if(businessFeedData != null){
				if(businessFeedData.getFeedCommInfo() == null || businessFeedData.getFeedCommInfo().appId != 422){
					// The right-hand area opens the music H5 URL from the owner's skin data, and
					// only when skin data exists.
					FeedSkinData data = FeedSkinDataManager.getInstance().getSkinData(businessFeedData.getUser().uin);
					if(data != null){
						String strMusicH5Url = data.musicH5Url;
						QZoneSchemeManager.openScheme(strMusicH5Url, this.activity, "");
					}
				}
			}
			break;
		case SEPARATOR:
			if(businessFeedData != null && businessFeedData.getSeparatorInfo() != null) {
				if (businessFeedData.getSeparatorInfo().actionUrl != null) {
					QZoneSchemeManager.openScheme(businessFeedData.getSeparatorInfo().actionUrl, this.activity, null);
				}
			}
			break;
		case PERMISSION:
			// The detail opens only for feeds with a right key and permission info whose visit
			// code maps to a partial privilege.
			if(businessFeedData != null && businessFeedData.getFeedCommInfo() != null && !TextUtils.isEmpty(businessFeedData.getFeedCommInfo().ugcRightKey) && businessFeedData.getPermissionInfoV2() != null ) {
				String ugcRightKey = businessFeedData.getFeedCommInfo().ugcRightKey;
				int result = UGCPrivType.fromPermissionCode(businessFeedData.getPermissionInfoV2().permission_visit);
				if(UGCPrivType.isPartialPriv(result)) {
					int appid = businessFeedData.getFeedCommInfo().appId;
					QZoneFeedUtil.openPermissionDetail(this.activity, ugcRightKey, result, appid);
				}
			}
			break;
		case STANDALONE_ICON:
			if(businessFeedData != null && businessFeedData.getUser() != null && businessFeedData.getUser().medal !=null ) {
				// Medal states 2 and 3 send different reports. The jump URL opens for every medal
				// state.
				if(businessFeedData.getUser().medal.medalState==2)
					ClickReport.report("411", "2", "1");
				else if(businessFeedData.getUser().medal.medalState==3)
					ClickReport.report("411", "2", "2");
					
				QZoneSchemeManager.openScheme(businessFeedData.getUser().medal.jumpUrl, this.activity, null);
			}
			break;
		case STAR_VIP_ICON:
			FeedEnv.openStarVip(this.activity);
			break;
		case YELLOW_VIP_ICON:
			FeedEnv.openYellowVip(this.activity, businessFeedData);
			break;
		case LOVER_ZONE_ICON:
			FeedEnv.openLoverZone(this.activity, businessFeedData);
			break;
		case AUTO_VIDEO:
			// extra is the view's play info and may be null. A status of 3 stops handling with a
			// warning.
			VideoPlayInfo videoPlayInfo = (VideoPlayInfo)extra;
			if(businessFeedData == null){
				QZLog.logWarn(this.activity.logTag, "video clicked: businessFeedData == null");
				break;
			}
			if(videoPlayInfo != null){
				if( videoPlayInfo.videoStatus == 3){
					QZLog.logWarn(this.activity.logTag, "video clicked: videoStatus == 3");
					break;
				}
			}
			// Video info falls back to the original feed's video when the feed has none of its
			// own.
			VideoInfo info =businessFeedData.getVideoInfo();
			if(info==null)
			{
				if(businessFeedData.getOriginalInfo() != null){
					info=businessFeedData.getOriginalInfo().getVideoInfo();
				}
			}
			if(info!=null)
			{
				// Transcoding or fake videos only show a toast and stop.
				if(info.isFeedTranscoding)
				{
					ToastUtil.showToast(2131564568);
					break;
				}
				if(info.isFakeFeed)
				{
					ToastUtil.showToast(2131564567);
					break;
				}
			}
			// The recommend-detail float is used only when recommend playback is allowed, the feed
			// is not a video advert, and either the feed's own video or the original's is set to
			// open with a float.
			if(QzoneVideoRecommendActivity.isVideoPlayAllowed() &&
					!businessFeedData.getFeedCommInfo().isVideoAdv() &&
					((info != null && info.isOpenWithFloat()) || (businessFeedData.getOriginalInfo() != null && businessFeedData.getOriginalInfo().getVideoInfo() != null && businessFeedData.getOriginalInfo().getVideoInfo().isOpenWithFloat()))){
				if(info != null && info.coverUrl != null){
					PictureUrl coverUrl = info.coverUrl;
					// A cover with both width and height 0 takes its size from the playing view's
					// cover size when one is known.
					if(coverUrl.width == 0 && coverUrl.height == 0) {
						if(videoPlayInfo != null && videoPlayInfo.coverSize != null){
							coverUrl.width =videoPlayInfo.coverSize.width;
							coverUrl.height =  videoPlayInfo.coverSize.height;
						}
					}
				}
				// The float needs original video info, or its own video with a non-empty URL and a
				// cell id. Otherwise the reasons are joined and logged. For example, no original
				// and no info gives "|original video info is null||videoInfo == null|".
				if(businessFeedData.getOriginalInfoSafe().getVideoInfo() == null && (info == null || TextUtils.isEmpty(info.videoUrl) || businessFeedData.getIdInfo().cellId == null)){
					String reason = "";
					if(businessFeedData.getOriginalInfoSafe().getVideoInfo() == null){
						reason += "" + "|original video info is null|";
					}
					if(info == null){
						reason += "|videoInfo == null|";}
					else if(TextUtils.isEmpty(info.videoUrl)){
						reason += "|videoInfo.videoUrl is empty|";
					}
					else if(businessFeedData.getIdInfo().cellId == null){
						reason += "|cellId == null|";
					}
					QZLog.logWarn(this.activity.logTag, "can not play with recommend video float, reason:"+reason);
				}else{
					// Any window playback stops before the recommend detail launches.
					QzoneVideoWindowPlayManager.stopWindowPlay();
					QZLog.logInfoLevel(this.activity.logTag, 1, "play with recommend video float");
					QzoneVideoRecommendActivity.launchFeedDetail(activity.getHostActivity(), 1, 0, businessFeedData);
				}
			}else{
				new VideoPlaybackReportInfo();
				// The shared player's play list is reset to empty before this single video plays.
				BaseVideoManager.getInstance().setPlayList(new ArrayList<>());
				// Advert videos pass the operation download URL and show the float with the advert
				// flag set to true. Other videos pass no download URL.
				if(businessFeedData.getFeedCommInfo().isVideoAdv()){
					QZLog.logInfoLevel(this.activity.logTag, 1, "play with advertise video float");
					FeedVideoHelper.playFeedVideo(activity, info, null, position, businessFeedData.getOperationInfo().downloadUrl, businessFeedData);
					FeedComponentProxy.INSTANCE.getUiInterface().showVideoFloat(businessFeedData,position,3,true, 20);
				} else{
					QZLog.logInfoLevel(this.activity.logTag, 1, "play with old style video float");
					FeedVideoHelper.playFeedVideo(activity, info,null, position, null, businessFeedData);
					FeedComponentProxy.INSTANCE.getUiInterface().showVideoFloat(businessFeedData,position,3,false,20);
				}
			} 
			QZLog.logInfoLevel(this.activity.logTag, 1, "end of auto video click.");
			break;
		case AUTO_VIDEO_CLICK:
			if(businessFeedData != null) { // 自动播放广告上报
				this.activity.reportAdvClick(clickView, businessFeedData,
						position, 17, 0, 0);
			}
			break;
	    case AUTO_VIDEO_FLOW:
	    	// Only a VideoControl extra on a known feed is handed to the flow handler.
	    	if(businessFeedData != null && extra!=null&&(extra instanceof VideoControl)) {
	    		FeedEnv.handleVideoFlow(this.activity, (VideoControl)extra);
	    	}
	    	break;
		case AUTO_VIDEO_ADV_GET_MORE:
			if(businessFeedData != null) {
				// A remark with a URL opens it only for action type 2, and other types do nothing.
				// Without a remark URL the operation action runs, and a non-zero result sends
				// report 29 with the recommend cookie.
				if(businessFeedData.getVideoInfo()!=null&&businessFeedData.getVideoInfo().videoRemark!=null&&(!TextUtils.isEmpty(businessFeedData.getVideoInfo().videoRemark.actionurl)))
				{
					final VideoInfo.VideoRemark remark =  businessFeedData.getVideoInfo().videoRemark;
				 	if(2 == remark.actiontype) {
						QZoneSchemeManager.openScheme(remark.actionurl, this.activity, null);
					}
				}else{
					actionType=this.activity.handleOperationAction(businessFeedData, position, QZoneBaseFeedActivity.CLICK_SOURCE_DEFAULT, new Object[]{clickView});
					if(actionType != 0) {
						QZoneWriteOperationService.getInstance().reportAdvClick(businessFeedData.getOperationInfo().recommCookie, 29, 0, 0, null, 0, 0, true, false, null, null);
					} 
				}
			}
			break;
		case SPECIAL_CARE_IN_CONTAINER:
			// Toggles the tapped card's special care: it is removed when currently set and added
			// otherwise.
			if(extra != null && extra instanceof BusinessFeedData && ((BusinessFeedData)extra).getCellSpecialCare() != null){
				User userInfo = ((BusinessFeedData)extra).getCellSpecialCare().userInfo;
				if(((BusinessFeedData)extra).getCellSpecialCare().isSpecialCare) {
					QzoneFriendService.getInstance().removeSpecialCare(userInfo.uin, null);
				} else{
					QzoneFriendService.getInstance().addSpecialCare(userInfo.uin, null); 
				}
			}else{
				QZLog.logInfo(this.activity.logTag, "onFeedElementClick SPECIAL_CARE_IN_CONTAINER data null");
			}
			break;
		case JUMP_TO_SPECIAL_CARE:
			QZoneJumpUrlManager.jumpToSpecialCare(activity.getHostActivity());
			break;
		case SPECIAL_CARE_IN_CONTAINER_EXPOSURE:
			// The exposure report uses the card's recommend cookie and the container's current
			// show index.
			if(businessFeedData != null && extra != null && extra instanceof BusinessFeedData){
				BusinessFeedData cellData = (BusinessFeedData)extra;
				QZoneWriteOperationService.getInstance().reportAdvPos(cellData.getOperationInfo().recommCookie, 0, 0, businessFeedData.currShowIndex, null, 0, 0); 
			}
			break;
		case FRIEND_BIRTHDAY_GIFT:
			// The birthday cases pass the click through to the activity with the view, feed,
			// position and extra.
			this.activity.onBirthdayGiftSend(clickView, businessFeedData, position, extra);
			break;
		case FRIEND_BITTHDAY_GIFT_MORE:
			this.activity.onBirthdayGiftLink(clickView, businessFeedData, position, extra);
			break;
		case FRIEND_BIRTHDAY_MORE_FRIENDS:
			this.activity.onBirthdayConfigClick(clickView, businessFeedData, position, extra);
			break;
		case FEED_LBS_EVENT:
			// On the LBS screen a tap refreshes. Elsewhere a CellLBSEvent opens its event page,
			// reported as 64 for event id 0 and 65 otherwise.
			if(this.activity instanceof QZoneLbsFeedActivity) {
				this.activity.postRefreshDelayed(0);
				this.activity.refreshFeed();
			}else if(extra instanceof CellLBSEvent){
				QZLog.logDebug(this.activity.logTag, "onClick LBS_EVENT, jump to QzoneLBSEventFeedActivity");
				CellLBSEvent lbsEvent = (CellLBSEvent)extra;
				BusinessRequestController.openLbsEvent(this.activity, lbsEvent);
				if (lbsEvent != null) {
					if (0L == lbsEvent.eventId) {
						ClickReport.report("302", "64", "");
					} else {
						ClickReport.report("302", "65", "");
					}
				}
			}
			break;
		// Elements without a case are only logged.
		default:
			QZLog.logInfo(this.activity.logTag, "onClick switch to default");
			break;
		}
	}
	/**
	 * Sends "465" reports for live-video sub-feeds. Each call with a feed sends one final report
	 * with the module code: 7 photo, 3 or 4 follow state, 5 container, 8 user, 6 feedback, and 0
	 * for other elements. Container clicks first send a 1-based position, so position 0 reports
	 * "1".
	 */
	private void reportFeedClick(View view, BusinessFeedData businessFeedData, int position, FeedElement element)
	{
		if (businessFeedData != null)
		{
			String module = "0";
			switch (element)
			{
			case PHOTO:
				module = "7";
				break;
			case LIKE_FOLLOW:
				module = businessFeedData.getFeedCommInfo().isFollowed ? "4" : "3";
				break;
			case ADV_CONTAINER:
				module = "5";
				ClickReport.report("465", "1", (position+1)+"", null, true);
				ClickReport.report("465", "2", null, null, true);
				break;
			case USER_AVATAR:
			case USER_NICKNAME:
				module = "8";
				break;
			case FEEDBACK:
				module = "6";
				break;
			}
			ClickReport.report("465", module, null, null, true);
		}
	}
	/**
	 * Sends a recommendation click only for famous-recommend advert or hot-recommend feeds, and
	 * only with a non-empty code. The key is feedKey + "_" + time, the action is "22" with
	 * sub-action "1", and the caller's code ("3", "15", "18") goes in reserves.
	 */
	private void reportRecommClick(BusinessFeedData feedData, String actionType)
	{
		if(feedData!=null&&(!TextUtils.isEmpty(actionType))&&(feedData.getFeedCommInfo().isFamousRecommAdvFeed()||feedData.getFeedCommInfo().isHotRecommFeed()))
		{
			QZoneClickReport.ReportInfo info4=new QZoneClickReport.ReportInfo();
			info4.feedsKey=feedData.getFeedCommInfo().feedKey+"_"+feedData.getFeedCommInfo().getTime();
			info4.actionType="22";
			info4.subactionType="1";
			info4.reserves=actionType;
			ClickReport.reportClickInfo(info4);
		}
	}
	/**
	 * Returns true only for comment or reply long taps with a listener. data must be the Integer
	 * position, and the listener serves as both data and operator. Every other element returns
	 * false so the caller can handle it.
	 */
	@Override
	public boolean onFeedElementLongClick(FeedElement element, Object data, View clickView,
			CellTextView.OnTextOperater showOptionListener) {
		boolean bHandled = false;
		StringBuilder sb = new StringBuilder();
		sb.append("[Actvity] ").append(activity.className).append("  OnFeedElementClick long click ");
		if(clickView != null){
			sb.append(" view  id:").append(Integer.toHexString(clickView.getId()));
		}
		sb.append(" element:").append(element);
		RDMEtraMsgCollector.getInstance().addUserAction(sb.toString());
		switch(element) {
		case COMMENT_LONG_CLICK:
		case REPLY_LONG_CLICK:
			if(showOptionListener!=null)
			{activity.onCommentLongClick( ((Integer)data).intValue(), showOptionListener, showOptionListener);
			  bHandled = true;}
			break;
		}
		return bHandled;
	}
	
}
