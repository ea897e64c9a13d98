/*
 * Carries a feed cell's summary text, action type, more-flag and summary pictures. fromJceData
 * builds it from the cellSummary part of a JceCellData, and writeToParcel writes it out for
 * CREATOR to rebuild. Before layout, one of the two attach methods stores the display text in
 * summaryText, derives areaKey from the feed key, and asks the shared AreaManager to create a
 * summary area. That area is given this object itself, so summaryText and areaKey are set before
 * the call. Empty text skips area creation.
 */
package com.syteria.feed.business.model;

import NS_MOBILE_FEEDS.s_picdata;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.business.model.FeedDataConvertHelper;
import com.syteria.common.business.model.JceCellData;
import com.syteria.common.business.model.PictureItem;
import com.syteria.feed.ui.comment.AreaLayoutParamsBase;
import com.syteria.feed.ui.comment.AreaManager;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import java.util.ArrayList;

import unnamed.CellSummaryInfoCreator;

public class CellSummaryInfo implements Parcelable {
    public String summary;
    public int actionType;
    public int hasMore;
    public ArrayList summaryPics;

    public static final String SUMMARY_TAG = "summary";
    public static final String RECOMM_SUMMARY_TAG = "recomm_summary";
    public String summaryText;
    public static final Parcelable.Creator CREATOR = new CellSummaryInfoCreator();
    public String areaKey;


    /**
     * Returns null if the cell data or its summary part is missing. When the source has no
     * pictures, summaryPics stays null rather than an empty list. Otherwise each s_picdata entry
     * becomes a PictureItem, in source order.
     */
    public static CellSummaryInfo fromJceData(JceCellData jceCellData) {
        if (jceCellData == null || jceCellData.cellSummary == null) {
            return null;
        }
        CellSummaryInfo model = new CellSummaryInfo();
        model.summary = jceCellData.cellSummary.summary;
        model.hasMore = jceCellData.cellSummary.hasmore;
        model.actionType = jceCellData.cellSummary.actiontype;
        ArrayList summarypic = jceCellData.cellSummary.summarypic;
        if (summarypic != null && summarypic.size() > 0) {
            model.summaryPics = new ArrayList();
            for (int i = 0; i < summarypic.size(); i++) {
                PictureItem pic = FeedDataConvertHelper.toPictureItem((s_picdata) summarypic.get(i));
                model.summaryPics.add(pic);
            }
        }
        return model;
    }

    @Override
    public int describeContents() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcKU/udhJ2xRVpijnZSg6MSOS7cZ3z5Ep5ZkpOUR5S95U", 0);
        return 0;
    }

    /**
     * Writes the four source fields in a fixed order that CREATOR must read back the same way.
     * summaryText and areaKey are display state set by the attach methods and are not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcKU/udhJ2xRVyC/4M0IH+8LC6HUqF3QZNME9t8171d3eH4hwDiE3OpE=", 0);
        parcel.writeString(this.summary);
        parcel.writeInt(this.actionType);
        parcel.writeInt(this.hasMore);
        parcel.writeList(this.summaryPics);
    }


    /**
     * summaryText is replaced even when text is empty, but in that case areaKey keeps whatever it
     * held before.
     */
    public void attachRecommSummary(AreaLayoutParamsBase paramLayout, String text, String feedKey) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcKU/udhJ2xRVRkS8CHEiXYuQsapIlQF/0FTQdKRq8fi9plLHV8ziTR7Ndu64sqcxvDrthJnr3CHJy33qkiZKStuxfAOtVQFTwQ==", 0);

        summaryText = text;
        if (!TextUtils.isEmpty(text)) {
            StringBuilder sb = new StringBuilder();
            sb.append(feedKey).append("recomm_summary");
            areaKey = sb.toString();
            AreaManager.getInstance().createCompactSummaryArea(paramLayout, this, areaKey);
        }
    }

    /**
     * Same sequence as attachRecommSummary, but it uses the "summary" suffix and passes isflowroot
     * on to createSummaryArea.
     */
    public void attachSummary(AreaLayoutParamsBase paramLayout, String text, String feedKey, boolean isflowroot, boolean flag) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWjGo2LLmATM9LvtyUx2D/wxxoYrPQ7CLzA/sVvCH3GcKU/udhJ2xRVRkS8CHEiXYsHJG/N6jBbwRRYXD/9FZnpl8Lwc6RV3YThutzBpv4zm+nsaCzWs0RfB9qcBmoi7BJ0oYs+RyFBGZ9GxxZK65OCLsIarWCOlUc=", 0);

        summaryText = text;
        if (!TextUtils.isEmpty(text)) {
            StringBuilder sb = new StringBuilder();
            sb.append(feedKey).append("summary");
            // Flow-root summaries get an extra suffix so their key differs from the plain one.
            // Feed key "abc" gives "abcsummary", or "abcsummaryfd" when isflowroot is true.
            if (isflowroot) {
                sb.append("fd");
            }
            areaKey = sb.toString();
            AreaManager.getInstance().createSummaryArea(paramLayout, this, isflowroot, areaKey);
        }
    }
}
