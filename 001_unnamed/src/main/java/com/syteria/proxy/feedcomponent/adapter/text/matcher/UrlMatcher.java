package com.syteria.proxy.feedcomponent.adapter.text.matcher;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.text.TextCell;
import com.syteria.proxy.feedcomponent.adapter.text.UrlCell;
import com.syteria.widget.CustomUrlElement;
import com.syteria.widget.RichTextParser;

import java.util.regex.Pattern;

import mqq.app.MobileQQ;

/** Turns a {url:...} markup into a link cell showing its text (or plain text where links are off). */
public class UrlMatcher extends TextMatcher {

    /** The feed component's colour of links. */
    private static final int COLOR_LINK = 4;

    public UrlMatcher(Pattern pattern) {
        super(pattern);
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public TextCell createCell(int width, boolean clickable) {
        CustomUrlElement element = RichTextParser.getCustomUrlElement(this.text);
        if (!clickable) {
            return new TextCell(0, element.text);
        }
        UrlCell cell = new UrlCell(element.text, element.url, element.post);
        cell.setTextColor(FeedResources.getColor(COLOR_LINK));
        return cell;
    }
}
