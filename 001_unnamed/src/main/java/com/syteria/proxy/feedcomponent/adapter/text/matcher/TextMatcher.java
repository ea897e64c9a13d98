package com.syteria.proxy.feedcomponent.adapter.text.matcher;

import com.syteria.proxy.feedcomponent.adapter.text.TextCell;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the places of one kind of markup (an @user, an emoticon, a url, a picture) in a text:
 * match scans the text once, then the parser walks the text and asks at each index whether a match
 * starts there; the match found becomes a cell of the matcher's kind.
 */
public abstract class TextMatcher {

    private final Pattern pattern;
    private Matcher matcher;
    private boolean hasMatch;
    private int matchStart = -1;
    private int matchEnd;

    /** The markup of the match last found at an index (text and matchedText are the same). */
    protected String text;
    protected String matchedText;

    protected TextMatcher(Pattern pattern) {
        this.pattern = pattern;
    }

    /** Starts over on a new text. */
    public void match(String input) {
        this.matcher = input == null ? null : this.pattern.matcher(input);
        this.hasMatch = this.matcher != null;
        this.matchStart = -1;
        advance();
    }

    private void advance() {
        if (this.hasMatch) {
            this.hasMatch = this.matcher.find();
            if (this.hasMatch) {
                this.matchStart = this.matcher.start();
            }
        }
    }

    /**
     * True when a match starts at the index; the parser asks with rising indices, so matches left
     * behind are skipped.
     */
    public boolean isMatchAt(int index) {
        while (this.hasMatch && this.matchStart < index) {
            advance();
        }
        if (this.hasMatch && this.matchStart == index) {
            this.text = this.matcher.group();
            this.matchedText = this.text;
            this.matchEnd = this.matcher.end();
            advance();
            return true;
        }
        return false;
    }

    /** One past the last character of the match last found. */
    public int getEnd() {
        return this.matchEnd;
    }

    /** The cell of the match last found; width: the width it may take, clickable: it reacts to taps. */
    public abstract TextCell createCell(int width, boolean clickable);
}
