/*
 * Static checks report whether feed data has likes, comments or red-bonus amounts, each returning
 * false for null data or a missing sub-object. A bit-mask test on an int flag value sits beside
 * them.
 */
package com.syteria.module.feedcomponent;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class FeedUtil {
	public FeedUtil() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	public static boolean matchesFlags(int flags) {
		// True when any masked bit is set. For example, flags 0x4 gives true and flags 0x1 gives
		// false.
		return (flags & 0x1801c) > 0;
	}

	public static boolean hasLikes(BusinessFeedData data) {
		// For new-ad-style feeds, likes count only when there is no recommend action.
		return (data != null)
				&& (!data.isNewAdvStyle() || data.getRecommAction() == null)
				&& (data.getLikeInfoV2() != null)
				&& (data.getLikeInfoV2().likeCount > 0);
	}

	public static boolean hasComments(BusinessFeedData data) {
		return (data != null) && (data.getCommentInfoV2() != null)
				&& (data.getCommentInfoV2().num > 0);
	}

	public static boolean hasRedBonus(BusinessFeedData data) {
		return (data != null) && (data.getCellRedBonus() != null)
				&& ((data.getCellRedBonus().payMoney > 0L)
						|| (data.getCellRedBonus().payTotalAccount > 0L) || (data
						.getCellRedBonus().payMenNum > 0L));
	}
}
