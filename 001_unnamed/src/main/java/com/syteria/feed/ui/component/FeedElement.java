package com.syteria.feed.ui.component;

/**
 * 动态的元素都从这里面选
 */
public enum FeedElement {
	/**
	 * Every clickable part of a feed item reports one of these values to
	 * OnFeedElementClickListener.onElementClick, so a new clickable part needs a constant here
	 * first.
	 */
	USER_AVATAR, USER_NICKNAME, FRIEND_NICKNAME, PHOTO, PRAISE_BUTTON, COMMENT_BUTTON, COMMENT_ITEM, CONTENT, REPLY_BUTTON, 
	REPLY_ITEM, REPLY_LONG_CLICK, COMMENT_GUIDE_ITEM, GIFT_BUTTON, NOTHING, URL, VIDEO, DELFEED, REFER, PHONE, COMMENT_LONGCLICK,
	TITLE, SUMMARY, FEED_OWNER_NICKNAME, RECOMM_HEADER_BUTTON, RECOMM_CLOSE, RECOMM_HEADER, RECOMM_APP_DOWNLOAD, RECOMM_APP_OPEN,
	RECOMM_FOLLOW, RECOMM_CANCEL_FOLLOW,RECOMM_FOLLOW_USERS
}
