/*
 * Turns a list of server FacadeView records into FacadeViewData entries, one per record. Each
 * entry combines the record's file download info, its config areas with the given uin written into
 * their schemas, and its profile rect. Records flagged for profile adjustment have their config
 * areas replaced through ProfileRectArea.adjustConfigAreas.
 */
package com.syteria.Facade.model;

import NS_MOBILE_CUSTOM.FacadeView;

import android.os.Parcelable;

import java.util.ArrayList;

import unnamed.FacadeViewDataCreator;

public class FacadeViewData extends _FacadeViewData {

	public static final Parcelable.Creator CREATOR = new FacadeViewDataCreator();

	public static ArrayList fromFacadeViewList(ArrayList list, long uin) {
		// A null input list yields null rather than an empty list.
		if (list == null)
			return null;
		ArrayList list1 = new ArrayList();
		java.util.Iterator iterator = list.iterator();
		do {
			if (!iterator.hasNext())
				break;
			FacadeView facadeView = (FacadeView) iterator.next();
			FacadeViewData facadeViewData = new FacadeViewData();
			facadeViewData.downloadableInfo = DownloadableInfo
					.fromFileInfo(facadeView.stFileInfo);
			facadeViewData.configArea = ConfigArea.fromConfigRectList(
					facadeView.vecConfRect, uin);
			facadeViewData.profileRectArea = ProfileRectArea
					.fromProfileRect(facadeView.stProfileRect);
			// The result of adjustConfigAreas replaces the config areas, so both its edits and
			// its filtering take effect.
			if (facadeView.iNeedProfileAdjust == 1)
				facadeViewData.configArea = ProfileRectArea.adjustConfigAreas(
						facadeViewData.profileRectArea,
						facadeViewData.configArea);
			list1.add(facadeViewData);
		} while (true);
		return list1;
	}
}
