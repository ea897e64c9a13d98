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
		this.maxWidth = maxWidth;
		this.maxHeight = maxHeight;

		if (TextUtils.isEmpty(title))
		{
			title = "";
		}
		if (TextUtils.isEmpty(subtitle))
		{
			subtitle = "";
		}
		if (TextUtils.isEmpty(description))
		{
			description = "";
		}

		contentText = formatContent(content);
		// 文字超出最大宽度时截断
		int bytes = measureText(textPaint, description);
		// Truncates at equality too: a width exactly equal to maxWidth is cut.
		if (bytes >= this.maxWidth)
		{
			description = truncateText(this.maxWidth, description, bytes);
		}
		updateLayout();
	}

	@Override
	public String getMoreHint() {
		return "更多照片等着你";
	}
}
