/*
 * Runnable that, when run, logs through CrowdLogCat and then asks QzoneFavorStateUtil to cancel
 * the favorite for the stored key, so the call can be passed to an executor or thread.
 */
package unnamed;

import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.favorite.util.QzoneFavorStateUtil;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class FavoriteCancelTask implements Runnable {


    final QzoneFavoriteService service;


    /**
     * key is fixed at construction and passed unchanged to cancelFavorite each time run is called.
     */
    final String key;

    public FavoriteCancelTask(QzoneFavoriteService service, String key) {
        this.service = service;
        this.key = key;
    }

    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HWnhd9sXRorFcfTLDlWe3R1jeDks6mIrxjZqLTl5ojNwxoo7ysASNpVqKb99VIVPP/kDtO+rszcDpBNOyP5EvVuqNhEm4wC5G3nVQ6lUl/Cjl1UJMizcaP7gIdYxOE/T+jnVQ6lUl/CjrVMFoDFBfDY83z3RhjdMlXBy5a8Nk3KBy7CGq1gjpVH", 0);
        QzoneFavorStateUtil.cancelFavorite(key);
    }
}
