/*
 * Builds a lookup table that turns each FeedElement constant into a small fixed case number, so a
 * switch over feed elements can index this array by ordinal and branch on the stored integer. The
 * table is filled once, when the class is first initialized, by the static block, and nothing else
 * in this file writes to it. Listed constants receive numbers 1 through 92 in the order of the
 * entries below, while any constant not listed keeps the array's default of 0. Each assignment
 * sits in its own try, so a constant absent from the FeedElement class loaded at run time throws
 * NoSuchFieldError, is skipped, and leaves only that one slot at 0.
 */
package unnamed;

import com.syteria.proxy.feedcomponent.ui.FeedElement;

/**
 * Has no instance members; the first read of the table initializes the class and runs the static
 * block to completion, so a reader always sees the fully filled array rather than a partly built
 * one.
 */
public class FeedElementSwitchMap {
	/**
	 * Indexed by FeedElement.ordinal() and sized by values().length, so every constant has a slot;
	 * for example, if TITLE has ordinal k, slot k holds 48 after the static block runs, while an
	 * unlisted constant's slot reads 0 and matches no numbered case.
	 */
	public static final int[] $SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement = new int[FeedElement.values().length];

	static {
		// Every entry follows the same steps: resolve the constant, take its ordinal as the index,
		// and store the case number; the catch covers only NoSuchFieldError, so any other error,
		// such as a failure while initializing FeedElement itself, still propagates out of class
		// initialization.
		try {
			// Numbering starts at 1 because 0 is the default that marks unlisted or missing
			// constants, so a switch can never mistake a missing element for this first case.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEED_FUNCTION_GUIDE_BUTTON_CLICKED.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LOGO_ATTACH.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			// Numbers 3 through 7 cover five FEED_RECOMMEND_FRIENDS constants; they follow entry
			// order here, not enum order, so moving an entry within this block changes the number
			// its constant maps to, and with it the case a switch sends it to.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEED_RECOMMEND_FRIENDS_EXPOSE_REPORT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEED_RECOMMEND_FRIENDS_CARD_CLOSE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEED_RECOMMEND_FRIENDS_ADD_FRIEND.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEED_RECOMMEND_FRIENDS_GOTO_MAYKNOW_PERSONS_PAGE.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEED_RECOMMEND_FRIENDS_CLICK_AVATAR_OR_NICKNAME.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			// Every number in the table is used once, so no two constants share a case, and a
			// number seen in a switch can be traced back to exactly one constant by searching this
			// list.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.ADV_CONTAINER.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.VIDEO_REMARK.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			// LEFT_THUMB_PIC and LEFT_THUMB get separate numbers, 10 and 11, so a switch reading
			// this table can give them different cases or group them under one.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LEFT_THUMB_PIC.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LEFT_THUMB.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.MORE_COMMENT.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEED_SIGN_GOTO_DETAIL.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.SIGN_PACK_OR_UNPACK.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PLAYBAR.ordinal()] = 15;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.MUSIC_URL.ordinal()] = 16;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.GIFT_BUTTON.ordinal()] = 17;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.MYCOMM_APP_DOWNLOAD.ordinal()] = 18;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.MYCOMM_APP_OPEN.ordinal()] = 19;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.VIP_ICON.ordinal()] = 20;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.DOWNLOAD_APP.ordinal()] = 21;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_PIC.ordinal()] = 22;
		} catch (NoSuchFieldError e) {}
		try {
			// Each slot is written at most once: ordinals are distinct per constant and no
			// constant appears twice in this block, so a later entry never overwrites an earlier
			// one.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PHOTO.ordinal()] = 23;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PRAISE_AVATAR.ordinal()] = 24;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PRAISE_BUTTON.ordinal()] = 25;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.CONTENT_EXTERNAL_URL_CLICK.ordinal()] = 26;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.URL.ordinal()] = 27;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_GUIDE_ITEM.ordinal()] = 28;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_BUTTON.ordinal()] = 29;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.RED_POCKET_IMMEDIATELY.ordinal()] = 30;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.RAPID_COMMENT_IMMEDIATELY.ordinal()] = 31;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_ITEM.ordinal()] = 32;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.ADV_MICRO_VIDEO.ordinal()] = 33;
		} catch (NoSuchFieldError e) {}
		try {
			// The value stored depends only on the constant's position in this list; adding,
			// removing or reordering constants in FeedElement shifts ordinals but not these
			// numbers, because the ordinal is read fresh when each line runs.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.CONTENT.ordinal()] = 34;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.VISIT.ordinal()] = 35;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.COMMENT_LONG_CLICK.ordinal()] = 36;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.REPLY_LONG_CLICK.ordinal()] = 37;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.VIDEO.ordinal()] = 38;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.USER_AVATAR.ordinal()] = 39;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PRAISE_LIST.ordinal()] = 40;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.REDPOCKET_LIST.ordinal()] = 41;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PHONE.ordinal()] = 42;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEED_OWNER_NICKNAME.ordinal()] = 43;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.BOTTOM_BAR.ordinal()] = 44;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FRIEND_NICKNAME.ordinal()] = 45;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.USER_NICKNAME.ordinal()] = 46;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LEFT_FRIEND_NICKNAME.ordinal()] = 47;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.TITLE.ordinal()] = 48;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.SUMMARY.ordinal()] = 49;
		} catch (NoSuchFieldError e) {}
		try {
			// NOTHING gets 50, a real case number distinct from the 0 left in unlisted slots, so a
			// switch can tell this constant apart from an element the table does not know.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.NOTHING.ordinal()] = 50;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.DELFEED.ordinal()] = 51;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.DELETE_BUTTON.ordinal()] = 52;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.DROPDOWN_BUTTON.ordinal()] = 53;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.TAIL.ordinal()] = 54;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.REFER.ordinal()] = 55;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.RECOMM_HEADER.ordinal()] = 56;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.RECOMM_HEADER_BUTTON.ordinal()] = 57;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.RECOMM_CLOSE.ordinal()] = 58;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.ACTION_BUTTON.ordinal()] = 59;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FORWARD_LIKE_FOLLOW.ordinal()] = 60;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LIKE_FOLLOW.ordinal()] = 61;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.RECOMM_FOLLOW_USERS.ordinal()] = 62;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.RECOMM_FOLLOW.ordinal()] = 63;
		} catch (NoSuchFieldError e) {}
		try {
			// Entries for constants that are missing at run time leave gaps: if QZONE_DESCRIPTION
			// were absent, number 64 would simply never appear in the array, and the entries after
			// it keep their own numbers.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.QZONE_DESCRIPTION.ordinal()] = 64;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LBS_INFO.ordinal()] = 65;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.REPLY_ITEM.ordinal()] = 66;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.REPLY_BUTTON.ordinal()] = 67;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.BUY_ACTION.ordinal()] = 68;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.SHARE.ordinal()] = 69;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FORWARD_BUTTON.ordinal()] = 70;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEEDBACK.ordinal()] = 71;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.HABITED_AREA.ordinal()] = 72;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.HABITED_AREA_RIGHT.ordinal()] = 73;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.SEPARATOR.ordinal()] = 74;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.PERMISSION.ordinal()] = 75;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.STANDALONE_ICON.ordinal()] = 76;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.STAR_VIP_ICON.ordinal()] = 77;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.YELLOW_VIP_ICON.ordinal()] = 78;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.LOVER_ZONE_ICON.ordinal()] = 79;
		} catch (NoSuchFieldError e) {}
		try {
			// The four AUTO_VIDEO constants take 80 through 83 in a row; their numbers stay fixed
			// even if one of them is missing at run time, since each try stores its literal
			// independently of the others.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.AUTO_VIDEO.ordinal()] = 80;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.AUTO_VIDEO_CLICK.ordinal()] = 81;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.AUTO_VIDEO_FLOW.ordinal()] = 82;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.AUTO_VIDEO_ADV_GET_MORE.ordinal()] = 83;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.SPECIAL_CARE_IN_CONTAINER.ordinal()] = 84;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.JUMP_TO_SPECIAL_CARE.ordinal()] = 85;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.SPECIAL_CARE_IN_CONTAINER_EXPOSURE.ordinal()] = 86;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FRIEND_BIRTHDAY_GIFT.ordinal()] = 87;
		} catch (NoSuchFieldError e) {}
		try {
			// The constant is referenced by its exact name as spelled here,
			// FRIEND_BITTHDAY_GIFT_MORE; the reference is resolved by name when this line first
			// runs, so if FeedElement no longer has a field of that name, the catch leaves the
			// slot at 0.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FRIEND_BITTHDAY_GIFT_MORE.ordinal()] = 88;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FRIEND_BIRTHDAY_MORE_FRIENDS.ordinal()] = 89;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEED_LBS_EVENT.ordinal()] = 90;
		} catch (NoSuchFieldError e) {}
		try {
			// Debug is used in mixed case exactly as declared in FeedElement; the same name-based
			// resolution applies, so a mismatch ends in the catch rather than failing the whole
			// block.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.Debug.ordinal()] = 91;
		} catch (NoSuchFieldError e) {}
		try {
			// The last entry holds the highest number, 92; a new entry appended after it would
			// take 93 to keep every number unique.
			$SwitchMap$com$qzone$proxy$feedcomponent$ui$FeedElement[FeedElement.FEED_VIEW_EXPOSURE.ordinal()] = 92;
		} catch (NoSuchFieldError e) {}
	}
}
