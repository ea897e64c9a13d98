/*
 * Static helpers that turn feed data into display values: bit tests on operation masks, text
 * listing likers or people tagged in a photo, a feed's picture count, the picture info of a feed
 * or its original feed, a key built from request urls, and a test of whether a picture item
 * matches a url. The methods share no state, and each reads only its arguments.
 */
package com.syteria.common.business.model;

import NS_MOBILE_FEEDS.s_user;

import android.net.Uri;
import android.text.TextUtils;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.feed.business.model.CellLikeInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.util.NickUtil;
import com.syteria.util.QZLog;
import com.tencent.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class FeedDataCalculateHelper {
	
	public static final String	FORWARDSTR						= "fd";

	public static boolean isMaskBitSet(int mask, int bit) {
		return checkOperatemaskEnabled(mask, bit);
	}

	public static boolean isSamePicture(PictureItem item, String url) {
		return isPicItemTheSame(item, url);
	}

	/**
	 * The bit is counted from the lowest. For mask 5 (binary 101), bits 0 and 2 give true and bit
	 * 1 gives false.
	 */
	public static boolean checkOperatemaskEnabled(int mask, int bit) {
		return (mask & (1 << bit)) != 0;
	}

	// =============================================================
	// functions of CellLikeInfo
	// =============================================================
	
	//传入参数为最大显示人数
	public static String buildLikeString(CellLikeInfo likeInfo, String separator, int maxCount) {
		// The separator is added to each nickname except the last before builduinString wraps it.
		// With 3 users, likeNum 5 and maxCount 2, two names are joined and the count suffix with 5
		// follows, since 3 < 5.
		int likeNum = likeInfo.likeNum;
		List likeUsers = likeInfo.likeUsers;
		if (likeUsers != null && likeUsers.size() > 0) {
			StringBuilder builder = new StringBuilder();
			int length = Math.min(likeUsers.size(), maxCount);

			for (int i = 0; i < length; i++) {
				User usrbean = (User) likeUsers.get(i);
				if (i < length - 1) {
					builder.append(NickUtil.builduinString(usrbean.uin, usrbean.nickname + separator));
				} else {
					builder.append(NickUtil.builduinString(usrbean.uin, usrbean.nickname));
				}
			}
			if (builder.length() > 0) {
				if(likeUsers.size() < likeNum || likeNum > maxCount)
					builder.append("等").append(likeNum).append("人");
				if (likeUsers.size() == 0) {
					builder.append("觉得很赞");
				}
			}
			return builder.toString();
		} else if (likeNum > 0) {
			// When there is no liker list but the count is positive, the result is the count with
			// the fixed text. Zero likes and no list give an empty string.
			return likeNum + "人觉得很赞";
		}

		return "";
	}
	
	public static String buildFacemarksString(ArrayList users)
	{
		// A null or empty list gives an empty string. Otherwise the result is a fixed lead-in,
		// then each s_user's uin-tagged nickname joined by the list separator.
		if (users == null || users.size() <= 0)
		{
			return "";
		}

		if (!users.isEmpty())
		{
			StringBuilder builder = new StringBuilder();
			builder.append("照片中有");
			String splitor = "、";
			int length = users.size();
			for (int i = 0; i < length; i += 1)
			{
				s_user browserNick = (s_user) users.get(i);
				if (i < length - 1)
				{
					builder.append(
							NickUtil.builduinString(browserNick.uin, browserNick.nickname + splitor));
				}
				else
				{
					builder.append(NickUtil.builduinString(browserNick.uin, browserNick.nickname));
				}
			}
			return builder.toString();
		}
		return "";
	}

	/**
	 * A null feed gives 0. For app id 2, the picture items in the detail content are counted.
	 * Other apps, and app 2 when that count is 0, take the larger of the feed's and its original
	 * feed's picture lists, so 3 own pictures and 9 original pictures give 9.
	 */
	public static int getPictureNum(BusinessFeedData parentFeed) {
		int result = 0;
		if (parentFeed == null) {
			return result;
		}
		switch (parentFeed.getFeedCommInfo().appId) {
		case 2:
			// The feed's own detail content is used, else the original feed's; when neither
			// holds pictures, the fallback below runs.
			{
				ArrayList detailContent = parentFeed.getDetailContent();
				if(detailContent==null&&parentFeed.getOriginalFeed() != null)
					detailContent=parentFeed.getOriginalFeed().getDetailContent();
				int count=0;
				for(int i=0;detailContent!=null&&i<detailContent.size();i++)
				{
					if(detailContent.get(i) instanceof PictureItem)
						count++;
				}
				result = count;
				if (count == 0) {
					if (parentFeed.getPictureInfo() != null
							&& parentFeed.getPictureInfo().pictures != null)
						result = Math.max(result, parentFeed.getPictureInfo().pictures.size());
					if (parentFeed.getOriginalFeed() != null
							&& parentFeed.getOriginalFeed().getPictureInfo() != null
							&& parentFeed.getOriginalFeed().getPictureInfo().pictures != null)
						result = Math.max(result, parentFeed.getOriginalFeed().getPictureInfo().pictures
								.size());
				}
			}
			break;
		default:
			if (parentFeed.getPictureInfo() != null && parentFeed.getPictureInfo().pictures != null)
				result = Math.max(result, parentFeed.getPictureInfo().pictures.size());
			if (parentFeed.getOriginalFeed() != null
					&& parentFeed.getOriginalFeed().getPictureInfo() != null
					&& parentFeed.getOriginalFeed().getPictureInfo().pictures != null)
				result = Math.max(result, parentFeed.getOriginalFeed().getPictureInfo().pictures.size());

			break;
		}
		return result;
	}

	/**
	 * The original feed's picture info is used whenever it is non-null, and the pair's second
	 * value reports that. The original feed itself must exist, because it is dereferenced without
	 * a check.
	 */
	public static Pair getCellPictureInfo(BusinessFeedData originFeed)
	{
		boolean fromOriginalFeed = false;
		CellPictureInfo res;
		CellPictureInfo info = originFeed.getPictureInfo();
		if (originFeed.getOriginalFeed().getPictureInfo() != null)
		{
			info = originFeed.getOriginalFeed().getPictureInfo();
			fromOriginalFeed = true;
		}
		res = info;
		
		return new Pair(res, fromOriginalFeed);
	}
	
	//=============================================================
	// functions of public use
	//=============================================================
	public static String generateClientKey(String... reqkeys) {

		// For each non-empty url, the key gets its path, a question mark, and its query with the
		// bo value and the &t= pair removed, with nothing between urls. For example,
		// /p/a?x=1&bo=abc&t=9 gives /p/a?x=1&bo=.
		if (reqkeys == null) {
			return "";
		}

		String key = "";

		StringBuilder append = new StringBuilder();

		for (int i = 0; i < reqkeys.length; i++) {

			key = reqkeys[i];

			if (!TextUtils.isEmpty(key)) {

				Uri uri = Uri.parse(key);

				append.append(uri.getPath()).append("?");

				try {

					String query = uri.getQuery();

					String bo = uri.getQueryParameter("bo");
					if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(bo) && query.contains(bo)) {

						// Every occurrence of the bo value in the query is removed, which leaves
						// "bo=" behind.
						query = query.replace(bo, "");

					}

					String t = uri.getQueryParameter("t");
					if (!TextUtils.isEmpty(query) && !TextUtils.isEmpty(t) && query.contains("&t=" + t)) {

						query = query.replace("&t=" + t, "");

					}

					append.append(query);

				} catch (Exception e) {

					// A failure is logged and this url's query is skipped, but its path and the
					// question mark are already appended.
					QZLog.e("QZLog", e.getMessage());

				}

			}
		}

		return append.toString();
	}
	
	public static boolean isPicItemTheSame(PictureItem item,String newUrl)
	{    
		if(item==null || newUrl==null || newUrl.length()<=0) {
			return false;
		}
	
		// Match text runs from ".com" up to the first & or #; if ".com" is absent, or the cut
		// comes before it, there is no match.
		int pos1=newUrl.indexOf(".com");
		int pos2=newUrl.indexOf("&");
		final int pos3=newUrl.indexOf("#");
		//截取到&或#之前，取先出现的那个

		if(pos2>pos3 && pos3>=0)
		{
			// A # that comes before the first & becomes the cut point.
			pos2=pos3;
		}

		if(pos2<0)
		{
			pos2=newUrl.length()-1;
		}
		if(pos1<0 || pos2<pos1)
		{
			return false;
		}
		// For example, img.example.com/p/abc&w=1 gives .com/p/abc, which is then searched for
		// inside the item's urls.
		newUrl=newUrl.substring(pos1, pos2); //去掉.com之前，以及&,#之后
		
		boolean res=false; //是否大小图中有任和一个包含newUrl
		// A match in any one of the five sizes is enough. Only middleUrl is null-checked, so the
		// other url holders must be present.
		res=res||(item.bigUrl.url!= null && item.bigUrl.url.contains(newUrl));
		res=res||(item.currentUrl.url!= null && item.currentUrl.url.contains(newUrl));
		res=res||(item.originUrl.url!= null && item.originUrl.url.contains(newUrl));
		res=res||(item.middleUrl != null && item.middleUrl.url!= null && item.middleUrl.url.contains(newUrl));
		res=res||(item.smallUrl.url!= null && item.smallUrl.url.contains(newUrl));
		
		return res;
	}
}
