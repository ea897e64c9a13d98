/*
 * Base class for rich text elements that are ordered by their sortKey; subclasses carry the
 * content and the Parcelable code.
 */
package com.syteria.widget;

import android.os.Parcelable;

import com.tencent.mobileqq.app.utils.CrowdLogCat;

/**
 * 富文本的元素基类
 */
public abstract class RichTextElement implements Parcelable, Comparable {

	@Override
	public int compareTo(Object o) {
		// Casts without checking, so comparing with any non-RichTextElement throws
		// ClassCastException.
		return compareWith((RichTextElement) o);
	}

	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4; 
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;

	public int type;
	
	/** Start index of the element's text; elements sort by it. */
	public int sortKey;
	
	/** End index (exclusive) of the element's text. */
	public int spanStart;
	
	/** Offset appendTo hands on to the elements after this one. */
	public int spanEnd;

	public RichTextElement(int type) {
		this.type = type;
	}

	public int getType() {
		CrowdLogCat.getInstance().log(this, "xuHq0qG73HWxzZmX3w5h/A1X1gsne1nNJ31y80ZcIu9af56N9Mc9hNxc+QneM+c+LsIarWCOlUc=", 0);
		return type;
	}

	public int appendTo(StringBuilder result, int start) {
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HWxzZmX3w5h/A1X1gsne1nNJ31y80ZcIu/1vW/f9ylGoV5nyTa4SXxSGi1Rz3bv7vMtyQWMCUmFOp4rwPz+MVS9", 0);
		// The base element appends nothing and returns 0.
		return 0;
	}
	
	public int compareWith(RichTextElement other)
	{
		CrowdLogCat.getInstance()
				.log(this,
				"xuHq0qG73HWxzZmX3w5h/A1X1gsne1nNJ31y80ZcIu97RlC4KBYpU0iby1VEQdVoSPeOSgaXa0RFwQ198U8qxZ4rwPz+MVS9", 0);
		// A null argument sorts before this element.
		if (other == null)
		{
			return 1;
		}
		// Example: sortKey 5 against 12 gives -7, so this element sorts first.
		return this.sortKey - other.sortKey;
	}
}
