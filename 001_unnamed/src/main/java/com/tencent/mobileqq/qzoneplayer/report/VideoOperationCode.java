/*
 * Numbers the operations one play goes through, from 1 for start to 12 for a url change, and turns
 * a code into the short English words the play-data screen shows beside it.
 */
package com.tencent.mobileqq.qzoneplayer.report;

/**
 * The operations a play goes through, as LocalVideoPlayData keeps them (code and time), and the
 * words the play-data screen shows for them.
 */
public class VideoOperationCode {
    public static final int START = 1;
    public static final int PREPARED = 2;
    public static final int FIRST_FRAME = 3;
    public static final int PAUSE = 4;
    public static final int RESUME = 5;
    public static final int SEEK = 6;
    public static final int BUFFERING_START = 7;
    public static final int BUFFERING_END = 8;
    public static final int COMPLETE = 9;
    public static final int STOP = 10;
    public static final int ERROR = 11;
    public static final int URL_CHANGED = 12;

    /**
     * Not instantiable: the class holds only constants and a static lookup.
     */
    private VideoOperationCode() {
    }

    /**
     * Each of the twelve codes above has its own words, looked up by a plain switch with no range
     * check of its own.
     */
    public static String getDescription(int code) {
        switch (code) {
            case START:
                return "start";
            case PREPARED:
                return "prepared";
            case FIRST_FRAME:
                return "first frame";
            case PAUSE:
                return "pause";
            case RESUME:
                return "resume";
            case SEEK:
                return "seek";
            case BUFFERING_START:
                return "buffering start";
            case BUFFERING_END:
                return "buffering end";
            case COMPLETE:
                return "complete";
            case STOP:
                return "stop";
            case ERROR:
                return "error";
            case URL_CHANGED:
                return "url changed";
            // Any other code still shows with its number, so code 13 reads "unknown(13)" and a bad
            // code in a record stays visible.
            default:
                return "unknown(" + code + ")";
        }
    }
}
