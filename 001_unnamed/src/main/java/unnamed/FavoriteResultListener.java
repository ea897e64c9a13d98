/*
 * Acts on a picture's current favorite state after the user picks the favorite action in the
 * viewer. With no network it shows a failure toast for adding or for cancelling. If the controller
 * says the id cannot be favorited, it shows a not-supported toast. Otherwise it flips the state
 * through the controller and queries the state again. All three paths end by dismissing the action
 * sheet.
 */
package unnamed;

import com.syteria.common.account.LoginData;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.network.NetworkState;
import com.syteria.util.ToastUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

import cooperation.qqfav.QfavUtil;
import com.syteria.R;

class FavoriteResultListener implements QzoneFavoriteService.IsFavoriteListener {
    final FavoriteClickListener clickListener;
    final String favId;
    FavoriteResultListener(FavoriteClickListener l,String id) {clickListener=l;favId=id;}
    
    @Override
    public void onFavoriteStateResult(String s, boolean isFavor) {
        CrowdLogCat.getInstance().log(this,"xuHq0qG73HVgCp+3knaD6/aIBnPImr/CUSBWkFc7zOPdnT+W0kZgO8BluFW3CU0b1co8gK2HivxZ53jswtHQvNF9vfj9x6fbbeHTgmHVQ5AcaGZiFZneIzJJBjlmuu1UerD/dU3iQeU4BbxDZPJDQ1V+UjnH9q+iutkMRKzxySuB/gqv5nkhr/+RrkLsDCKPidj7qW6gbGQcWQPLdOXBZjX5rTcu27i4sYZgcOnX/bDvWzQRnqFcvsh2ytg3B+M7",0);

        if (!NetworkState.isNetworkAvailable(clickListener.viewer)) {
            // isFavor is the state before the action, so false means the user was adding and the
            // add-failure text is shown; true shows the cancel-failure text.
            if (!isFavor) {
                ToastUtil.show(R.string.qr_add_fav_failure);
            } else {
                ToastUtil.show(R.string.qr_cancel_fav_failure);
            }
            clickListener.viewer.dismissActionSheet();
        } else if (!clickListener.viewer.pictureController.canFavorite(favId)) {
            ToastUtil.show(R.string.qzone_favorite_not_support_favorite_tips);
            clickListener.viewer.dismissActionSheet();
        } else {
            if (!isFavor) {
                // Only the add direction calls QfavUtil.onAddFavorite, with the logged-in uin.
                QfavUtil.onAddFavorite(clickListener.viewer, LoginData.getInstance().getUin(), true);
            }
            // setFavorite is given the inverted state, and queryCollectState is then issued for
            // the same id.
            clickListener.viewer.pictureController.setFavorite(!isFavor, clickListener.viewer.getMessageHandler());
            clickListener.viewer.pictureController.queryCollectState(null, favId, true);
            clickListener.viewer.dismissActionSheet();
        }
    }
}
