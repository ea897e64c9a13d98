/*
 * Records the result of a favorite-provider query in the controller's favorite-state map, under
 * the id given at construction. The entry is true when the call succeeded and returned a non-empty
 * rsp_fav_id, and false in every other case.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.favorite.util.QzoneFavorStateUtil;
import com.syteria.preview.business.BasePicureViewController;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FavoriteMapUpdateCallback implements QzoneFavorStateUtil.FavoriteProviderListener {
    final BasePicureViewController controller;
    final String favId;
    public FavoriteMapUpdateCallback(BasePicureViewController con,String id) {controller=con;favId=id;}

    @Override
    public void onProviderResult(boolean b, Bundle bundle) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWragNpPaYxWXSyHVlMntBXPWqetpw7LCLbM6hZb12vLL+fDI18K8BQGNyIAL6jODMV9ZRyEj0E4/fRjI18K8BQGNyGGKxp7RRZL2wwonXvgw/x1DhgGPaJuo4L64HWiftF/yg53oSssFT2XJARtHmGJqRdxzCx9lgjeo=",0);

        // Both the success flag and a bundle are needed, so b true with a null bundle still stores
        // false.
        if (b && bundle != null) {
            String s = bundle.getString("rsp_fav_id");
            // TextUtils.isEmpty treats null and "" alike, so b true with rsp_fav_id "" stores
            // false.
            if (!TextUtils.isEmpty(s)) {
                BasePicureViewController.getFavoriteStateMap(controller).put(favId,true);
                return;
            }
        }
        BasePicureViewController.getFavoriteStateMap(controller).put(favId,false);
    }
}
