// Stand-in for the host messenger app's listener of rich status icons being loaded.
package com.tencent.mobileqq.richstatus;

import android.graphics.Bitmap;

/**
 * Told when the icon of a rich status (an activity icon shown beside a signature) has been loaded.
 */
public interface IIconListener {
    /**
     * @param iconId     the icon asked for
     * @param resultCode 200 when loaded
     * @param icon       the icon, or null when it could not be loaded
     */
    void onIconLoaded(int iconId, int resultCode, Bitmap icon);
}
