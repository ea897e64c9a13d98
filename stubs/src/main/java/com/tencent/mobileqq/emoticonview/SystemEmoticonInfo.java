// Stand-in for the host messenger app's built-in (system) emoticon item.
package com.tencent.mobileqq.emoticonview;

import com.tencent.mobileqq.text.EmotcationConstants;

/**
 * A built-in emoticon. Its {@link #code} is what com.tencent.mobileqq.text.TextUtils turns into
 * text; {@link #index} is its place in the panel, which for built-in emoticons is the same number.
 */
public class SystemEmoticonInfo extends EmoticonInfo {
    /** Codes of the built-in emoticons in panel order. */
    public static final int[] EMOTICONS = new int[EmotcationConstants.SYSTEM_EMOTICON_COUNT];
    /** The same table, under the names other callers read it by. */
    public static final int[] emoticonCodes = EMOTICONS;
    public static final int[] SYSTEM_CODES = EMOTICONS;

    static {
        for (int i = 0; i < EMOTICONS.length; i++) {
            EMOTICONS[i] = i;
        }
    }

    /** Emoticon code. */
    public int code;
    /** Place in the panel. */
    public int index;

    public SystemEmoticonInfo() {
        this.type = TYPE_SYSTEM;
    }

    /** The built-in emoticon at this place of the panel. */
    public SystemEmoticonInfo(int index) {
        this();
        this.index = index;
        this.code = EMOTICONS[index];
    }
}
