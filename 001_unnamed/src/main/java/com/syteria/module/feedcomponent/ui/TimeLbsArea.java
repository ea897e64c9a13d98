package com.syteria.module.feedcomponent.ui;

/**
 * The line under a feed's title with its time and place (area type 64: a tap on it opens the
 * place). A single line of plain text in the summary paint; AreaManager sets size, colour and
 * width.
 */
public class TimeLbsArea extends FeedTextArea {

    public TimeLbsArea() {
        super(6);
        this.areaType = ViewArea.AREA_TYPE_64;
    }

    public void setMaxLine(int maxLines) {
        setMaxLines(maxLines);
    }

    /** Plain text (no links or emoji parsing), aligned as align says. */
    public void setText(String text, int align) {
        setTextFromPlain(text, align);
    }
}
