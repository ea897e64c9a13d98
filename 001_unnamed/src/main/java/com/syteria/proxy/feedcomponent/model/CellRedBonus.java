package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.List;

import mqq.app.MobileQQ;

/**
 * Tips ("red bonus") paid to a feed: how many paid and who, whether the viewer paid and how
 * much, the total, and the line shown under the feed. Amounts are in cents.
 */
public class CellRedBonus implements SmartParcelable {
    @NeedParcel
    public long payMenNum;
    /** The payers shown, as RedBonusMan entries. */
    @NeedParcel
    public List<Object> payMans;
    @NeedParcel
    public boolean isPayed;
    @NeedParcel
    public long payMoney;
    @NeedParcel
    public long payTotalAccount;
    /** How many times the feed was tipped (one payer may tip more than once). */
    @NeedParcel
    public long payNum;
    @NeedParcel
    public String displayStr;
    @NeedParcel
    public String unikey;

    public CellRedBonus() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    /**
     * Builds the line shown under the feed in the feed list ("a、b等N人打赏了…") and the key its
     * area is cached under; with nobody to show both stay empty.
     */
    public void calculateDisplayStr(String cellKey) {
        this.displayStr = FeedDataCalculateHelper.buildRedBonusText(this, "、", 5, true);
        this.unikey = android.text.TextUtils.isEmpty(this.displayStr) ? null : cellKey + "red_bonus";
    }
}
