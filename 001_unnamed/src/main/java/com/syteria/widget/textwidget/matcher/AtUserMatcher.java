/*
 * Turns a matched mention into a cell showing the user's nickname. The nickname is parsed with the
 * ,nickname: separator when the text contains it, and with ,nick: otherwise.
 */
package com.syteria.widget.textwidget.matcher;

import com.syteria.common.business.model.User;
import com.syteria.widget.RichTextParser;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.textwidget.UserNameCell;

import java.util.regex.Pattern;

public class AtUserMatcher extends TextMatcher {

	public AtUserMatcher(Pattern pattern) {
		super(pattern);
	}

	@Override
	public TextCell createCell(int basePosition, boolean useOut) {
		TextCell cell = null;
		String splitString = null;
		if (text.contains(",nickname:")) {
			splitString = ",nickname:";
		} else {
			splitString = ",nick:";
		}
		User user = RichTextParser.getUinAndNickName(text, splitString);
		String split = user.nickname;
		// A leading @ in the match is kept, so nickname Bob shows as @Bob.
		if (text.startsWith("@")) {
			split = "@" + split;
		}
		// Without useOut the mention becomes plain type-0 text; with it, a type-3 name cell that
		// also carries the parsed uin.
		if(!useOut){
			cell = new TextCell(0, split);
		}else{
			UserNameCell u = new UserNameCell(3, split);
			u.setUin(user.uin);
			cell = u;
		}
		return cell;
	}


}
