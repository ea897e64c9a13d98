/*
 * Base for matchers polled position by position. matchAt stores the text and end of a match that
 * begins exactly at the given position, and a subclass's createCell turns that stored text into a
 * cell.
 */
package com.syteria.widget.textwidget.matcher;

import com.syteria.widget.textwidget.TextCell;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextMatcher {
    protected String text;
    private String input;
    private Pattern pattern;
    private Matcher matcher;
    private int matchStart = -1;
    private int matchEnd;//结束位置的下一个字符。
    private boolean hasMatch = true;
    protected TextMatcher(Pattern pattern) {
        this.pattern = pattern;
    }

    public void setInput(String input) {
        this.input = input;
        this.matcher = pattern.matcher(input);
        advance();
    }

    private void advance() {
        if (hasMatch) {
            hasMatch = matcher.find();
            if (hasMatch) {
                this.matchStart = matcher.start();
            }
        }
    }

    /**
     * Positions must not go backwards until reset. With matches at 1 and 5, matchAt(0) is false
     * and keeps both, matchAt(1) is true and moves on to 5, and matchAt(6) then skips the match at
     * 5 for good.
     */
    public boolean matchAt(int startPosition) {
        boolean match = false;
        if (input != null && matcher != null && matchStart <= startPosition && hasMatch) {
            if (matchStart == startPosition) {
                text = matcher.group();
                matchEnd = matcher.end();
                match = true;
                advance();
            } else {
                advance();
                match = matchAt(startPosition);
            }

        }
        return match;
    }
    public int getMatchEnd(){
    	return matchEnd;
    }

    /**
     * Needs setInput first, since it uses the matcher; the next matchAt searches again from the
     * start of the input.
     */
    public void reset() {
        this.matchStart = -1;
        this.hasMatch = true;
        matcher.reset();
    }

    public abstract TextCell createCell(int basePosition, boolean useOut);
}
