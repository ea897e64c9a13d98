/*
 * Shows one line of referenced content with an optional icon in front. If the content contains an
 * emoticon pattern, the first emoticon returned by StringUtil.getEmos is turned into an image URL
 * loaded into the AsyncImageView, and its text is removed from the content. Empty or null content
 * hides both views.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syteria.feed.utils.EmoMatcherRet;
import com.syteria.util.StringUtil;
import com.syteria.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.regex.Matcher;

public class FeedRefer extends BaseFeedView implements View.OnClickListener
{
	private Context context;

	private TextView contentText;

	private AsyncImageView iconImage;

	public static final String SIGN_ICON_URL_PREFIX = "http://static-style.example/qzone/em/";
	public static final String SIGN_ICON_URL_END = ".gif";

	public FeedRefer(Context context, AttributeSet atr)
	{
		super(context, atr);
		this.context = context;
		LayoutInflater.from(context).inflate(2130903905, this);
		contentText = (TextView) findViewById(2131299742);
		contentText.setTextColor(this.context.getResources().getColor(
					2131362063));
		iconImage = (AsyncImageView) findViewById(2131296412);
	}

	public void setData(String content)
	{
		// The view is marked used even when the content is empty and everything is hidden.
		used = true;

		if (content != null && content.length() > 0)
		{
			Matcher m = StringUtil.patternEmo.matcher(content);

			String imageUrl = "";
			ArrayList<EmoMatcherRet> emos = StringUtil.getEmos(content);

			// The icon is used only when getEmos returns a list and the emoticon pattern finds a
			// match. Its URL is the prefix, the emoticon's emoReplacement and ".gif" joined
			// together, so a replacement "e1" becomes prefix + "e1.gif".
			if (emos != null && m.find())
			{
				EmoMatcherRet emo = emos.get(0);
				imageUrl = SIGN_ICON_URL_PREFIX + emo.emoReplacement + SIGN_ICON_URL_END;
				// String.replace removes every occurrence of that emoticon's text, not just the
				// first one.
				content = content.replace(emo.emoText, "");
			}
			if (!TextUtils.isEmpty(imageUrl))
			{
				iconImage.setVisibility(View.VISIBLE);
				iconImage.setAsyncImage(imageUrl);
			}
			else
			{
				iconImage.setVisibility(View.GONE);
			}
			this.showView(contentText);
			contentText.setText(content);
		}
		else
		{
			hideView(contentText);
			iconImage.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view)
	{
		if (feedElementClickListener != null)
		{
		}
	}
}
