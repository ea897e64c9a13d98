/*
 * Adapts a QzoneFavorStateUtil listener to QfavHelper's asynchronous favorites provider: the
 * Bundle goes to the superclass, and each result the provider reports is logged and forwarded to
 * the listener.
 */
package unnamed;

import android.os.Bundle;

import com.syteria.favorite.util.QzoneFavorStateUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qqfav.QfavHelper;

public class FavoriteProviderWrapper extends QfavHelper.AsyncFavoritesProvider {
    private QzoneFavorStateUtil.FavoriteProviderListener delegate;

    public FavoriteProviderWrapper(QzoneFavorStateUtil.FavoriteProviderListener listener, Bundle bundle) {
        super(bundle);
        this.delegate = listener;
    }

    @Override
    public void onResult(boolean success, Bundle bundle) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFQ+u1hlLg3rcLmFPdJ2pUygeaNuR7vgByd2NqzmgM6nZPIEXa3BZYkHeMr8CiMcHzL8KkMC2+4TjWoAIA15F64ug53oSssFT2XJARtHmGJqRdxzCx9lgjeo=", 0);
        // A null listener is allowed; the result is then only logged and dropped.
        if (this.delegate != null) {
            this.delegate.onResult(success, bundle);
        }
    }
}
