package com.syteria.commoncode.module.windowplay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.common.parcelable.ParcelableWrapper;
import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter.VideoItemData;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The small window's list grows by each page of recommended videos (footer kept last); a failed page ends "more". */
@RunWith(RobolectricTestRunner.class)
public class QzoneVideoWindowPlayManagerTest {

    private static void page(boolean succeed, ArrayList<VideoRecommendInfo> videos) {
        QZoneResult result = new QZoneResult(1000124);
        result.setSucceed(succeed);
        Bundle bundle = new Bundle();
        ParcelableWrapper.putArrayListToBundle(bundle, "key_video_recommend_info_list", videos);
        bundle.putString("key_video_recommend_attach_info", "page-2");
        bundle.putInt("key_video_recommend_hasmore", 1);
        result.setData(bundle);
        // sent to the manager's handler, as the recommend service answers it
        result.sendToHandler(QzoneVideoWindowPlayManager.getHandler());
        shadowOf(QzoneVideoWindowPlayManager.getHandler().getLooper()).idle();
    }

    @Test
    public void appendsRecommendedPageBeforeFooter() {
        VideoItemData playing = new VideoItemData();
        playing.viewType = 2;
        VideoItemData footer = new VideoItemData();
        footer.viewType = 3;
        List<VideoItemData> items = new ArrayList<VideoItemData>();
        items.add(playing);
        items.add(footer);
        QzoneVideoWindowPlayManager.setVideoItems(items);
        ArrayList<VideoRecommendInfo> videos = new ArrayList<VideoRecommendInfo>();
        videos.add(new VideoRecommendInfo());
        videos.add(new VideoRecommendInfo());

        page(true, videos);
        assertEquals(4, items.size());
        assertSame(playing, items.get(0));
        assertEquals(2, items.get(1).viewType);
        assertEquals(1, items.get(2).feedType);
        assertEquals(3, items.get(3).viewType);
        assertTrue(QzoneVideoWindowPlayManager.hasMore());
        assertEquals("page-2", QzoneVideoWindowPlayManager.getAttachInfo());

        page(false, videos);
        assertEquals(4, items.size());
        assertFalse(QzoneVideoWindowPlayManager.hasMore());
    }
}
