/*
 * Builds a single-line text region from a config area: fromConfig copies its fields and maps
 * contentStyle to gravity, and createView later applies them to a new TextView. A click listener
 * is attached only when clickUrl is non-empty.
 */
package com.syteria.Facade;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.syteria.Facade.model.ConfigArea;
import com.syteria.Facade.ui.FacadeView;

import unnamed.TextRegionClickListener;

public class TextRegion extends Region {
	private TextView textView;
	public int textColor;
	public int textColorClick;
	public String text;
	public String defaultText;
	public int fontSize;// 字号
	public int gravity;

	private TextRegion() {
	}

	public String getText() {
		// Returns null until createView has run, since the view is made only there.
		return textView == null ? null : textView.getText().toString();
	}

	@Override
	public View createView(FacadeView view) {
		textView = new TextView(view.getContext());
		textView.setText(defaultText);
		// Zero means no pressed color; otherwise the pressed state shows textColorClick, and the
		// empty state set matches every other state with textColor.
		if (textColorClick != 0) {
			ColorStateList list = new ColorStateList(
					new int[][] {
							new int[] { android.R.attr.state_pressed },
							new int[] {} },
					new int[] { textColorClick, textColor });
			textView.setTextColor(list);
		} else {
			textView.setTextColor(textColor);
		}
		textView.setGravity(gravity);
		textView.setSingleLine();
		// The single-argument form reads fontSize as scaled pixels.
		textView.setTextSize(fontSize);
		if (!TextUtils.isEmpty(clickUrl)) {
			textView.setOnClickListener(new TextRegionClickListener(this));
		}
		return textView;
	}

	public static TextRegion fromConfig(ConfigArea config) {
		TextRegion region = new TextRegion();
		region.applyConfig(config);
		region.textColor = config.textColor;
		region.textColorClick = config.textColorClick;
		region.text = config.text;
		region.defaultText = config.text;
		region.fontSize = config.fontSize;
		// Any contentStyle other than 11, 12 or 13 falls back to left, vertically centered.
		switch (config.contentStyle) {
		case 11:// 左对齐
			region.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			break;
		case 12:// 居中
			region.gravity = Gravity.CENTER;
			break;
		case 13:// 右对齐
			region.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
			break;
		default:
			region.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
			break;
		}
		return region;
	}
}
