/*
 * Turns a marked-up message string into an ordered list of rich text elements. Regex passes from
 * Patterns find nickname, @-mention, color, highlight, smiley and, when asked, custom URL markup
 * in one shared builder. Each small parse helper reads fields from a single match. Its list method
 * then stores the match start in sortKey and the match end in spanStart, and for all but smileys
 * stores the match length minus the shown text length in spanEnd. parseElements merges and sorts
 * these, drops overlaps and fills the gaps with ContentElement pieces, after which parseRichText
 * lets each element append itself to the builder.
 */
package com.syteria.utils.richtext;

import android.text.TextUtils;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.util.NumberUtil;
import com.syteria.util.StringUtil;
import com.syteria.util.html.StringEscapeUtils;
import com.syteria.utils.richtext.element.AtElement;
import com.syteria.utils.richtext.element.ColorElement;
import com.syteria.utils.richtext.element.ContentElement;
import com.syteria.utils.richtext.element.CustomUrlElement;
import com.syteria.utils.richtext.element.HighlightElement;
import com.syteria.utils.richtext.element.NickNameElement;
import com.syteria.widget.RichTextElement;
import com.syteria.utils.richtext.element.SmileyElement;
import com.syteria.widget.EmoWindow;
import com.tencent.mobileqq.text.EmotcationConstants;
import com.tencent.util.Pair;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import mqq.app.MobileQQ;

public class OptimizedRichTextParser {

	public static final int MIN_INT_VALUE = Integer.MIN_VALUE;

	public OptimizedRichTextParser() {
		// Referencing MobileQQ keeps this class from being pre-verified on its own.
		if (NotDoVerifyClasses.sForceLoadMobileQQ) {
			System.out.print(MobileQQ.class);
		}
	}

	/**
	 * Expects markup shaped like {uin:12345,nickname:Tom}. The uin is the text between "uin:" and
	 * ",nickname:", and the nickname runs from after ",nickname:" up to, but not including, the
	 * last character and is HTML-unescaped. Traced: j = 1+4 = 5, k = 10, uin "12345"; i1 = 20, i2
	 * = 23, nickname "Tom". Returns null when ",nickname:" is absent.
	 */
	private static NickNameElement parseNickName(String markup) {
		String str2;
		String str3;
		int i1;
		NickNameElement localNickNameElement;
		String str1 = "uin:";
		int j = markup.indexOf(str1) + str1.length();
		str2 = ",nickname:";
		int k = markup.indexOf(str2);
		if (j != -1 && k != -1) {
			str3 = markup.substring(j, k);
			str2 = ",nickname:";
			i1 = str2.length() + k;
			int i2 = markup.length() - 1;
			String h = markup.substring(i1, i2);
			localNickNameElement = new NickNameElement();
			String f = StringEscapeUtils.unescapeHtml(h);
			localNickNameElement.nickName = f;
			try {
				// A uin that does not parse as a number is ignored, leaving the field as the new
				// element had it while the element is still returned.
				localNickNameElement.uin = Long.valueOf(str3);
			} catch (Exception localNumberFormatException) {
				;
			}
		} else {
			localNickNameElement = null;
		}
		return localNickNameElement;
	}

	/**
	 * Each match of Patterns.NICKNAME that parses becomes one element; matches that give null are
	 * skipped, so the result may be shorter than the match count.
	 */
	public static ArrayList<NickNameElement> parseNickNameElements(
			StringBuilder paramStringBuilder) {
		ArrayList localArrayList = new ArrayList();
		Pattern localPattern = Patterns.NICKNAME;
		Matcher localMatcher = localPattern.matcher(paramStringBuilder);
		while (localMatcher.find()) {
			int i = localMatcher.start();
			int j = localMatcher.end();
			String str = localMatcher.group();
			NickNameElement localNickNameElement = parseNickName(str);

			if (localNickNameElement != null) {
				localNickNameElement.sortKey = i;
				localNickNameElement.spanStart = j;
				// spanEnd holds how many markup characters surround the name: for the 24-character
				// {uin:12345,nickname:Tom} it is 24 - 3 = 21.
				int k = str.length()
						- localNickNameElement.nickName.length();
				localNickNameElement.spanEnd = k;

				localArrayList.add(localNickNameElement);
			}
		}
		return localArrayList;
	}

	/**
	 * Reads {text:abc,color:ff0000}: text lies between "text:" and ",color:", and the color is the
	 * part after ",color:" without the last character, parsed by NumberUtil with radix 16. Returns
	 * null when ",color:" is missing.
	 */
	private static ColorElement parseColor(String markup) {
		ColorElement localColorElement;
		int k;
		int l;
		int n;
		String str1 = "text:";
		int i = markup.indexOf(str1);
		str1 = "text:";
		int j = str1.length() + i;
		String str2 = ",color:";
		k = markup.indexOf(str2);
		if (j != -1) {
			l = -1;

			if ((k == l)) {
				localColorElement = null;
				return localColorElement;
			}
			localColorElement = new ColorElement();
			String str3 = markup.substring(j, k);
			localColorElement.text = str3;
			str2 = ",color:";
			l = str2.length() + k;
			n = markup.length() - 1;
			int m = 16;
			str3 = markup.substring(l, n);
			l = NumberUtil.parseInt(str3, m);
			localColorElement.color = l;
			return localColorElement;
		}
		return null;
	}

	/**
	 * Keeps only matches that begin with { and end with }, so parseColor always sees braced
	 * markup; span fields follow the same scheme as the other list parsers.
	 */
	public static ArrayList<ColorElement> parseColorElements(
			StringBuilder paramStringBuilder) {

		ArrayList localArrayList = new ArrayList();

		Pattern localPattern = Patterns.COLOR;

		Matcher localMatcher = localPattern.matcher(paramStringBuilder);
		while (localMatcher.find()) {
			int j = localMatcher.start();
			int m = localMatcher.end();
			String str1 = localMatcher.group();
			String str2 = "{";
			boolean b = str1.startsWith(str2);
			if (b) {
				str2 = "}";
				boolean localBoolean = str1.endsWith(str2);
				if (localBoolean) {
					ColorElement localColorElement = parseColor(str1);

					if (localColorElement != null) {
						localColorElement.sortKey = j;

						localColorElement.spanStart = m;

						String text = localColorElement.text;

						int n = str1.length() - text.length();
						localColorElement.spanEnd = n;
						localArrayList.add(localColorElement);
					}
				}
			}
		}
		return localArrayList;
	}

	/**
	 * Splits Patterns.SMILEY matches into two lists. Codes whose EmoWindow index lies in the
	 * system smiley range go to the first list as SmileyElement(2). Everything else is read as an
	 * [em]name[/em] code and goes to the second list as SmileyElement(3).
	 */
	public static void collectSmileyElements(
			ArrayList<SmileyElement> paramArrayList1,
			ArrayList<SmileyElement> paramArrayList2,
			StringBuilder paramStringBuilder) {
		Pattern localPattern = Patterns.SMILEY;
		Matcher localMatcher = localPattern.matcher(paramStringBuilder);

		while (localMatcher.find()) {
			int i = localMatcher.start();
			int j = localMatcher.end();

			String matchText = localMatcher.group();
			int smileyIndex = EmoWindow.getSmileyIndex(matchText);
			SmileyElement localSmileyElement;
			// A negative index, or one at or past SYSTEM_SMILEY_COUNT, takes the else branch.
			if (smileyIndex >= 0 && smileyIndex < EmotcationConstants.SYSTEM_SMILEY_COUNT) {
				localSmileyElement = new SmileyElement(2);
				paramArrayList1.add(localSmileyElement);
			} else {
				localSmileyElement = new SmileyElement(3);
				String str1 = "[em]";
				int p = matchText.indexOf(str1)
						+ "[em]".length();
				String str2 = "[/em]";
				int q = matchText.indexOf(str2);
				// The element reaches the second list only inside this check; when it fails, the
				// fields set after the branch are still written but no list holds the element.
				if ((p != -1) && (q != -1)) {
					CharSequence localCharSequence = matchText.subSequence(p,
							q);
					Object emoUrl = null;

					// getEmoUrl may throw; the catch then builds a fixed address from the name
					// between the markers plus ".gif", so smileyName is set either way.
					try {
						String str5 = (String) localCharSequence;
						emoUrl = EmoWindow.getEmoUrl(str5);
						localSmileyElement.smileyName = ((String) emoUrl);
					} catch (Exception localException) {
						// Fall back to the static emoticon image address.
						String str4 = (String) localCharSequence;
						str1 = "http://cdn.example/em/";
						String str3 = str1 + str4 + ".gif";
						localSmileyElement.smileyName = str3;
					}
					paramArrayList2.add(localSmileyElement);
				}
			}

			// Set for both branches once the element is chosen; smiley elements get no spanEnd
			// here.
			localSmileyElement.sortKey = i;

			localSmileyElement.spanStart = j;
			localSmileyElement.smileyCode = matchText;
			localSmileyElement.smileyIndex = smileyIndex;
		}

	}

	/**
	 * Handles the attribute form matched by Patterns.SMILEY_EM2. Patterns.parseAttributes turns
	 * the match into a map whose index, emoid, width and height entries fill a SmileyElement(3).
	 * Accepted matches go to the second list only; the first list is not touched.
	 */
	public static void collectSmiley2Elements(
			ArrayList<SmileyElement> paramArrayList1,
			ArrayList<SmileyElement> paramArrayList2,
			StringBuilder paramStringBuilder) {
		Pattern localPattern = Patterns.SMILEY_EM2;
		Matcher localMatcher = localPattern.matcher(paramStringBuilder);
		while (true) {
			if (!(localMatcher.find()))
				return;
			int i = localMatcher.start();
			int j = localMatcher.end();
			String matchText = localMatcher.group();
			HashMap localHashMap = Patterns.parseAttributes(matchText);
			int k = NumberUtil.toInt((String) localHashMap.get("index"));
			SmileyElement localSmileyElement = new SmileyElement(3);
			String str1 = "[em2]";
			int p = matchText.indexOf(str1)
					+ "[em2]".length();
			int q = matchText.indexOf("[/em2]");
			// Only matches carrying both [em2] and [/em2] become elements.
			if ((p != -1) && (q != -1)) {
				Object localObject = null;
				String str2 = (String) localHashMap.get("emoid");
				try {
					localObject = EmoWindow.getEmoUrl(str2);
				} catch (Exception localException) {
					// Fall back to the static emoticon image address.
					localObject = "http://cdn.example/em/" + str2 + ".gif";
				}
				localSmileyElement.smileyName = ((String) localObject);
				localObject = (String) localHashMap.get("width");
				int p1 = NumberUtil.toInt((String) localObject);
				str1 = (String) localHashMap.get("height");
				int p2 = NumberUtil.toInt(str1);
				localSmileyElement.width = p1;
				localSmileyElement.height = p2;
				localSmileyElement.sortKey = i;
				localSmileyElement.spanStart = j;
				// The code is rebuilt in the plain [em]emoid[/em] form that collectSmileyElements
				// reads, so both smiley kinds carry the same smileyCode shape.
				localObject = "[em]" + (String) localHashMap.get("emoid") + "[/em]";
				localSmileyElement.smileyCode = ((String) localObject);
				localSmileyElement.smileyIndex = k;
				paramArrayList2.add(localSmileyElement);
			}
		}
	}

	/**
	 * Runs both smiley passes over the same builder and returns them as a Pair: first holds system
	 * smileys, second holds the [em] and [em2] ones. parseElements merges both halves.
	 */
	public static Pair parseSmileyPair(
			StringBuilder paramStringBuilder) {
		ArrayList localArrayList1 = new ArrayList();
		ArrayList localArrayList2 = new ArrayList();

		collectSmileyElements(localArrayList1, localArrayList2,
				paramStringBuilder);

		collectSmiley2Elements(localArrayList1, localArrayList2,
				paramStringBuilder);

		Pair localPair = new Pair(localArrayList1, localArrayList2);
		return localPair;
	}

	/**
	 * Reads @{uin:42,nick:Ann}, or the same with a trailing ,who:N. The nick ends at ",who:" when
	 * present, otherwise at the last character. who defaults to 1 and stays 1 if the text after
	 * ",who:" is not an integer. Traced without who: j = 2+4 = 6, k = 8, uin "42", l = 17, k
	 * becomes 14, nick "Ann". Returns null when ",nick:" is absent.
	 */
	private static AtElement parseAtElement(String markup) {
		AtElement localAtElement;
		int j;
		int k;
		int i1;

		String str = "uin:";
		j = markup.indexOf(str) + str.length();

		str = ",nick:";
		k = markup.indexOf(str);
		if (j != -1 && k != -1) {
			int i = 1;
			int l = markup.indexOf(",who:");
			if (l != -1) {
				str = ",who:";
				int n = markup.length() - 1;
				String strWho = markup.substring(l + str.length(), n);

				try {
					i = Integer.parseInt(strWho);
				} catch (Exception localException) {

				}
			} else {
				i = 1;
				l = markup.length() - 1;
			}

			String s = markup.substring(j, k);
			str = ",nick:";
			k += str.length();
			String str2 = markup.substring(k, l);

			// The @ prefix is put before the formatted nickname only when the markup itself starts
			// with @.
			str = "@";
			boolean startsWithAt = markup.startsWith(str);

			if (startsWithAt)
				str = "@";
			else {
				str = "";
			}
			localAtElement = new AtElement();
			str2 = StringUtil.formatNickName(str2);
			str2 = str + str2;
			localAtElement.nickName = str2;
			localAtElement.who = i;
			i1 = localAtElement.who;
			// When who is 2 the uin is stored as "0" instead of the parsed text; every other value
			// keeps the uin from the markup.
			switch (i1) {
			default:
				localAtElement.uin = s;
				break;
			case 2:
				localAtElement.uin = String.valueOf(0);
			}
		} else {
			localAtElement = null;
		}
		return localAtElement;
	}

	/**
	 * sortKey is the match start, spanStart the match end and spanEnd the markup length minus the
	 * nickname length, as in the other list parsers.
	 */
	public static ArrayList<AtElement> parseAtElements(
			StringBuilder paramStringBuilder) {
		ArrayList localArrayList = new ArrayList();
		Pattern localPattern = Patterns.AT;
		Matcher localMatcher = localPattern.matcher(paramStringBuilder);
		while (localMatcher.find()) {
			int i = localMatcher.start();
			int j = localMatcher.end();
			String str = localMatcher.group();
			AtElement localAtElement = parseAtElement(str);

			if (localAtElement != null) {
				localAtElement.sortKey = i;

				localAtElement.spanStart = j;
				String name = localAtElement.nickName;
				int k = str.length() - name.length();
				localAtElement.spanEnd = k;

				localArrayList.add(localAtElement);
			}
		}
		return localArrayList;
	}

	/**
	 * Returns s with each @ markup replaced by its nickName; null or empty input comes back as is.
	 * The loop keeps i as the total shrinkage so far, because each replace shortens the buffer and
	 * moves later matches left.
	 */
	public static String replaceAtMarkup(String s) {
		String str;
		if (!TextUtils.isEmpty(s)) {
			StringBuilder builder = new StringBuilder(s);
			StringBuffer buffer = new StringBuffer(s);
			ArrayList<AtElement> elementList = parseAtElements(builder);
			int i = 0;
			AtElement atelement;
			// The update adds spanEnd, since str is the nickName just inserted. A match of 18
			// characters with a 4-character nickName has spanEnd 14, so a later match found at 30
			// in the original sits at 16 in the buffer.
			for (Iterator iterator = elementList.iterator(); iterator.hasNext(); i += atelement.spanEnd
					+ atelement.nickName.length() - str.length()) {
				atelement = (AtElement) iterator.next();
				int l = atelement.sortKey - i;
				int k = atelement.spanStart - i;
				str = atelement.nickName;
				// Stops at the first element whose shifted range falls outside the buffer, leaving
				// the rest of the markup untouched.
				if (l < 0 || k > buffer.length()) {
					break;
				}
				buffer.replace(l, k, str);
				k = str.length();
				k += l;
			}

			s = buffer.toString();
		}
		return s;
	}

	/**
	 * Accepts trimmed markup wrapped in { and }, strips the braces and reads comma-separated
	 * key:value pairs. url, text and post are URL-decoded into the element, while other keys and
	 * pairs without a colon are skipped. Anything not braced returns null.
	 */
	private static CustomUrlElement parseCustomUrlElement(String markup) {
		CustomUrlElement localCustomUrlElement;
		String tmpStr = markup.trim();
		String str1 = "{";
		boolean i = tmpStr.startsWith(str1);
		if (i) {
			str1 = "}";
			i = tmpStr.endsWith(str1);
			if (i) {
				int k = 1;
				int l = tmpStr.length() - 1;

				String str2 = tmpStr.substring(k, l);

				// Splitting on every comma means a raw comma inside a value ends that value.
				String[] pairs = str2.split(",");

				localCustomUrlElement = new CustomUrlElement();
				int m = pairs.length;

				k = 0;
				while (k < m) {
					String localObject2 = pairs[k];

					String value;
					// The limit of 2 splits only at the first colon, so text:a:b gives key text
					// and value a:b.
					String[] parts = localObject2.split(":", 2);
					int n = parts.length;

					int i1 = 2;

					if (n >= i1) {
						n = 0;
						localObject2 = parts[n];
						n = 1;
						value = parts[n];
						String str3 = "url";

						i = str3.equals(localObject2);

						if (i) {
							str3 = decodeUrl(value);

							localCustomUrlElement.url = str3;
						} else {
							str3 = "text";
							i = str3.equals(localObject2);
							if (i) {
								str3 = decodeUrl(value);
								localCustomUrlElement.text = str3;
							} else {
								str3 = "post";
								i = str3.equals(localObject2);
								if (i) {
									str3 = decodeUrl(value);
									localCustomUrlElement.post = str3;
								}
							}
						}
					}
					k += 1;
				}
			} else {
				localCustomUrlElement = null;
			}
		} else {
			localCustomUrlElement = null;
		}
		return localCustomUrlElement;
	}

	/**
	 * Decodes as UTF-8, so %20 and + both become spaces; input that URLDecoder rejects, such as a
	 * stray %, is returned unchanged.
	 */
	private static String decodeUrl(String url) {
		try {
			String str = "UTF-8";
			url = URLDecoder.decode(url, str);
			return url;

		} catch (Exception localException) {

			return url;
		}
	}

	/**
	 * Runs Patterns.CUSTOM_URL and records spans like the other list parsers, with spanEnd as the
	 * markup length minus the decoded text length.
	 */
	public static ArrayList<CustomUrlElement> parseCustomUrlElements(
			StringBuilder paramStringBuilder) {
		ArrayList localArrayList = new ArrayList();
		Pattern localPattern = Patterns.CUSTOM_URL;
		Matcher localMatcher = localPattern.matcher(paramStringBuilder);
		while (localMatcher.find()) {
			int i = localMatcher.start();
			int j = localMatcher.end();
			String str1 = localMatcher.group();
			CustomUrlElement localCustomUrlElement = parseCustomUrlElement(str1);

			if (localCustomUrlElement != null) {
				localCustomUrlElement.sortKey = i;
				localCustomUrlElement.spanStart = j;
				String str2 = localCustomUrlElement.text;
				int k = str1.length() - str2.length();
				localCustomUrlElement.spanEnd = k;
				localArrayList.add(localCustomUrlElement);
			}
		}
		return localArrayList;
	}

	/**
	 * Gathers every element kind from the same builder, adding custom URLs only when asked, and
	 * sorts them by RichTextElement's natural order. It then builds a list that covers the whole
	 * text by inserting ContentElement pieces around the rich elements.
	 */
	private static ArrayList<RichTextElement> parseElements(
			StringBuilder paramStringBuilder, boolean withCustomUrls) {
		ArrayList localArrayList1 = new ArrayList<>();
		Pair localPair = parseSmileyPair(paramStringBuilder);
		ArrayList localArrayList2 = parseNickNameElements(paramStringBuilder);
		ArrayList localArrayList3 = parseAtElements(paramStringBuilder);
		ArrayList localArrayList4 = parseColorElements(paramStringBuilder);
		ArrayList localArrayList5 = parseHighlightElements(paramStringBuilder);
		if (withCustomUrls) {
			ArrayList localArrayList6 = parseCustomUrlElements(paramStringBuilder);
			localArrayList1.addAll(localArrayList6);

		}
		localArrayList1.addAll((Collection) localPair.first);
		localArrayList1.addAll((Collection) localPair.second);
		localArrayList1.addAll(localArrayList2);
		localArrayList1.addAll(localArrayList3);
		localArrayList1.addAll(localArrayList4);
		localArrayList1.addAll(localArrayList5);
		int i;
		Collections.sort(localArrayList1);
		// Drop elements that overlap the element before them.
		for (i = 0; i < localArrayList1.size(); i++) {
			while (i < localArrayList1.size() - 1
					&& ((RichTextElement) localArrayList1.get(i)).spanStart > ((RichTextElement) localArrayList1
							.get(i + 1)).sortKey) {
				localArrayList1.remove(i + 1);
			}
		}

		ArrayList localArrayList7 = new ArrayList();
		i = localArrayList1.size();
		Object element;
		// With no rich elements, the whole text becomes one ContentElement spanning 0 to its
		// length.
		if (i == 0) {
			element = new ContentElement();
			((ContentElement) element).sortKey = 0;
			int j = paramStringBuilder.length();

			((ContentElement) element).spanStart = j;
			String str = paramStringBuilder.toString();
			((ContentElement) element).content = str;
			localArrayList7.add(element);
			return localArrayList7;
		}
		else {
			int j;

			j = localArrayList1.size();
			int k = paramStringBuilder.length();

			// Fill the gaps between rich elements with plain content.
			for (int i1 = 0; i1 < j; i1++) {
				// Worked case: text of length 20 with elements at 3 to 8 and 12 to 15 yields
				// content 0 to 3, the first element, content 8 to 12, the second element and
				// content 15 to 20.
				RichTextElement localRichTextElement2 = (RichTextElement) localArrayList1
					.get(i1);
				// Leading text is added only at the first index, and only when that element does
				// not start at 0.
				if (i1 == 0 && localRichTextElement2.sortKey != 0) {
					ContentElement localContentElement2 = new ContentElement();
					localContentElement2.sortKey = 0;
					localContentElement2.spanStart = localRichTextElement2.sortKey;
					String str = paramStringBuilder.substring(
							localContentElement2.sortKey, localContentElement2.spanStart);
					localContentElement2.content = str;
					localArrayList7.add(localContentElement2);
				}
				localArrayList7.add(localRichTextElement2);
				if (i1 < j - 1) {
					RichTextElement localRichTextElement3 = (RichTextElement) localArrayList1
							.get(i1 + 1);
					// A gap piece is added only when the next element starts strictly after this
					// one ends, so touching elements get no empty content between them.
					if (localRichTextElement3.sortKey > localRichTextElement2.spanStart) {
						ContentElement localContentElement3 = new ContentElement();
						localContentElement3.sortKey = localRichTextElement2.spanStart;
						localContentElement3.spanStart = localRichTextElement3.sortKey;
						String str2 = paramStringBuilder.substring(
								localContentElement3.sortKey, localContentElement3.spanStart);
						localContentElement3.content = str2;
						localArrayList7.add(localContentElement3);
					}
				} else if (localRichTextElement2.spanStart < k) {
					ContentElement localContentElement1 = new ContentElement();
					localContentElement1.sortKey = localRichTextElement2.spanStart;
					localContentElement1.spanStart = k;
					String str3 = paramStringBuilder.substring(
							localContentElement1.sortKey, localContentElement1.spanStart);
					localContentElement1.content = str3;
					localArrayList7.add(localContentElement1);
				}
			}
		}
		return localArrayList7;
	}

	/**
	 * Parses the markup, then walks the elements in order. Each appendTo gets the same builder the
	 * spans were measured against, plus the running total of the values returned so far.
	 */
	public static ArrayList<RichTextElement> parseRichText(String markup,
			boolean withCustomUrls) {
		// markup must not be null, since StringBuilder throws on a null String.
		StringBuilder localStringBuilder = new StringBuilder(markup);
		ArrayList localArrayList = parseElements(localStringBuilder,
				withCustomUrls);
		int i = 0;
		for (RichTextElement element : (ArrayList<RichTextElement>) localArrayList) {
			int j = element.appendTo(localStringBuilder, i);
			i += j;
		}
		return localArrayList;
	}

	/**
	 * Returns the text between [hlt] and [/hlt], or null if either marker is missing;
	 * [hlt]abc[/hlt] gives abc.
	 */
	private static HighlightElement parseHighlightElement(String markup) {
		HighlightElement localHighlightElement;
		String str1 = "[hlt]";
		int i = markup.indexOf(str1);
		String str2 = "[/hlt]";
		int j = markup.indexOf(str2);

		String str3 = "[hlt]";
		int k = str3.length();

		if ((i == -1) || (j == -1))
			;
		else {
			localHighlightElement = new HighlightElement();
			i += k;
			String textStr = markup.substring(i, j);
			localHighlightElement.text = textStr;
			return localHighlightElement;
		}

		return null;
	}

	/**
	 * Keeps only matches that start with [ and end with ]. spanEnd is the markup length minus the
	 * highlighted text length, 14 - 3 = 11 for [hlt]abc[/hlt].
	 */
	public static ArrayList<HighlightElement> parseHighlightElements(
			StringBuilder paramStringBuilder) {
		ArrayList localArrayList = new ArrayList();
		Pattern localPattern = Patterns.HIGHLIGHT;

		Matcher localMatcher = localPattern.matcher(paramStringBuilder);
		while (localMatcher.find()) {
			int i = localMatcher.start();
			int j = localMatcher.end();
			String str1 = localMatcher.group();
			String str2 = "[";
			boolean b = str1.startsWith(str2);
			if (b != false) {
				str2 = "]";
				boolean k = str1.endsWith(str2);
				if (k) {
					HighlightElement localHighlightElement = parseHighlightElement(str1);
					if (localHighlightElement != null) {
						localHighlightElement.sortKey = i;

						localHighlightElement.spanStart = j;
						String text = localHighlightElement.text;

						int l = str1.length() - text.length();
						localHighlightElement.spanEnd = l;
						localArrayList.add(localHighlightElement);
					}
				}
			}
		}
		return localArrayList;
	}
}
