/*
 * Saves lists of cached videos for the logged-in owner through QZoneVideoService and reads them
 * back, marking each entry the service reports as fake. Each save with the first-page type
 * replaces the whole cached list. The second save therefore shows both that the first list is gone
 * and how an old placeholder is treated.
 */
package com.syteria.album.business;

import static org.junit.Assert.assertEquals;

import com.syteria.album.business.model.VideoCacheData;
import com.syteria.common.account.LoginData;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The owner's cached video list: an upload's placeholder stays one when read back, and goes after an hour. */
@RunWith(RobolectricTestRunner.class)
public class QZoneVideoServiceTest {

    /** The service's task type of a first page: the list saved replaces the owner's cached one. */
    private static final int FULL_LIST = 50;

    /**
     * Timestamps are in seconds. In these cases a non-null client_key makes an entry a
     * placeholder: fresh, 60 s old with a key, is read back as uploading.
     */
    private static VideoCacheData video(String vid, String clientKey, long secondsAgo) {
        VideoCacheData v = new VideoCacheData();
        v.uin = LoginData.getInstance().getUin();
        v.vid = vid;
        v.client_key = clientKey;
        v.timestamp = System.currentTimeMillis() / 1000 - secondsAgo;
        return v;
    }

    private static String read(QZoneVideoService service) {
        StringBuilder sb = new StringBuilder();
        for (VideoCacheData v : service.getVideoList(LoginData.getInstance().getUin())) {
            sb.append(sb.length() == 0 ? "" : " ").append(v.vid).append(v.isFake() ? "(uploading)" : "");
        }
        return sb.toString();
    }

    @Test
    public void anUploadsPlaceholderIsReadBackAsOneAndDroppedAfterAnHour() {
        QZoneVideoService service = new QZoneVideoService();
        long uin = LoginData.getInstance().getUin();
        service.refreshVideoList(uin);
        service.saveVideoList(FULL_LIST, uin, new ArrayList<VideoCacheData>(Arrays.asList(
                video("fresh", "key-1", 60), video("served", null, 7200))));
        assertEquals("fresh(uploading) served", read(service));

        // stale has a client key but is 7200 s old, so it is dropped; served, just as old but with
        // no key, stays.
        service.saveVideoList(FULL_LIST, uin, new ArrayList<VideoCacheData>(Arrays.asList(
                video("stale", "key-2", 7200), video("served", null, 7200))));
        assertEquals("served", read(service));
    }
}
