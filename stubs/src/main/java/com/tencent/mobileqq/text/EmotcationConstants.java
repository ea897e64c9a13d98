// Stand-in for the host messenger app's table of its built-in (system) emoticons.
package com.tencent.mobileqq.text;

/**
 * The host's built-in emoticons: their count and the text each one stands for in plain text. An
 * emoticon's code is its index in {@link #EMOTICON_TEXTS}; the text is the plug-in's own server
 * form of an emoticon, "[em]e" + (100 + code) + "[/em]", so text taken from an edit box goes to the
 * server unchanged.
 */
public final class EmotcationConstants {
    /** Number of built-in emoticons. */
    public static final int SYSTEM_EMOTICON_COUNT = 105;
    /** The same count, under the names other callers read it by. */
    public static final int SYSTEM_SMILEY_COUNT = SYSTEM_EMOTICON_COUNT;
    public static final int EMOTICON_COUNT = SYSTEM_EMOTICON_COUNT;
    public static final int SYS_EMOTICON_COUNT = SYSTEM_EMOTICON_COUNT;

    /** Server code of the first built-in emoticon; code i stands for e(100 + i). */
    public static final int FIRST_SERVER_CODE = 100;

    /** Plain text of each built-in emoticon, by code. */
    public static final String[] EMOTICON_TEXTS = new String[SYSTEM_EMOTICON_COUNT];

    static {
        for (int i = 0; i < SYSTEM_EMOTICON_COUNT; i++) {
            EMOTICON_TEXTS[i] = "[em]e" + (FIRST_SERVER_CODE + i) + "[/em]";
        }
    }

    private EmotcationConstants() {
    }
}
