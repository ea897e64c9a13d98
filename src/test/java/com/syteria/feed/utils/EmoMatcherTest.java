package com.syteria.feed.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/** The emoticon matcher of the feed text: a "[em]e<digits>[/em]" tag is told apart from plain text. */
public class EmoMatcherTest {

    @Test
    public void anEmoticonTagIsReportedApartFromPlainText() {
        EmoMatcher matcher = new EmoMatcher();
        int plain = matcher.match("hi [em]smile[/em]", 3);
        assertEquals(4, matcher.getEnd("hi [em]smile[/em]", 3));

        int emoticon = matcher.match("hi [em]e100[/em]!", 3);
        assertEquals(16, matcher.getEnd("hi [em]e100[/em]!", 3));
        assertNotEquals(plain, emoticon);
    }
}
