/*
 * Updates the controller's favorite-state map like a plain state callback, and also passes the
 * result to an optional IsFavoriteListener. On success with a non-empty rsp_fav_id, the listener
 * gets that id and true; otherwise it gets null and false. In both cases the map entry for the
 * stored id is set to the same boolean, after the listener has been told.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.favorite.util.QzoneFavorStateUtil;
import com.syteria.preview.business.BasePicureViewController;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FavoriteProviderCallback implements QzoneFavorStateUtil.FavoriteProviderListener {
    final BasePicureViewController controller;
    final QzoneFavoriteService.IsFavoriteListener listener;
    final String favId;
    public FavoriteProviderCallback(BasePicureViewController con,QzoneFavoriteService.IsFavoriteListener lis,String id) {
        controller=con;
        listener=lis;
        favId=id;
    }

    @Override
    public void onProviderResult(boolean b, Bundle bundle) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD666uQqq8P2TIj5SEXvWWragNpPaYxWXSyHVlMntBXPWqetpw7LCLbM7css3YmxvlzVl0WMrjEKj0Gx8FUGCllPddDzn9u09GqNKdAISYlsAZVosBzbqizO6qRuVzdyviMsCMg+mtuQt5fmsGK1iPOJnSrLQ9AQ3sl4AbXWnYleDIb2m5wr+MvxuOdaswLmhtAO7KKWMnfnJWFbAc6/0JGO0=",0);

        if (b && bundle != null) {
            String s = bundle.getString("rsp_fav_id");
            if (!TextUtils.isEmpty(s)) {
                // The listener is optional; when it is null only the notification is skipped, and
                // the map is still updated.
                if (listener != null) {
                    listener.onFavoriteResult(s,true);
                }
                BasePicureViewController.getFavoriteStateMap(controller).put(favId,true);
                // Returning here stops the failure path below from overwriting the entry with
                // false.
                return;
                //如果收藏成功，添加收藏信息，并且直接返回
            }
        }
        // This is reached when b is false, the bundle is null, or rsp_fav_id is null or empty.
        if (listener != null) {
            listener.onFavoriteResult(null,false);
        }
        BasePicureViewController.getFavoriteStateMap(controller).put(favId,false);
    }
}
