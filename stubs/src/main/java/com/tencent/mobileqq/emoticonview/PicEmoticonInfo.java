// Stand-in for the host messenger app's picture emoticon item (an emoticon from an emoticon package).
package com.tencent.mobileqq.emoticonview;

/**
 * A picture emoticon from an emoticon package; {@link #detail} names the package and the emoticon.
 */
public class PicEmoticonInfo extends EmoticonInfo {
    /** Which package and which emoticon in it. */
    public Emoticon detail;

    public PicEmoticonInfo() {
        this.type = TYPE_PIC;
    }

    /** Ids of a picture emoticon: its package (epId) and its own id in the package (eId). */
    public static class Emoticon {
        public String epId;
        public String eId;
    }
}
