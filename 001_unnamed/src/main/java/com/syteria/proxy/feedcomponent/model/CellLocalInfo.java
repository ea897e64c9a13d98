package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 *         本地字段
 */

public class CellLocalInfo implements SmartParcelable
{
    /**
     * These state codes are stored as plain ints in state and parceled; changing a value breaks
     * data already written.
     */
    public static final int STATE_OPEN = 0;
    public static final int STATE_CLOSED = 1;
    public static final int STATE_DEFAULT = 2;
    public static final int STATE_UNKNOWN = 3;
    

    @NeedParcel
    public boolean operateFlag3;
    
    @NeedParcel
    public boolean operateFlag1;
    
    @NeedParcel
    public boolean operateFlag0;
    
    @NeedParcel
    public boolean operateFlag5;
    
    @NeedParcel
    public boolean operateFlag2;
    
    @NeedParcel
    public boolean operateFlag8;
    
    @NeedParcel
    public boolean operateFlag6;
    
    @NeedParcel
    public boolean operateFlag7;
    
    @NeedParcel
    public boolean operateFlag4;
    
    @NeedParcel
    public boolean operateFlag10;
    
    @NeedParcel
    public boolean operateFlag15;
    
    @NeedParcel
    public boolean operateFlag16;
    
    @NeedParcel
    public boolean operateFlag19;
    
    /**
     * localFlag is never set by from, so it keeps its default of zero until set elsewhere.
     */
    @NeedParcel
    public int localFlag;
    
    @NeedParcel
    public int state;//当前状态

    /** Whether the feed came from the server (REAL) or was made locally before publishing. */
    public static final int FAKE = 0;
    public static final int HALF_REAL = 1;
    public static final int REAL = 2;

    @NeedParcel
    public int realState = REAL;

    /** The priority the feed is kept with in the feed list's store; higher sorts first. */
    @NeedParcel
    public int dbPriority;

    public CellLocalInfo()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
        // A new instance starts in the default state, not open; isNotStateDefault is false until a
        // setter runs.
        state = STATE_DEFAULT;//默认状态
    }
    
    /**
     * Returns null only for null input; with a null comm part all flags stay false but an instance
     * is still returned.
     */
    public static CellLocalInfo from(JceCellData JceInfo)
	{
    	CellLocalInfo info = null;
		if(JceInfo == null)
		{
			return info;
		}
		info = new CellLocalInfo();
		if(JceInfo.comm != null)
		{
        	// Each flag mirrors one bit of operatemask by its index, so operateFlag3 reads bit 3;
        	// the fields are ordered differently from the bits, so match by name, not position.
        	info.operateFlag3 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 3);
        	info.operateFlag1 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 1);
        	info.operateFlag0 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 0);
        	info.operateFlag5 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 5);
        	info.operateFlag2 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 2);
        	info.operateFlag8 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 8);
        	info.operateFlag6 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 6);
        	info.operateFlag7 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 7);
        	info.operateFlag4 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 4);
        	info.operateFlag10 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 10);
        	info.operateFlag15 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 15);
        	info.operateFlag16 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 16);
        	info.operateFlag19 = FeedDataCalculateHelper.isBitSet(JceInfo.comm.operatemask , 19);
		}
		return info;
	}

    /*
     * What the feed lets the viewer do, read from the operate-mask bits. Bit 0 (comment) and bit 3
     * (like) are the bits the feed views and new local feeds use; reply 1, forward 2, quote 4 and
     * delete 8 follow QZoneFeedUtil's OP_ constants. Deleting comments and replies in the feed
     * follows the delete bit.
     */
    public boolean canComment() { return operateFlag0; }

    public boolean canReply() { return operateFlag1; }

    public boolean canForward() { return operateFlag2; }

    public boolean canLike() { return operateFlag3; }

    public boolean canQuote() { return operateFlag4; }

    /** Quoting a comment or a reply into one's own feed: the quote bit. */
    public boolean canReferComment() { return operateFlag4; }

    public boolean canReferReply() { return operateFlag4; }

    /** Giving a gift back on a gift feed: QZoneFeedUtil's encourage bit 5. */
    public boolean canReturnGift() { return operateFlag5; }

    public boolean canDelComment() { return operateFlag8; }

    public boolean canDelReply() { return operateFlag8; }

    public boolean isReal()
    {
        return realState == REAL;
    }

    /** Not (yet) a feed of the server: made locally, published or not. */
    public boolean isNotReal()
    {
        return realState != REAL;
    }

    public boolean isFake()
    {
        return realState == FAKE;
    }

    public boolean isHalfReal()
    {
        return realState == HALF_REAL;
    }

	//  判断
    public boolean isStateOpen(){
    	return state == STATE_OPEN;
    }
    
    // 设置
    public void setStateOpen(){
    	state = STATE_OPEN;
    }
    
    public void setStateClosed(){
    	state = STATE_CLOSED;
    }
    
    public void setStateDefault(){
    	state = STATE_DEFAULT;
    }
    
    public boolean isStateClosed()
    {
    	return state == STATE_CLOSED;
    }
    
    /**
     * Any state other than 2 counts here, including STATE_UNKNOWN and values outside the
     * constants.
     */
    public boolean isNotStateDefault()
    {
    	return state != STATE_DEFAULT;
    }
    
    public boolean isStateDefault()
    {
    	return state == STATE_DEFAULT;
    }


    /** The realState of a feed the list keeps but may not show (stored as its feed_fake_type). */
    public static final int RESTRICTED = 3;

    /** The server confirmed the feed: it is real from now on. */
    public void setRealFeed()
    {
        this.realState = REAL;
    }

    /** Back to the state of a feed sent from this client: shown (HALF_REAL) until the server's real feed replaces it. */
    public void reset()
    {
        this.realState = HALF_REAL;
    }

    /** Sent, shown in the list, and waiting for the server's real feed. */
    public boolean isStateVisible()
    {
        return this.realState == HALF_REAL;
    }

    public boolean isStateRestricted()
    {
        return this.realState == RESTRICTED;
    }

    public void setRestrictedState()
    {
        this.realState = RESTRICTED;
    }

    /** A feed being published from this client (FAKE or HALF_REAL), as opposed to inserted ones. */
    public boolean isStateNormal()
    {
        return this.realState == FAKE || this.realState == HALF_REAL;
    }

    /** The stored feed_fake_type of visible (half real) feeds. */
    public static int getVisibleState()
    {
        return HALF_REAL;
    }

    /** The stored feed_fake_type of restricted feeds. */
    public static int getRestrictedState()
    {
        return RESTRICTED;
    }

}
