/*
 * Hands each matched emoticon text and its position to the shared emoticon pool, which builds the
 * cell against the layout this matcher was created with.
 */
package com.syteria.widget.textwidget.matcher;

import com.syteria.widget.textwidget.EmoObjectPool;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.util.ReMeasureableLayout;
import com.syteria.widget.util.TextLayoutBase;

import java.util.regex.Pattern;

public class EmoMatcher extends TextMatcher {

	private ReMeasureableLayout layout;
	public EmoMatcher(ReMeasureableLayout layout, Pattern pattern) {
		super(pattern);
		this.layout = layout;
	}

	private TextLayoutBase textLayout;
	public EmoMatcher(TextLayoutBase textLayout, Pattern pattern) {
		super(pattern);
		this.textLayout = textLayout;
	}

	@Override
	public TextCell createCell(int basePosition, boolean useOut) {
		// Each constructor sets only one of the two layouts; textLayout wins when set, otherwise
		// the ReMeasureableLayout is used.
		TextCell cell  = textLayout != null
				? EmoObjectPool.getInstance().getEmoCell(text, basePosition, textLayout)
				: EmoObjectPool.getInstance().getEmoCell(text, basePosition, layout);
		return cell;
	}

}
