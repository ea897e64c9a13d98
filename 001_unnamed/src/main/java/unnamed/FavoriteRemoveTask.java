/*
 * Runnable that, when run, logs through CrowdLogCat and then removes the favorite identified by
 * the stored key and favorite id through QzoneFavorStateUtil.
 */
package unnamed;

import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.favorite.util.QzoneFavorStateUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FavoriteRemoveTask implements Runnable {


    final QzoneFavoriteService service;


    final String key;

    /**
     * favoriteId is fixed at construction and passed after key, in that order, to removeFavorite.
     */
    final String favoriteId;

    public FavoriteRemoveTask(QzoneFavoriteService service, String key, String favoriteId) {
        this.service = service;
        this.key = key;
        this.favoriteId = favoriteId;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFcfTLDlWe3R1jeDks6mIrxjZqLTl5ojNwxoo7ysASNpVBFQBqIBYj+a7B7BfT+WJgX8jb45Ps5nJGx5ChpPZkfciVK6q0x4LYcO1fHhqax5OSqSfe0Rafs1KgostrtMxIUoBvvZE/tuNtQas79v+iGif5AH23HCLdIGJShJJzKjWzFGxyq7KRQ0=", 0);
        QzoneFavorStateUtil.removeFavorite(key, favoriteId);
    }
}
