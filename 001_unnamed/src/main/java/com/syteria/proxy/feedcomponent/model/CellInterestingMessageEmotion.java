/*
 * Holds the URL of a message feed's quick emotion picture as a parcelable model.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/** The quick emotion picture shown on a message feed. */
public class CellInterestingMessageEmotion implements SmartParcelable {
    @NeedParcel
    public String mRapidEmotionUrl_b;

    public CellInterestingMessageEmotion() {
        // When this flag is set, the constructor prints the MobileQQ class, so that class is
        // loaded whenever this model is built.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }
}
