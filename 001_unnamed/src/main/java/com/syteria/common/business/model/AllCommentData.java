package com.syteria.common.business.model;

import com.syteria.proxy.feedcomponent.model.CellCommentInfo;

import java.util.HashMap;

public class AllCommentData {

	/**
	 * The four states are consecutive from STATE_NORMAL; keep STATE_FAIL last if a new state is
	 * added.
	 */
	public static final int STATE_NORMAL      = 0;
	public static final int STATE_SHOWALL     = STATE_NORMAL + 1;
	public static final int STATE_COLLAPSE    = STATE_NORMAL + 2;
	public static final int STATE_FAIL        = STATE_NORMAL + 3;

	public int                       state         = STATE_NORMAL;
	public String                    lastCommentId = "";
	public int                       pageIndex     = 1;
	public CellCommentInfo           cellCommentInfo;
	public HashMap                   commentMap;
	/**
	 * Volatile so a flag set on one thread is seen by another reading it while a page loads.
	 */
	public volatile boolean			loading;
	/**
	 * What the last page of comments said: whether the server holds more (non-zero) and the key
	 * the next page is asked with.
	 */
	public int                       hasMore;
	public String                    attachInfo    = "";
	
	public AllCommentData() {
		cellCommentInfo = new CellCommentInfo();
		commentMap = new HashMap();
	}
}
