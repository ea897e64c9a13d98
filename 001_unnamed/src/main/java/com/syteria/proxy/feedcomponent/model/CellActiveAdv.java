/*
 * Parcelable model of a cell's activeAdv block, built from cell data, with its picture converted
 * to a PictureItem.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class CellActiveAdv implements SmartParcelable {

    @NeedParcel public PictureItem picData;
    @NeedParcel public String copy;
    @NeedParcel public String buttonText;
    @NeedParcel public String upCopy;
    @NeedParcel public int isReport;
    @NeedParcel public String reportUrl;

    public CellActiveAdv() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Returns null when the cell or its activeAdv block is absent. The picture goes through
     * FeedDataConvertHelper.convertPictureItem, and the other fields are copied directly, with
     * is_report kept as an int.
     */
    public static CellActiveAdv create(JceCellData jceCellData) {
        CellActiveAdv activeAdv = null;
        if (jceCellData != null && jceCellData.activeAdv != null) {
            activeAdv = new CellActiveAdv();
            activeAdv.picData = FeedDataConvertHelper.convertPictureItem(jceCellData.activeAdv.picdata);
            activeAdv.copy = jceCellData.activeAdv.copy;
            activeAdv.buttonText = jceCellData.activeAdv.button_text;
            activeAdv.upCopy = jceCellData.activeAdv.up_copy;
            activeAdv.isReport = jceCellData.activeAdv.is_report;
            activeAdv.reportUrl = jceCellData.activeAdv.report_url;
        }
        return activeAdv;
    }
}
