/*
 * Converts server CustomFileInfo records describing a downloadable file (URL, MD5, size, type and
 * image dimensions) into Parcelable objects, singly, as a list or as a map under the same keys.
 * fromFileInfoList and fromFileInfoMap both delegate each element to fromFileInfo, and
 * writeToParcel flattens the six fields in a fixed order.
 */
package com.syteria.Facade.model;

import NS_MOBILE_CUSTOM.CustomFileInfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.DownloadableInfoCreator;

public class DownloadableInfo implements Parcelable {

	public int fileType;// int 文件类型
	public String fileUrl;// string 文件下载url
	public int imageHeight;// int 图片原始宽高
	public int imageWidth;// int
	public String fileMd5;// string 文件md5
	public int fileSize;// int 文件大小
	public static final Parcelable.Creator CREATOR = new DownloadableInfoCreator();

	/**
	 * A null list gives null; null elements become null entries.
	 */
	public static ArrayList fromFileInfoList(ArrayList list) {
		if (list == null)
			return null;
		ArrayList list1 = new ArrayList();
		java.util.Iterator iterator = list.iterator();
		do {
			if (!iterator.hasNext())
				break;
			CustomFileInfo customFileInfo = (CustomFileInfo) iterator.next();
			list1.add(fromFileInfo(customFileInfo));
		} while (true);
		return list1;
	}

	public static Map fromFileInfoMap(Map map) {
		if (map == null)
			return null;
		HashMap map1 = new HashMap();
		Iterator iterator = map.entrySet().iterator();
		do {
			if (!iterator.hasNext())
				break;
			java.util.Map.Entry entry = (java.util.Map.Entry) iterator.next();
			map1.put(entry.getKey(),
					fromFileInfo((CustomFileInfo) entry.getValue()));
			// Each entry is removed from the source map once converted, so the caller's map is
			// empty on return.
			iterator.remove();
		} while (true);
		return map1;
	}

	/**
	 * Returns null for null input instead of an empty object.
	 */
	public static DownloadableInfo fromFileInfo(CustomFileInfo customFileInfo) {
		DownloadableInfo downloadableInfo = null;
		if (customFileInfo != null) {
			downloadableInfo = new DownloadableInfo();
			downloadableInfo.fileType = customFileInfo.iFileType;
			downloadableInfo.fileUrl = customFileInfo.strFileUrl;
			downloadableInfo.imageHeight = customFileInfo.iImageHeight;
			downloadableInfo.imageWidth = customFileInfo.iImageWidth;
			downloadableInfo.fileMd5 = customFileInfo.strFileMd5;
			downloadableInfo.fileSize = customFileInfo.iFileSize;
		}
		return downloadableInfo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here is the parcel layout the reading side must follow.
		dest.writeInt(fileType);
		dest.writeString(fileUrl);
		dest.writeInt(imageHeight);
		dest.writeInt(imageWidth);
		dest.writeString(fileMd5);
		dest.writeInt(fileSize);
	}
}
