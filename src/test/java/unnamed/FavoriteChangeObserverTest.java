package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.favorite.service.QzoneFavoriteService;
import com.syteria.favorite.util.QzoneFavorStateUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A change of the favorites elsewhere makes the service forget what it knew and read the stored state again. */
@RunWith(RobolectricTestRunner.class)
public class FavoriteChangeObserverTest {

    @Test
    public void changeDropsTheFavoritesKnownInThisRun() {
        QzoneFavoriteService service = QzoneFavoriteService.getInstance();
        QzoneFavoriteService.putFavId(service, "feed_1", "fav_1");
        shadowOf(QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").getLooper()).idle();
        // The favorite is taken out elsewhere: the stored state no longer holds it.
        QzoneFavorStateUtil.clearState("feed_1");
        assertTrue(service.isFavorite("feed_1"));

        new FavoriteChangeObserver(null).onChange(false);
        assertFalse(service.isFavorite("feed_1"));
    }
}
