package com.syteria.proxy.feedcomponent.model;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class IndividualAlbumInfo extends BabyAlbumInfo
{
	public IndividualAlbumInfo()
	{
		// 避免类预校验
		if (NotDoVerifyClasses.sForceLoadMobileQQ)
		{
			MobileQQ.class.getName();
		}
	}

	/**
	 * Turns null texts into "" before measuring, so measureText and the layout never see null.
	 */
	@Override
	public void measure(final int maxWidth, final int maxHeight)
	{
		this.viewWidth = maxWidth;
		this.viewHeight = maxHeight;

		if (TextUtils.isEmpty(titleText))
		{
			titleText = "";
		}
		if (TextUtils.isEmpty(subtitleText))
		{
			subtitleText = "";
		}
		if (TextUtils.isEmpty(albumName))
		{
			albumName = "";
		}

		// The subtitle is drawn on one line: its line breaks become spaces.
		subtitleText = formatContent(subtitleText);
		// 文字超出最大宽度时截断
		int bytes = measureTextWidth(TITLE_TEXT_SIZE, albumName);
		// Truncates at equality too: a width exactly equal to maxWidth is cut.
		if (bytes >= this.viewWidth)
		{
			albumName = truncateText(this.viewWidth, albumName, bytes);
		}
		layout();
	}

	/** The text on one line: line breaks become spaces, the ends trimmed. */
	private static String formatContent(String text)
	{
		if (text == null)
			return "";
		return text.replace("\r\n", " ").replace('\n', ' ').replace('\r', ' ').trim();
	}

	@Override
	public String getMoreText() {
		return "更多照片等着你";
	}
}
