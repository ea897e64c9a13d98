/*
 * Static helpers for an input box with mentions and emoticons. getMessageWithAtTags reads the
 * plain text and turns each "@name" of a chosen friend into an "@{uin:…,nick:…}" tag.
 * insertAtFriends puts selected friends into the box as "@name" and adds them to the caller's
 * atUins list. That list is what replaceAtFriends, findAtSignIndex and containsAtFriend later read
 * or shrink. The touch helpers compare a touch point with the window rectangles of the input
 * views.
 */
package com.syteria.common.activities.base;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.friend.business.model.Friend;
import com.syteria.util.QZLog;
import com.syteria.util.StringUtil;
import com.syteria.widget.EmoWindow;
import com.tencent.mobileqq.activity.selectmember.ResultRecord;
import com.tencent.mobileqq.emoticonview.SystemEmoticonPanel;
import com.tencent.mobileqq.text.QQTextBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mqq.app.MobileQQ;

import unnamed.EditTextEmoticonCallback;

/**
 * 处理输入框的一些相关操作。
 */
public class InputViewPanelControl {
	public InputViewPanelControl() {
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			MobileQQ.class.getName();
		}
	}

	/**
	 * 构造表情面板
	 */
	public static SystemEmoticonPanel createEmoticonPanel(Context context,
			EditText input) {
		SystemEmoticonPanel mEmoticonWindow = null;
		// Any Throwable from building the panel is only logged, so callers get null and must check
		// for it.
		try {
			mEmoticonWindow = new SystemEmoticonPanel(context,
					new EditTextEmoticonCallback(input));
		} catch (Throwable t) {
			QZLog.logException(t);
		}
		return mEmoticonWindow;
	}

	/**
	 * 从输入框里面获取源串
	 */
	public static String getInputText(EditText input) {
		String inputText = null;
		if (input != null) {
			// Styled QQTextBuilder text is flattened with toPlainText; any other editable is taken
			// as its plain string.
			if (input.getText() instanceof QQTextBuilder) {
				QQTextBuilder qqTextBuilder = (QQTextBuilder) input.getText();
				if (qqTextBuilder != null) {
					inputText = qqTextBuilder.toPlainText();
				}
			} else {
				inputText = input.getEditableText().toString();
			}
		}
		return inputText;
	}

	/**
	 * 从输入框里获取消息 替换@ 表情代码
	 */
	public static String getMessageWithAtTags(EditText input,
			List<Friend> atTagsList) {
		if ((input != null)) {
			String text = getInputText(input);
			// Null or empty text gives "" rather than null, so callers can send the result as it
			// is.
			if (!TextUtils.isEmpty(text)) {
				text = replaceAtTags(text, atTagsList);
				// Two fixed sequences are rewritten before the emoticon conversion; the rest of
				// the text is left as it is.
				text = text.replaceAll("/\u94b1", "/\u91d1\u94b1");
				text = text.replaceAll("/\u7f8e\u5973", "/MM");
				text = EmoWindow.convertToEmoCode(text);
				return text;
			}
		}
		return "";
	}

	/**
	 * 替换@
	 */
	public static String replaceAtTags(String text, List<Friend> atTagsList) {
		return replaceAtFriends(text, atTagsList);
	}

	/**
	 * 
	 * 如果有@好友则进行替换
	 * 
	 * 替换以"@{uin:123,nick:nickXXXX}"的形式
	 */
	public static String replaceAtFriends(String content, List<Friend> atUins) {
		if (content == null)
			return null;

		if (atUins != null && atUins.size() != 0) {
			// Longer names go first so that a name which is a prefix of another cannot break it.
			List<Friend> sorted = new ArrayList<Friend>(atUins);
			Collections.sort(sorted, new Comparator<Friend>() {
				@Override
				public int compare(Friend a, Friend b) {
					int la = a.name == null ? 0 : a.name.length();
					int lb = b.name == null ? 0 : b.name.length();
					return lb - la;
				}
			});
			for (int i = 0; i < sorted.size(); i++) {
				Friend f = sorted.get(i);
				String nick = f.name;
				if(nick == null)
					nick = "" + f.id;
				// '%' is escaped first so the "%2C" and "%7D" added next are not escaped again;
				// "a,b}" becomes "a%2Cb%7D". Unescaped, ',' or '}' would end the nick field or the
				// tag early.
				nick = nick.replace("%", "%25");
				nick = nick.replace(",","%2C");
				nick = nick.replace("}","%7D");
				String name = "@{uin:" + f.id + ",nick:" + nick + "}";
				String nickName = "@" + f.name;
				// A friend with no name gets an id-based nick, but nothing in the text is replaced
				// for it, because only a non-empty "@name" is searched for.
				if (!TextUtils.isEmpty(f.name)
						&& content.contains(nickName)) {
					content = StringUtil.replaceText(nickName, content, name);
				}
			}
		}
		return content;
	}

	/**
	 * 
	 * 将selected列表中的好友以"@XXX"的形式插入输入框,同时将数据填充到atUins中
	 * 
	 * @return 最长的"@名字"长度
	 */
	public static int insertAtFriends(EditText input,
			ArrayList<ResultRecord> selected, List<Friend> atUins,
			int maxAtLength) {

		if (selected != null) {
			// 将选中的人的名字按照"@XXX"的形式显示到输入框中去
			for (ResultRecord r : selected) {
				Friend f = new Friend();
				if (!TextUtils.isEmpty(r.name)) {
					f.name = r.name;
				} else {
					f.name = r.uin;
				}
				// A uin that is not a number skips the record. A uin of 0 passes parsing but is
				// skipped by the check below.
				long uin = 0;
				try {
					uin = Long.valueOf(r.uin);
				} catch (NumberFormatException e) {
					continue;
				}
				f.id = uin;
				if (f.name != null && f.id != 0) {
					// With a null atUins nothing is inserted at all; the first valid record
					// returns the length unchanged.
					if (atUins != null) {
						atUins.add(f);
						String okAt = "@" + f.name;
						if (maxAtLength < okAt.length())
							maxAtLength = okAt.length();
						// Each "@name" goes in at the current selection start. Adding "@Tom"
						// raises a maxAtLength of 3 to 4.
						int start = input.getSelectionStart();
						StringUtil.insertText(okAt, start, input);
					} else
						return maxAtLength;
				}
			}
		}
		return maxAtLength;
	}

	public static boolean isTouchInside(MotionEvent event, EditText inputEditor,
			int top, int scrolly, View inputContainer) {
		if (inputEditor != null) {
			int x = (int) event.getX();
			// Only y is shifted, by the title height and the scroll, to match the window
			// coordinates from getViewRect; x is used as given.
			int y = (int) (event.getY() + top + scrolly);
			Rect rect = getViewRect(inputEditor);
			if ((rect != null) && (rect.contains(x, y))) {
				return true;
			}
		}
		if (inputContainer != null) {
			int x = (int) event.getX();
			int y = (int) (event.getY() + top + scrolly);
			Rect rect = getViewRect(inputContainer);
			if ((rect != null) && (rect.contains(x, y))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether a touch of an editing screen lands on its input: the editor, its input area or the
	 * extra view beside them (a toolbar, a hint). The title bar's height offsets the touch as in
	 * isTouchInside. A touch elsewhere is one that closes the keyboard or the panels.
	 */
	public static boolean handleTouch(MotionEvent event, EditText inputEditor, View titleBar,
			View inputArea, View extraView) {
		int top = titleBar != null ? titleBar.getHeight() : 0;
		return isTouchInside(event, inputEditor, top, 0, inputArea)
				|| isTouchInside(event, null, top, 0, extraView);
	}

	public static Rect getViewRect(View v) {
		Rect rect = null;
		if (v != null) {
			int[] loc = new int[2];
			v.getLocationInWindow(loc);
			// The rectangle is in window coordinates: the view's window location plus its width
			// and height.
			rect = new Rect(loc[0], loc[1], loc[0] + v.getWidth(), loc[1]
					+ v.getHeight());
		}
		return rect;
	}

	public static int findAtSignIndex(CharSequence text, int pos, int length,
			List<Friend> atUins, int first, int last, String fstText) {
		if (!((text == null) || (text.length() <= 1))) {
			// The scan starts just before min(pos, text.length()) and looks back at most length
			// characters; pos 10 and length 5 check indices 9 down to 5. Text of one character or
			// none returns -1.
			int lastIndex = pos;
			if (text.length() <= lastIndex)
				lastIndex = text.length();
			for (int index = lastIndex - 1, i = 1; (index >= 0)
					&& (i <= length); --index, ++i) {
				if (text.charAt(index) == '@') {
					String str = text.toString().substring(index, lastIndex);
					// Passes remove as false, so the selection check in containsAtFriend is
					// skipped and the list is never changed here.
					if (containsAtFriend(str, false, atUins, first, last, fstText))
						return index;
				}
			}
		}
		return -1;
	}

	public static boolean containsAtFriend(String target, boolean remove,
			List<Friend> atUins, int first, int last, String fstText) {
		// When removing, the selection must have both ends not -1 and fstText must be non-empty;
		// the target must equal "@" plus the name, ignoring case.
		if (isValidAtInput(first, last, fstText)
				|| (!remove)) {
			if (atUins != null) {
				int len = atUins.size();
				for (int i = 0; i < len; ++i) {
					Friend f = atUins.get(i);
					if ((f != null) && (f.name != null) && (target != null)) {
						if (!(target
								.equalsIgnoreCase("@" + f.name)))
							continue;
						if (remove) {
							// Only the first matching friend is removed before returning.
							atUins.remove(i);
						}
						return true;
					}
				}
			}
		}
		return false;
	}

	public static boolean isValidAtInput(int selectionStart,
			int selectionEnd, String text) {
		return ((selectionStart != -1) && (selectionEnd != -1)
				&& (text != null) && (text.length() > 0));
	}

	public static String buildAtTagsText(List<Friend> atFriends) {
		// Every friend becomes one tag, with the same escaping as replaceAtFriends, and the tags
		// are joined with no separator.
		StringBuffer buff = new StringBuffer();
		if (atFriends == null || atFriends.size() == 0)
			return buff.toString();
		for (Friend f : atFriends) {
			String nickname = f.name;
			if(nickname == null)
				nickname = "" + f.id;
			nickname = nickname.replace("%", "%25");
			nickname = nickname.replace(",","%2C");
			nickname = nickname.replace("}","%7D");
			buff.append("@{uin:" + f.id + ",nick:" + nickname + "}");
		}
		return buff.toString();
	}
}
