package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class Reply implements SmartParcelable {

    @NeedParcel
    public AudioInfo audioInfo;
    @NeedParcel
    public String content;

    /**
     * Not marked for parcelling, so it is not carried across a parcel round trip.
     */
    public String extraText;
    @NeedParcel
    public boolean isAnonymous;

    @NeedParcel
    public String replyId;
    @NeedParcel
    public User replyUser;
    @NeedParcel
    public String sourceId;
    @NeedParcel
    public String sourceText;
    @NeedParcel
    public int replyType;
    @NeedParcel
    public User targetUser;
    /** A reply made on this device that the server has not confirmed yet. */
    @NeedParcel
    public boolean isFake;
    /** The local id of a reply made on this device, until the server's replyId replaces it; empty for the server's replies. */
    @NeedParcel
    public String fakeReplyId = "";

    public Reply() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    	// Empty defaults keep these three text fields non-null on a fresh instance.
    	sourceText = "";
        extraText = "";
        sourceId = "";
    }
}
