/*
 * Holds a cell's rating, the maximum and the number of half stars, which from() copies from the
 * server's nested rank data.
 */
package com.syteria.proxy.feedcomponent.model;

import com.syteria.common.parcelable.NeedParcel;
import com.syteria.common.parcelable.SmartParcelable;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

/**
 *         打分
 */

public class CellRank implements SmartParcelable
{
    @NeedParcel
    public int maxRank;

    @NeedParcel
    public int halfStarNum;

    public CellRank()
    {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            System.out.print(MobileQQ.class);
        }
    }

    public static CellRank from(JceCellData JceInfo)
    {
        CellRank rank = null;

        // Null input or no rank block yields null. Otherwise both values are read from the inner
        // rank object.
        if(JceInfo != null && JceInfo.rank != null)
        {
            rank = new CellRank();

            rank.maxRank = JceInfo.rank.rank.max;
            rank.halfStarNum = JceInfo.rank.rank.half_star_num;
        } else
        {
            rank = null;
        }

        return rank;
    }
}
