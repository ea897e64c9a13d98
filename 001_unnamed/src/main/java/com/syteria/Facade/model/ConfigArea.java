/*
 * Builds drawable areas of a customised layout from server ConfigRect records and carries them
 * across processes as a Parcelable. fromConfigRectList maps each record through fromConfigRect,
 * which copies geometry and text, packs colour components into ints, swaps in an avatar URL for
 * type 11 areas and appends uin parameters to any schema via putUrlParam. writeToParcel flattens
 * the fields in a fixed order that the reading side of CREATOR has to mirror.
 */
package com.syteria.Facade.model;

import NS_MOBILE_CUSTOM.ConfigRect;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.common.account.LoginData;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ConfigAreaCreator;

/**
 * 定制的区域
 * 
 */
public class ConfigArea implements Parcelable {

	/**
	 * Matched by position against the sorted indexContainer of a ProfileRectArea when areas are
	 * adjusted.
	 */
	public int indexId;// int 第几个区域

	public int type;// int 区域类型

	public int x;// int 区域X坐标

	public int y;// int

	public int width;// int

	public int height;// int

	public int canEdit;// int 是否可编辑

	public String userText;// string 自定义文本

	/**
	 * Only this text, not userText, decides whether an area survives the text filter in
	 * ProfileRectArea.
	 */
	public String text;// string 文本

	/**
	 * Packed ARGB value; stays 0 when the record carries no colour.
	 */
	public int textColor;

	public int textColorClick;

	public int fontSize;// int 后台发过来的字号

	public String schema;// string schema

	public String imageUrl;// string 图片url

	public int contentStyle;// 前景图层的显示方式

	public Map extInfo; // 多扩展字段
	public static final Parcelable.Creator CREATOR = new ConfigAreaCreator();

	/**
	 * Returns null for a null list; a null element becomes a null entry, since fromConfigRect
	 * returns null for it.
	 */
	public static ArrayList fromConfigRectList(List list, long uin) {
		if (list == null)
			return null;
		ArrayList list1 = new ArrayList();
		java.util.Iterator iterator = list.iterator();
		do {
			if (!iterator.hasNext())
				break;
			ConfigRect configRect = (ConfigRect) iterator.next();
			list1.add(fromConfigRect(configRect, uin));
		} while (true);
		return list1;
	}

	public static ConfigArea fromConfigRect(ConfigRect configRect, long uin) {
		ConfigArea configArea = null;
		if (configRect != null) {
			configArea = new ConfigArea();
			configArea.indexId = configRect.iIndexId;
			configArea.type = configRect.iType;
			configArea.x = configRect.iXp;
			configArea.y = configRect.iYp;
			configArea.width = configRect.iWp;
			configArea.height = configRect.iHp;
			configArea.canEdit = configRect.iCanEdit;
			configArea.userText = configRect.strUserText;
			configArea.text = configRect.strText;
			if (configRect.stTextColor != null) {
				// Components are shifted into ARGB positions and summed, so a=255, r=0, g=0, b=255
				// gives 0xFF0000FF; with every component within 0 to 255 the sum equals a bitwise
				// OR.
				int a = configRect.stTextColor.a << 24;
				int r = configRect.stTextColor.r << 16;
				int g = configRect.stTextColor.g << 8;
				int b = configRect.stTextColor.b;
				int color = a + r + g + b;
				configArea.textColor = color;
			}
			if (configRect.stTextColorClick != null) {
				int a = configRect.stTextColorClick.a << 24;
				int r = configRect.stTextColorClick.r << 16;
				int g = configRect.stTextColorClick.g << 8;
				int b = configRect.stTextColorClick.b;
				int color = a + r + g + b;
				configArea.textColorClick = color;
			}
			configArea.fontSize = configRect.iFontSize;
			configArea.schema = configRect.strSchema;
			configArea.imageUrl = configRect.strImageUrl;
			configArea.contentStyle = configRect.iContentStyle;
			configArea.extInfo = configRect.mapExtInfo;
			// Type 11 areas get their image URL overwritten with an avatar URL, discarding
			// strImageUrl.
			if (configArea.type == 11) {
				// without a given uin, fall back to the logged-in user
				if (uin == 0)
					configArea.imageUrl = FeedEnv.getAvatarUrl(LoginData.getInstance().getUinLong());
				else
					configArea.imageUrl = FeedEnv.getAvatarUrl(uin);
			}
			// Both parameters carry the uin as a string; an empty or null schema is left as it is.
			if (!TextUtils.isEmpty(configArea.schema)) {
				configArea.schema = putUrlParam(configArea.schema, "uin", uin
						+ "");
				configArea.schema = putUrlParam(configArea.schema, "nickname",
						uin + "");
			}
		}
		return configArea;
	}

	public static String putUrlParam(String path, String name, String value) {
		String url;
		// An existing value up to the next '&' is replaced in place, and only the first occurrence
		// changes.
		if (path.contains(name + "=")) {
			path = path.replaceFirst(name + "=[^&]*", name + "=" + value);
			url = path;
		} else {
			StringBuilder sb = new StringBuilder(path);
			int index = path.indexOf("?");
			if (index < 1)
				sb.append("?");
			else
				sb.append("&");
			sb.append(name + "=" + value);
			url = sb.toString();
		}
		return url;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the parcel format; adding or moving a field means the reading side must
		// change at the same position.
		dest.writeInt(indexId);
		dest.writeInt(type);
		dest.writeInt(x);
		dest.writeInt(y);
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeInt(canEdit);
		dest.writeString(userText);
		dest.writeString(text);
		dest.writeInt(textColor);
		dest.writeInt(textColorClick);
		dest.writeInt(fontSize);
		dest.writeString(schema);
		dest.writeString(imageUrl);
		dest.writeInt(contentStyle);
		dest.writeMap(extInfo);
	}
}
