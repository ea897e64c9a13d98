// Stand-in for the host messenger app's rich status (a signature with an activity icon).
package com.tencent.mobileqq.richstatus;

/**
 * A user's rich status: the signature text and the id of the activity icon beside it (0: none).
 */
public class RichStatus {
    public int iconId;
    public String plainText;

    public RichStatus(int iconId, String plainText) {
        this.iconId = iconId;
        this.plainText = plainText;
    }
}
