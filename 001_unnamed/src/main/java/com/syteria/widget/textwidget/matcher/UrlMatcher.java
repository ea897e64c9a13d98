/*
 * Builds a cell from a matched link by parsing it into display text, url and post data.
 */
package com.syteria.widget.textwidget.matcher;

import com.syteria.widget.CustomUrlElement;
import com.syteria.widget.RichTextParser;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.textwidget.UrlCell;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.regex.Pattern;

public class UrlMatcher extends TextMatcher {

	public UrlMatcher(Pattern pattern) {
		super(pattern);
	}

	@Override
	public TextCell createCell(int basePosition, boolean useOut) {

		 TextCell cell = null;
		CustomUrlElement element = RichTextParser.getCustomUrlElement(text);
		// Without useOut only the link text is shown, as plain type-0 text; with it, a link cell
		// carrying the url and post data in a fixed color resource.
		if(!useOut){
			cell = new TextCell(0, element.text);
		}else{
			UrlCell urlcell = new UrlCell(element.text, element.url, element.post);
			cell = urlcell;
			if(useOut){
				urlcell.setTextColor(BaseApplication.getContext().getResources().getColor(2131362051));
			}	
		}
		return cell;
	
	}

}
