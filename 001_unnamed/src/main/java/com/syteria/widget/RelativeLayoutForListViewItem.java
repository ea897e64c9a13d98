/*
 * A RelativeLayout for list item rows that keeps its pressed state from reaching its children.
 */
package com.syteria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 用在ListView Item布局中时，禁止被setPressed()
 */
public class RelativeLayoutForListViewItem extends RelativeLayout
{
	public RelativeLayoutForListViewItem(Context context) 
	{
		super(context);
	}

	public RelativeLayoutForListViewItem(Context context, AttributeSet attrs) 
	{
		super(context, attrs);
	}

	/**
	 * Only logs and never calls super, so setPressed on this layout never propagates to its child
	 * views.
	 */
	@Override
	protected void dispatchSetPressed(boolean pressed)
	{
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HWxzZmX3w5h/A1X1gsne1nNe4IfDWwGI+LfR1vqppxrpfs8/aR+69QG8AJoUi75TL/Wb5MUCkPw1X4z3i0dubMAn0bHFkrrk4IuwhqtYI6VRw==",
				0);
	}
}
