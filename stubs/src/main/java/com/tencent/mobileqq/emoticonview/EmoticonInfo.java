// Stand-in for the host messenger app's emoticon panel item (base of the emoticon kinds).
package com.tencent.mobileqq.emoticonview;

/**
 * One emoticon offered by an emoticon panel. {@link #type} tells the kind; the subclasses carry
 * what each kind needs.
 */
public class EmoticonInfo {
    /** Kind of a built-in (system) emoticon. */
    public static final int TYPE_SYSTEM = 1;
    /** Kind of a picture emoticon from an emoticon package. */
    public static final int TYPE_PIC = 6;

    /** Kind of this emoticon. */
    public int type;
}
