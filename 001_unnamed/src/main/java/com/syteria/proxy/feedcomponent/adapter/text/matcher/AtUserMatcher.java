/*
 * Turns a matched mention fragment into a display cell: the user id and nickname are parsed out of
 * the matched text, then either a plain text cell or a user-name cell carrying the id is built.
 */
package com.syteria.proxy.feedcomponent.adapter.text.matcher;

import android.graphics.Color;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.widget.RichTextParser;

import java.util.regex.Pattern;

import mqq.app.MobileQQ;

public class AtUserMatcher extends TextMatcher {
	
	public AtUserMatcher(Pattern pattern) {
		super(pattern);
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}
	
	@Override
	public TextCell createCell(int size, boolean isQQUser) {
		TextCell cell;
		// Uses the ",nickname:" key when the text has it, and falls back to ",nick:" otherwise.
		String nickKey = text.contains(",nickname:") ? ",nickname:" : ",nick:";
		com.syteria.common.business.model.User user = RichTextParser.getUinAndNickName(text, nickKey);
		String txt;
		// The "@" prefix is kept only if the matched text itself began with one.
		if (text.startsWith("@")) {
			txt = "@" + user.nickname;
		} else {
			txt = user.nickname;
		}
		if (!isQQUser) {
			cell = new TextCell(0, txt);
		} else {
			UserNameCell nameCell = new UserNameCell(3, txt);
			nameCell.setUin(user.uin);
			// Ids below 1000 get black text, while other ids keep the cell's default color.
			if (user.uin < 1000) {
				nameCell.setTextColor(Color.BLACK);
			}
			cell = nameCell;
		}
		return cell;
	}

}
