/*
 * Static helpers that read a BusinessFeedData and its cells to answer display questions and to
 * build display strings. The text builders for likes, red bonuses, interest reasons, face tags and
 * photo tags share one pattern: name up to a limit of users through NickUtil, or FeedEnv for
 * action users, then choose a count suffix by comparing the list size with a server total,
 * shortened by formatCount. The *WithOrigin getters and the picture counter prefer or combine the
 * forwarded feed's content with the feed's own, and the getters report which source was used.
 * buildUrlKey and buildPictureKey make keys from URL path and query that applyLocalFileUrls uses
 * to attach locally preloaded files to pictures. No mutable state is kept, so calls need no order.
 */
package com.syteria.proxy.feedcomponent.model;

import NS_MOBILE_FEEDS.s_user;

import android.app.Activity;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Pair;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.activity.QZoneFriendFeedActivity;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.syteria.util.NickUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mqq.app.MobileQQ;

public class FeedDataCalculateHelper {
	/**
	 * Caps how many names buildFaceManText lists; a larger faceManNum still appears in its "等N人"
	 * suffix.
	 */
	public static final int MAX_FACE_MEN = 30;
	public static final String FEED_DATA_TAG = "fd";

	/**
	 * Every helper is static, so an instance carries no state.
	 */
	public FeedDataCalculateHelper() {
		// references MobileQQ when class verification is enabled
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}
	
    /**
     * 判断mask位是否已设置
     * @param mask
     * @return true:已设置 false:未设置
     */
    public static boolean isBitSet(int mask, int targetBit)
    {
        boolean isSet = false;
        // Bit positions count from zero, so targetBit 3 tests the value 8; Java takes int shift
        // distances modulo 32, so targetBit 32 tests bit 0 again.
        int andResult = mask & (1<<targetBit);
        if (andResult != 0)
        {
        	isSet = true;
        }
        
        return isSet;
    } 
    
    /**
     * 合并mask标志
     * @param mask
     * @param newSet
     */
    public static int mergeFlags(int mask, int newSet)
    {	
    	// Unlike isBitSet, newSet is a ready mask rather than a bit position: mergeFlags(4, 1)
    	// returns 5.
    	return (mask | newSet);
    }

	/**
	 * 动态是否有可显示内容
	 * 
	 * @param feedData
	 * @return
	 */
	public static boolean hasDisplayableContent(BusinessFeedData feedData) {
		if (feedData == null) {
			return false;
		}
		boolean result = false;
		// Any one source is enough; title and summary must be non-empty text, pictures need a
		// non-empty list, while video and music count merely by being present.
		if (
				(feedData.getTitleInfoV2() != null && !TextUtils.isEmpty(feedData.getTitleInfoV2().title)) ||
				(feedData.getCellSummaryV2() != null && !TextUtils.isEmpty(feedData.getCellSummaryV2().summary)) ||
				(feedData.getPictureInfo() != null && feedData.getPictureInfo().pictures != null && feedData.getPictureInfo().pictures.size() != 0) ||
				(feedData.getVideoInfo() != null) ||
				feedData.getMusicInfo() != null){
			result = true;
		}
		return result;
	}
	
	/**
	 * 拼接用户昵称
	 * @param users
	 * @param format
	 * @return	1,2,3,4
	 */
	public static String joinUserNicks(List<User> users, String format) {
		// A null or empty list yields "", and the separator goes only between entries, so three
		// users with "," give three formatted nicknames joined by two commas.
		String ret = "";
		if (users != null && users.size() > 0) {
			StringBuilder sb = new StringBuilder();
			int cnt = users.size();
			User tmp = null;
			for (int i = 0; i < cnt; i++) {
				tmp = users.get(i);
				sb.append(NickUtil.formatNick(tmp.uin, tmp.nickName));
				if (i < cnt - 1) sb.append(format);
			}
			ret = sb.toString();
		}
		return ret;
	}
	
	/**
	 * 赞  文案拼接
	 * @param li		 			点赞数据
	 * @param format 				多个人之间的连接辅助符
	 * @param maxDisPlayNum			 
	 * @param isFriendFeedList      //  是否是好友动态
	 * @return  "1,2,3,4等觉得很赞"
	 */
	public static String buildLikeText(CellLikeInfo li, String format, int maxDisPlayNum, boolean isFriendFeedList) {
		String ret = "";
		// li is read without a null check, so callers must pass a cell; buildLikePair is the
		// variant that returns null for a null cell.
		int likeNum = li.likeCount;
		List<User> likeMans = li.likeUsers;
		if(likeMans != null && likeMans.size() > 0){
			StringBuilder sb = new StringBuilder();
			String likeText = isFriendFeedList ? "关注" : "觉得很赞";
			// Only the first maxDisPlayNum users are named, and on all but the last named entry
			// the separator is added to the nickname before formatting, so it ends up inside the
			// formatted text.
			int dCount = Math.min(likeMans.size(), maxDisPlayNum);
			Object o = null;
			User tmp = null;
			for(int i = 0; i < dCount; i++){
				o = likeMans.get(i);
				tmp = null;
				if(o instanceof User)
					tmp = (User)o;
				if (tmp != null) {
					if (i < dCount - 1) {
						// Users with actiontype 2 are built from their actionurl through FeedEnv,
						// the rest from their uin through NickUtil.
						if(tmp.actiontype == 2)
							sb.append(com.syteria.proxy.feedcomponent.adapter.FeedEnv.buildActionNickName(tmp.actionurl, tmp.nickName + format));
						else
							sb.append(NickUtil.formatNick(tmp.uin, tmp.nickName + format));
					} else{
						if(tmp.actiontype == 2)
							sb.append(com.syteria.proxy.feedcomponent.adapter.FeedEnv.buildActionNickName(tmp.actionurl, tmp.nickName));
						else
							sb.append(NickUtil.formatNick(tmp.uin, tmp.nickName));
					}
				}
			}
			if(sb.length() > 0){
				// When every liker is listed and fits the limit, only the friend-feed list adds
				// the verb; each other matched branch adds "等", the total and the verb. Example:
				// likeCount 25, three users, limit 5 gives the names plus "等25人觉得很赞". If the list
				// holds more users than likeCount, no branch matches and only the names remain.
				if(likeMans.size() == likeNum && likeMans.size() <=  maxDisPlayNum){
					if(isFriendFeedList){
						sb.append(likeText);
					}
				}
				else if(likeMans.size() < likeNum && likeMans.size() >  maxDisPlayNum){
									
					// The friend-feed list divides by 10000.0 without rounding, so 12345 becomes
					// "1.2345万人", whereas formatCount would give "1.2万".
					if (likeNum > 10000 && isFriendFeedList) {
						sb.append("等").append(likeNum/10000.0).append("万人" + likeText);
					} else {
						sb.append("等").append(formatCount(likeNum)).append("人" + likeText);
					}
				}
				else if(likeMans.size() < likeNum && likeMans.size() <= maxDisPlayNum){												
					if (likeNum > 10000 && isFriendFeedList) {
						sb.append("等").append(likeNum/10000.0).append("万人" + likeText);
					} else {
						sb.append("等").append(formatCount(likeNum)).append("人" + likeText);
					}
				}
				else if(likeMans.size() == likeNum && likeMans.size() >  maxDisPlayNum){
					if (likeNum > 10000 && isFriendFeedList) {
						sb.append("等").append(likeNum/10000.0).append("万人" + likeText);
					} else {
						sb.append("等").append(formatCount(likeNum)).append("人" + likeText);
					}
				}
				ret = sb.toString();
			}
		}else{
			// With no user list only the count is shown, and a count of zero or less leaves the
			// result empty.
			if(likeNum > 0){
				String likeText = isFriendFeedList ? "关注" : "觉得很赞";
				if(likeNum > 10000 && isFriendFeedList){
					ret = likeNum / 10000.0 + "万人" + likeText;
				}
				else
					ret = formatCount(likeNum) + "人" + likeText;
			}
		}
		return ret;
	}
	
	
	/**
	 * 拼接redbonus文
	 * @param redBonus							红包数据
	 * @param format							多个人之间的连接辅助符
	 * @param maxDisPlayNum						显示人数
	 * @param isFriendFeedList                  // 是否是好友动态列表
	 * @return	如“1,2,3,4等人打赏了红包”
	 */
	public static String buildRedBonusText(CellRedBonus redBonus, String format, int maxDisPlayNum, boolean isFriendFeedList) {						
		String ret = "";
		// payMenNum is cast to int, and when isPayed it includes the current user, which the
		// suffix logic below relies on.
		int payNum = (int)redBonus.payMenNum;
		List<Object> payMans = redBonus.payMans;
		StringBuilder sb = new StringBuilder();
		// 不论如何，先显示自己，再显示别人
		if(redBonus.isPayed){
			if(isFriendFeedList){
				sb.append("我");
			}else{
				sb.append("我打赏了" + formatPayAmount(redBonus.payMoney) + "元");
			}
			if(payMans != null && payMans.size() > 0)
				sb.append("，");
		}
		if(payMans != null && payMans.size() > 0){
			int payMansCount = payMans.size();
			// "另有" is added only outside the friend-feed list and only after the current user's
			// own text.
			if(sb.length() > 0){
				if(!isFriendFeedList)
				sb.append("另有");
			}
			int dCount = Math.min(payMans.size(), maxDisPlayNum);
			Object o = null;
			User tmp = null;
			for(int i = 0; i < dCount; i++){
				o = payMans.get(i);
				tmp = null;
				if(o instanceof RedBonusMan){
					RedBonusMan man = (RedBonusMan)o;
					if(man.user instanceof User){
						tmp = man.user;
					}
				}
				if (tmp != null) {
					if (i < dCount - 1) {
						if(tmp.actiontype == 2)
							sb.append(com.syteria.proxy.feedcomponent.adapter.FeedEnv.buildActionNickName(tmp.actionurl, tmp.nickName + format));
						else
							sb.append(NickUtil.formatNick(tmp.uin, tmp.nickName + format));
					} else{
						if(tmp.actiontype == 2)
							sb.append(com.syteria.proxy.feedcomponent.adapter.FeedEnv.buildActionNickName(tmp.actionurl, tmp.nickName));
						else
							sb.append(NickUtil.formatNick(tmp.uin, tmp.nickName));
					}
				}
			}
			if(sb.length() > 0){
				// The plain verb is used when the list covers every payer, counting the current
				// user as the one missing from payMans. Otherwise the shown total leaves the
				// current user out: isPayed, payNum 8 and three named payers give "等7人打赏了".
				if(payMansCount == payNum||(payMansCount == payNum-1&&redBonus.isPayed))
					sb.append("打赏了");
				else
					sb.append("等" + formatCount(redBonus.isPayed?payNum-1:payNum) + "人打赏了");
				// Only the friend-feed list adds the total amount, converted from fen by
				// formatPayAmount, before "红包".
				if(isFriendFeedList){
					sb.append(formatPayAmount(redBonus.payTotalAccount)+"元");
				}
					sb.append("红包");
			}
			ret = sb.toString();
		}else{
			if(payNum >= 1){
				if (isFriendFeedList) {
					// With the current user first, the friend-feed list gives "我等4人打赏了X元红包" for
					// payNum 4, so that count includes the current user.
					if(sb.length() > 0)
					sb.append("等" + formatCount(payNum) + "人");
					else{
						sb.append(formatCount(payNum) + "人");
					}
					sb.append("打赏了" + formatPayAmount(redBonus.payTotalAccount) + "元红包");
				}else{					
					// If the current user is the only payer the text becomes "我打赏了X元红包"; with
					// payNum 4 it becomes "我打赏了X元，另有3人打赏了红包".
					if(redBonus.isPayed&&payNum<=1){
						return sb.append("红包").toString();
					}
					else if(redBonus.isPayed&&payNum>1){
						sb.append("，");
					}
					if (sb.length() > 0) {
						payNum = payNum - 1;
					sb.append("另有"+formatCount(payNum) +"人打赏了红包");
				} else {
					sb.append(formatCount(payNum) + "人打赏了红包");
				}
				}
				ret = sb.toString();
			}
		}
		return ret;
	}
	/**
	 * Appends "等", the count and text; the friend-feed list over 10000 gets an unrounded division
	 * by 10000.0, every other case formatCount.
	 */
	private static void appendLikeCount(StringBuilder sb,String text,int likeNum,boolean isFriendFeedList){
		if (likeNum > 10000 && isFriendFeedList) {
			sb.append("等").append(likeNum/10000.0).append("万人"+text);
		} else {
			sb.append("等").append(formatCount(likeNum)).append("人"+text);
		}
	}
	/*
	 * 格式化打赏金额显示（分转元）
	 */
	private static String formatPayAmount(long payAmount) {
		// Converts fen to yuan and drops a trailing zero: 1250 gives "12.5", 1205 gives "12.05",
		// 1234 gives "12.34" and 1200 gives "12".
		long yuan = payAmount / 100;
		int fen = (int) (payAmount % 100);
		if (fen >= 10) {
			if (fen % 10 == 0) {
				return yuan + "." + fen / 10;
			} else {
				return yuan + "." + fen;
			}
		} else {
			if (fen % 10 != 0)
				return yuan + ".0" + fen;
			else
				return "" + yuan;
		}
	}
	
	/**
	 * 点赞文案，拆分为昵称部分和“等N人觉得很赞”部分
	 * @param li
	 * @param format
	 * @param maxDisPlayNum
	 * @param isFriendFeedList
	 * @return
	 */
	public static Pair buildLikePair(CellLikeInfo li, String format, int maxDisPlayNum, boolean isFriendFeedList){
		// Returns null for a null cell and for a cell with no users and no positive count;
		// otherwise head holds the names and tail the suffix.
		if (li == null) {
			return null;
		}
		int likeNum = li.likeCount;
		List<User> likeMans = li.likeUsers;
		StringBuilder headSb = new StringBuilder();
		StringBuilder tailSb = new StringBuilder();
		String likeText = isFriendFeedList ? "关注" : "觉得很赞";
		if(likeMans != null && likeMans.size() > 0){
			int dCount = Math.min(likeMans.size(), maxDisPlayNum);
			User tmp = null;
			for(int i = 0; i < dCount; i++){
				// Every named user gets the uin-based nickname here, with no actiontype branch and
				// no type check on the elements.
				tmp = likeMans.get(i);
				if (i < dCount - 1) {
					headSb.append(NickUtil.formatNick(tmp.uin, tmp.nickName + format));
				} else{
					headSb.append(NickUtil.formatNick(tmp.uin, tmp.nickName));
				}
			}
			if(headSb.length() > 0){
				// The tail uses the raw likeNum, not formatCount, and the over-10000 division
				// applies regardless of list type.
				if(likeMans.size() >= likeNum && likeNum <=  maxDisPlayNum){
					tailSb.append(likeText);
				} else if (likeNum > 10000) {
					tailSb.append("等").append(likeNum/10000.0).append("万人" + likeText);
				} else {
					tailSb.append("等").append(likeNum).append("人" + likeText);
				}
			}
		}else{
			if(likeNum > 0){
				if(likeNum > 10000 && isFriendFeedList){
					// DecimalFormat "0.0" keeps one decimal here, so 12345 gives "1.2万人关注".
					DecimalFormat df = new DecimalFormat("0.0");
					String likeStr = df.format(likeNum / 10000.0);
					return new Pair(null, likeStr + "万人" + likeText);
				}
				else {
					return new Pair(null, likeNum + "人" + likeText);
				}
			}
			return null;
		}
		return new Pair(headSb.toString(), tailSb.toString());
	}
	
	/**
	 * 推荐理由  文案拼接
	 */
	public static String buildInterestText(CellInterest interest, String format, int maxDisPlayNum) {
		// interest must be non-null. Names come first, and "等" goes before desc unless the list
		// covers num within the limit: num 5, two users, limit 3 gives the names plus "等" and
		// desc. With no users, desc alone is returned.
		String ret = "";
		int num = interest.num;
		List<User> users = interest.users;
		String desc = interest.desc;
		if(users != null && users.size() > 0){
			StringBuilder sb = new StringBuilder();
			int dCount = Math.min(users.size(), maxDisPlayNum);
			User tmp = null;
			for(int i = 0; i < dCount; i++){
				tmp = users.get(i);
				if (i < dCount - 1) {
					sb.append(NickUtil.formatNick(tmp.uin, tmp.nickName + format));
				} else{
					sb.append(NickUtil.formatNick(tmp.uin, tmp.nickName));
				}
			}
			if(sb.length() > 0){
				if(users.size() >= num && num <=  maxDisPlayNum){
					sb.append(desc);
				}
				else{
					sb.append("等").append(desc);
				}
				ret = sb.toString();
			}
		}else{
			ret = desc;
		}
		return ret;
	}
	
	/**
	 * 推荐理由  文案摘要拼接
	 */
	public static String buildInterestSummary(CellInterest interest, String format, int maxDisPlayNum) {
		// The names are built only to test that some exist; the result is just desc or "等" plus
		// desc, and it is empty when there are no users.
		String ret = "";
		int num = interest.num;
		List<User> users = interest.users;
		String desc = interest.desc;
		if(users != null && users.size() > 0){
			StringBuilder sb = new StringBuilder();
			int dCount = Math.min(users.size(), maxDisPlayNum);
			User tmp = null;
			for(int i = 0; i < dCount; i++){
				tmp = users.get(i);
				if (i < dCount - 1) {
					sb.append(NickUtil.formatNick(tmp.uin, tmp.nickName + format));
				} else{
					sb.append(NickUtil.formatNick(tmp.uin, tmp.nickName));
				}
			}
			StringBuilder sb2 = new StringBuilder();
			if(sb.length() > 0){
				if(users.size() >= num && num <=  maxDisPlayNum){
					sb2.append(desc);
				}
				else{
					sb2.append("等").append(desc);
				}
				ret = sb2.toString();
			}
		}
		return ret;
	}
	
	public static int countPictures(BusinessFeedData feedData) {
		int len = 0;
		if (feedData == null) {
			return len;
		}
		CellFeedCommInfo feedCommInfo = feedData.getFeedCommInfo();
		// getFeedCommInfo() is read without a null check, so a non-null feed must carry it.
		switch (feedCommInfo.appId) {
		case 2:
			// For appid 2 this feed's detail list is used, falling back to the original feed's
			// detail content when it is missing.
			if (feedData.getDetailContent() == null && (feedData.getOriginalInfo() == null
					|| feedData.getOriginalInfo().getDetailContent() == null))
				break;
			ArrayList<Object> detailPics = feedData.getDetailContent();
			if (detailPics == null) {
				detailPics = feedData.getOriginalInfo().getDetailContent();
			}
			// Only PictureItem entries count; other kinds of detail content are skipped.
			for (int i = 0; i < detailPics.size(); i++) {
				Object o = detailPics.get(i);
				if (o instanceof PictureItem)
					len++;
			}
			break;
		default:
			// Other app ids report the larger of the feed's own picture count and the forwarded
			// feed's picture count.
			if (feedData.getPictureInfo() != null && feedData.getPictureInfo().pictures != null) {
				len = Math.max(0, feedData.getPictureInfo().pictures.size());
			}
			if (feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getPictureInfo() != null
					&& feedData.getOriginalInfo().getPictureInfo().pictures != null) {
				len = Math.max(len, feedData.getOriginalInfo().getPictureInfo().pictures.size());
			}
			break;
		}

		return len;
	}
	
	/**
	 * 获取图片
	 * 优先取被转发动态中的图片
	 * 若没有再取本动态的图片
	 * @param feedData
	 * @return 
	 */
	public static com.tencent.util.Pair<CellPictureInfo, Boolean> getPictureInfoWithOrigin(BusinessFeedData feedData) {
		CellPictureInfo pictureInfo = feedData.getPictureInfo();
		boolean fromOriginalFeed = false;
		// The forwarded feed's cell wins whenever it exists, even with an empty picture list; the
		// Boolean tells the caller which source was used.
		if (feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getPictureInfo() != null) {
			pictureInfo = feedData.getOriginalInfo().getPictureInfo();
			fromOriginalFeed = true;
		}
		return new com.tencent.util.Pair<CellPictureInfo, Boolean>(pictureInfo, fromOriginalFeed);
	}
	
	public static com.tencent.util.Pair<AudioInfo, Boolean> getAudioInfoWithOrigin(BusinessFeedData feedData) {
		AudioInfo audioInfo = null;
		boolean fromOriginalFeed = false;
		
		// Only the first audio entry is used, and a forwarded feed's entry replaces the feed's
		// own.
		if (feedData.getAudioInfo() != null && feedData.getAudioInfo().size() > 0) {
			audioInfo = feedData.getAudioInfo().get(0);
		}
		
		if (feedData.getOriginalInfo() != null && 
				feedData.getOriginalInfo().getAudioInfo() != null && 
				feedData.getOriginalInfo().getAudioInfo().size() > 0) {
			audioInfo = feedData.getOriginalInfo().getAudioInfo().get(0);
			fromOriginalFeed = true;
		}
		
		return new com.tencent.util.Pair<AudioInfo, Boolean>(audioInfo, fromOriginalFeed);
	}
	
	public static com.tencent.util.Pair<VideoInfo, Boolean> getVideoInfoWithOrigin(BusinessFeedData feedData) {
		VideoInfo videoInfo = null;
		boolean fromOriginalFeed = false;
		
		if (feedData.getVideoInfo() != null) {
			videoInfo = feedData.getVideoInfo();
		}
		
		// A forwarded feed's video replaces the feed's own whenever present, with the flag marking
		// that source.
		if (feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getVideoInfo() != null) {
			videoInfo = feedData.getOriginalInfo().getVideoInfo();
			fromOriginalFeed = true;
		}
		
		return new com.tencent.util.Pair<VideoInfo, Boolean>(videoInfo, fromOriginalFeed);
	}
	
	/**
	 * 获取说说
	 * 优先取被转发动态中的说说
	 * 若没有再取本动态的说说
	 * @param feedData
	 * @return 
	 */
	public static com.tencent.util.Pair<CellRemarkInfo, Boolean> getRemarkInfoWithOrigin(BusinessFeedData feedData) {
		CellRemarkInfo remarkInfo = feedData.getRemarkInfoV2();
		boolean fromOriginalFeed = false;
		// Same precedence as the picture getter: the forwarded feed's remark replaces the feed's
		// own whenever it exists.
		if (feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getRemarkInfoV2() != null) {
			remarkInfo = feedData.getOriginalInfo().getRemarkInfoV2();
			fromOriginalFeed = true;
		}
		return new com.tencent.util.Pair<CellRemarkInfo, Boolean>(remarkInfo, fromOriginalFeed);
	}
	
	public static ArrayList<Object> getDetailContentOrNull(BusinessFeedData feedData) {
		if (feedData == null) {
			return null;
		}
		ArrayList<Object> detailContent = feedData.getDetailContent();
		// An empty list is turned into null, so callers test only one case.
		if (detailContent != null && detailContent.size() > 0) {
			return detailContent;
		}
		return null;
	}
	
	/**
	 * 本地文件路径转换，图片代理用
	 * @param picInfo
	 * @param localImagePreLoadMap
	 */
	public static void applyLocalFileUrls(CellPictureInfo picInfo, HashMap<String, String> localImagePreLoadMap) {
    	if (picInfo == null || localImagePreLoadMap == null || picInfo.pictures == null) {
    		return;
    	}
    	// Each element is cast to PictureItem, so the list must hold only pictures; matches write
    	// localFileUrl into the items in place.
    	for (int i = 0; i < picInfo.pictures.size(); i++) {
    		PictureItem pic = (PictureItem) picInfo.pictures.get(i);
    		if (localImagePreLoadMap.containsKey(pic.clientFakeKey)) {
    			pic.localFileUrl = localImagePreLoadMap.get(pic.clientFakeKey);
			} else {
				// When the stored key misses, a key is computed from the URLs and, on a hit,
				// stored back into clientFakeKey so later lookups hit directly.
				String clientFakeKey = buildPictureKey(pic);
				if (localImagePreLoadMap.containsKey(clientFakeKey)) {
					pic.clientFakeKey = clientFakeKey;
					pic.localFileUrl = localImagePreLoadMap.get(pic.clientFakeKey);
				}
			}
    	}
    }
	
	/**
	 * 图片ClientFakeKey生成,图片代理用
	 * @param pic
	 * @return
	 */
	public static String buildPictureKey(PictureItem pic) {
    	String key = "";
    	try {
    		// Any exception while reading the three URL holders, such as a missing holder, yields
    		// an empty key instead.
    		key = pic == null ? "" : buildUrlKey(pic.currentUrl.url, pic.bigUrl.url, pic.originUrl.url);
		} catch (Exception e) {
		}
		return key;
    }
	
    public static String buildUrlKey(String ... urls) {
    	StringBuilder keyBuilder = new StringBuilder();
    	for (int i = 0; i < urls.length; i++) {
			String url = urls[i];
			if (!TextUtils.isEmpty(url)) {
		    	Uri uri = Uri.parse(url);
		    	String path = uri.getPath();
				String query = uri.getQuery();
		    	keyBuilder.append(path).append("?").append(query);
			}
		}
    	return keyBuilder.toString();
    }
    
    /**
     * 判断动态或其被转发动态的appid是否为2
     * @param feedData
     * @return
     */
    public static boolean isAppIdTwoFeed(BusinessFeedData feedData) {
    	if (feedData == null) {
    		return false;
    	}
    	boolean isAppIdTwo = false;
    	// Both the feed and any forwarded feed must carry comm info, because it is read without a
    	// null check.
    	if (feedData.getFeedCommInfo().appId == 2)
    		isAppIdTwo = true;
    	else if (feedData.getOriginalInfo() != null && feedData.getOriginalInfo().getFeedCommInfo().appId == 2)
    		isAppIdTwo = true;
    	return isAppIdTwo;
    }
    
    public static boolean hasAudioContent(BusinessFeedData feedData) {
    	if (feedData == null) {
    		return false;
    	}
    	// Only app id 311 feeds can report audio; the feed's own list is checked first, then the
    	// forwarded feed's.
    	boolean isAudioFeedType = feedData.getFeedCommInfo().appId == 311;
		boolean isOriginalAudio = false;
    	if (isAudioFeedType) {
    		List<AudioInfo> audioList = null;
    		audioList = feedData.getAudioInfo();
    		isOriginalAudio = audioList!=null&&audioList.size() > 0;
    		if (!isOriginalAudio) {
    			audioList = feedData.getOriginalInfo() == null ? null : feedData.getOriginalInfo().getAudioInfo();
    			isOriginalAudio = audioList != null && audioList.size() > 0;
    		}
    	}
    	return isOriginalAudio;
    }
    
    public static boolean hasVideoContent(BusinessFeedData feedData) {
    	if (feedData == null) {
    		return false;
    	}
    	// Same rule as hasAudioContent, except that a video counts only with a non-empty videoUrl.
    	boolean isVideoFeedType = feedData.getFeedCommInfo().appId == 311;
		boolean isOriginalVideo = false;
    	if (isVideoFeedType) {
    		VideoInfo videoInfo = feedData.getVideoInfo();
    		isOriginalVideo = videoInfo != null && !TextUtils.isEmpty(videoInfo.videoUrl);
    		if (!isOriginalVideo) {
    			videoInfo = feedData.getOriginalInfo() == null ? null : feedData.getOriginalInfo().getVideoInfo();
    			isOriginalVideo = videoInfo != null && !TextUtils.isEmpty(videoInfo.videoUrl);
    		}
    	}
    	return isOriginalVideo;
    }
    
    private static final String TAGS_MSG = "照片里有:";
    
	public static String buildFaceManText(CellPictureInfo picCell) {
		String text = "";
    	if (picCell != null && picCell.faceMans != null && picCell.faceMans.size() > 0) {
    		// The builder is turned into a String at the end, so the result is plain text.
    		SpannableStringBuilder ssb = new SpannableStringBuilder();
    		ssb.append(TAGS_MSG);
    		for (int i = 0; i < Math.min(picCell.faceMans.size(), MAX_FACE_MEN); i++) {
    			User tmp = (User) picCell.faceMans.get(i);
    			if (tmp == null) {
    				continue;
    			}
    			if (i > 0) {
    				ssb.append(", ");
    			}
    			ssb.append(NickUtil.formatNick(tmp.uin, tmp.nickName, false));
			}
    		// The suffix appears only when the total exceeds the names listed, for example 40
    		// faces with 30 listed gives "等40人".
    		if ((picCell.faceManNum > Math.min(picCell.faceMans.size(), MAX_FACE_MEN))) {
    			ssb.append("等" + picCell.faceManNum  + "人");
    		}
    		text = ssb.toString();
    	}
    	return text;
    }

	public static boolean isPictureMatchingUrl(PictureItem pic, String imagePosUrl) {
		boolean match = false;
		if (pic != null && imagePosUrl != null && imagePosUrl.length() > 0) {
			// The key runs from ".com" up to the first "&" or "#" after it, or up to the last
			// character when neither exists. Without ".com", there is no match.
			int position = imagePosUrl.indexOf(".com");
			if (position < 0) {
				return match;
			}
			// When both delimiters exist the earlier one ends the key.
			int m1 = imagePosUrl.indexOf("&", position);
			int m2 = imagePosUrl.indexOf("#", position);
			if (m1 > m2 && m2 >= 0) {
				m1 = m2;//get the earliest
			}
			if (m1 < 0) {
				m1 = imagePosUrl.length()-1;
			}
			String key = imagePosUrl.substring(position, m1);
			boolean isHttpUrl = (pic.bigUrl.url != null && pic.bigUrl.url.contains(key))
					|| (pic.originUrl.url != null && pic.originUrl.url.contains(key));
			if (isHttpUrl) {
				match = true;
			}
		}
		return match;
	}

    /**
     * 拼接标签文案
     * eg: 照片中有1、2、3
     * @param userList 标签数据
     * @return
     */
    public static String buildPhotoTagText(ArrayList<s_user> userList){
    	String s = "";
    	if(userList == null || userList.size() <= 0){
    		return s;
    	}
    	StringBuilder sb = new StringBuilder();
    	sb.append("照片中有");
    	int tagsNum = userList.size();
		// Every tag is listed, with no display limit, and "、" is added to each nickname but the
		// last before formatting.
		int dCount = tagsNum;
    	s_user tmp = null;
    	for(int i = 0; i < dCount; i++){
			tmp = userList.get(i);
			if (i < dCount - 1) {
				sb.append(NickUtil.formatTagNick(tmp.uin, tmp.nickname + "、"));
			} else{
				sb.append(NickUtil.formatTagNick(tmp.uin, tmp.nickname));
			}
		}
    	s = sb.toString();
    	return s;
    }
	
    public static String formatCount(int num) {
    	String ns = "";
    	if (num >= 10000) {
    		/* e.g. 15000 -> 1.5万 */
    		if (num % 10000 == 0) {
				ns = String.format("%d", num / 10000);
			} else {
				// For 10001 the one-decimal text is "1.0", which the stripping turns into "1", so
				// the result is "1万".
				ns = String.format("%.1f", (float)num / 10000);
				if (ns.indexOf(".") > 0) {
					// Because only one decimal is printed, at most one trailing zero is removed.
					ns = ns.replaceAll("0+?$", "");//去掉多余的0
					ns = ns.replaceAll("[.]$", "");//如最后一位是.则去掉
				}
			}
    		ns += "万";
    	} else {
			ns = String.valueOf(num);
    	}
    	return ns;
	}
    
    private static boolean isOperateMaskSet(BusinessFeedData feedData, int mask) {
    	// mask is a bit position in the feed's operateMask, not a mask value.
    	return FeedDataCalculateHelper.isBitSet(feedData.getFeedCommInfo().operateMask, mask);
    }

    public static boolean hasAnyOperateFlag(BusinessFeedData feedData) {
		// Sub-feeds never report operate flags; otherwise any one of the listed bit positions
		// being set is enough.
		if (feedData == null || feedData.isSubFeed) {
			return false;
		}
		if (isOperateMaskSet(feedData, 14)
				|| isOperateMaskSet(feedData, 13)
				|| isOperateMaskSet(feedData, 17)
				|| isOperateMaskSet(feedData, 7)
				|| isOperateMaskSet(feedData, 24)
				|| isOperateMaskSet(feedData, 25)
				|| isOperateMaskSet(feedData, 10)
				|| isOperateMaskSet(feedData, 21)
				|| isOperateMaskSet(feedData, 27)
				|| isOperateMaskSet(feedData, 20)
				|| isOperateMaskSet(feedData, 30))
			return true;
		else
			return false;
	}
    
    public static boolean canShowFeedActions(Activity host, BusinessFeedData feed) {
	// All conditions must hold: not a function-guide feed, a non-null feed, feedsType 0 or 2, one
	// of the two host activity classes, a logged-in uin equal to the author's, real local info,
	// and app id 311, 4 or 2. A null feed gives false before any field is read.
	return (!(feed != null&&feed.getFeedCommInfo().isFunctionGuideFeed())) && //运营引导FEED不显示动作条
			(feed != null
		&&((feed.getFeedCommInfo().feedsType == 0 || 2 == feed.getFeedCommInfo().feedsType)
	        && (host instanceof QZoneFriendFeedActivity || host instanceof QZoneUserHomeActivity)
	        && LoginData.getInstance().getUin() == feed.getUser().uin
	        && feed.getLocalInfoV2().isReal() && (feed.getFeedCommInfo().appId == 311||feed.getFeedCommInfo().appId == 4||feed.getFeedCommInfo().appId == 2)));
    }
}
