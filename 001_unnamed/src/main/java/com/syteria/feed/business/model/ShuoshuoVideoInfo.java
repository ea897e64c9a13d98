/*
 * Parcelable description of a posted video: its server URL, cover URL, local path, type, quality,
 * thumbnail size, file size, length and title. writeToParcel writes the fields in a fixed order
 * that differs from the order they are declared in, and the separate creator class must read them
 * back in that exact order.
 */
package com.syteria.feed.business.model;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ShuoshuoVideoInfoCreator;

public class ShuoshuoVideoInfo implements Parcelable {
	/** 
	 * 视频在服务器的存储地址
	 */
	public String url;
	/**
	 * 视频文件的类型
	 */
	public int type;
	/**
	 * 视频品质。（暂时保留）
	 */
	public int quality;
	/**
	 * 视频的预览图的url地址
	 */
	public String coverUrl;
	/**
	 * 视频在本地的完整路径（绝对路径）。只有自己发表说说的时候，本字段才有小时，因为这种情况说说的url还未上传
	 * 对于其它情况大家可以忽略本字段。
	 */
	public String localPath;
	/** 
	 * 视频图片预览缩略图的宽度
	 */
	public int width;
	/**
	 * 视频图片预览缩略图高度
	 */
	public int height;
	/** 
	 * 视频文件的大小，单位为字节
	 */
	public long fileSize;
	/** 
	 * 视频长度，单位为秒。（实际的时间四舍五入取整）
	 */
	public long duration;

	/**
	 * 视频文件的相关描述
	 */
	public String title;

	@Override
	public int describeContents() {
		// No file descriptors are written, so the flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order written: url, coverUrl, localPath, width, fileSize, duration, title, height, type,
		// quality. Changing it means changing the creator to match.
		dest.writeString(url);
		dest.writeString(coverUrl);
		dest.writeString(localPath);
		dest.writeInt(width);
		dest.writeLong(fileSize);
		dest.writeLong(duration);
		dest.writeString(title);
		dest.writeInt(height);
		dest.writeInt(type);
		dest.writeInt(quality);
	}

	public static final Parcelable.Creator CREATOR = new ShuoshuoVideoInfoCreator();
}
