/*
 * Calls the favourite service singleton with a main-looper Handler and waits until a result
 * reaches it, each one unpacked into a QZoneResult. The add test then reads the favourites Space
 * holds for the logged-in uin and picks the one with its unique key. The remove test passes a null
 * favourite id and expects the failure answer for the remove message.
 */
package com.syteria.favorite.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import NS_MOBILE_OPERATION.PhotoInformation;
import NS_MOBILE_OPERATION.operation_addfavour_req;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.syteria.common.account.LoginData;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.setting.Shown;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.space.Space;

/**
 * Favourites as the picture viewer adds them: the server keeps the favourite with its pictures
 * and the caller hears it succeeded; taking out a favourite whose id the program does not know is
 * refused on the device, without asking the server.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneFavoriteServiceTest {
    /**
     * Filled on the main thread by the handler below; each test waits for it to become non-empty
     * and reads the first answer.
     */
    private final List<QZoneResult> answers = new ArrayList<QZoneResult>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            answers.add(QZoneResult.unpack(msg));
        }
    };

    @Test
    public void aFavouriteAddedIsKept() throws Exception {
        long uin = LoginData.getInstance().getUin();
        // nanoTime makes the key unique, so favourites left from earlier runs on the same account
        // cannot match.
        String ugcKey = "mood_" + System.nanoTime();
        PhotoInformation photo = new PhotoInformation();
        photo.sUrl = "/pictures/" + ugcKey + ".jpg";
        ArrayList<PhotoInformation> photos = new ArrayList<PhotoInformation>();
        photos.add(photo);
        QzoneFavoriteService.getInstance().addFavorites(uin, 311, 0, ugcKey, ugcKey, ugcKey,
                new HashMap(), photos, true, handler);
        Shown.await(() -> !answers.isEmpty());
        assertEquals(QzoneFavoriteService.WHAT_ADD_FAVORITE, answers.get(0).what);
        assertTrue(answers.get(0).isSuccess());

        operation_addfavour_req kept = null;
        // The last match wins; with no match kept stays null and the next assertion throws.
        for (operation_addfavour_req one : Space.favourites(uin)) {
            kept = ugcKey.equals(one.ugc_key) ? one : kept;
        }
        assertEquals(311L, kept.appid);
        assertEquals(photo.sUrl, kept.photo_url.get(0));
    }

    @Test
    public void removingAFavouriteWithoutItsIdFails() throws Exception {
        // The second argument, the favourite's id, is null; the answer must be a failure with its
        // message, without a reply from the server.
        QzoneFavoriteService.getInstance().removeFavorite(LoginData.getInstance().getUin(), null,
                "mood_" + System.nanoTime(), 311, 0, handler);
        Shown.await(() -> !answers.isEmpty());
        assertEquals(QzoneFavoriteService.WHAT_DEL_FAVORITE, answers.get(0).what);
        assertFalse(answers.get(0).isSuccess());
        assertEquals("取消收藏失败", answers.get(0).getMessage());
    }
}
