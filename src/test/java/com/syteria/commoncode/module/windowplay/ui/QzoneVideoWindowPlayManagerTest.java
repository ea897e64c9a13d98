package com.syteria.commoncode.module.windowplay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;
import com.syteria.commoncode.module.videorecommend.model.VideoRecommendInfo;
import com.syteria.commoncode.module.videorecommend.widget.QzoneVideoRecommendListAdapter.VideoItemData;
import com.syteria.feed.business.service.QZoneFeedService;
import com.syteria.feed.ui.activity.FeedRun;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.publish.business.EmptyPublishQueue;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.Post;
import unnamed.VideoRecommendTask;

/**
 * The small window's list grows by each page of the videos the server recommends beside the one
 * playing (the other video moods, newest first), the footer kept last; past the last page, "more"
 * ends.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneVideoWindowPlayManagerTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void appendsEachRecommendedPageBeforeTheFooter() throws Exception {
        Post playing = FeedRun.publishVideo("playing");
        List<String> others = new ArrayList<String>();
        for (String name : new String[] {"one", "two", "three", "four"}) {
            others.add(0, FeedRun.publishVideo(name).text);
        }
        // The playing video as the friends' feed lists it.
        BusinessFeedData feed = null;
        for (BusinessFeedData listed : FeedRun.refresh(QZoneFeedService.getInstance())) {
            if (playing.text.equals(FeedRun.text(listed))) {
                feed = listed;
            }
        }
        assertNotNull(feed.getVideoInfo());
        VideoItemData first = new VideoItemData();
        first.viewType = 2;
        first.info = VideoRecommendInfo.convertFromBusinessFeedData(feed);
        VideoItemData footer = new VideoItemData();
        footer.viewType = 3;
        List<VideoItemData> items = new ArrayList<VideoItemData>();
        items.add(first);
        items.add(footer);
        QzoneVideoWindowPlayManager.setVideoItems(items);
        QzoneVideoWindowPlayManager.setAttachInfo("");

        // A page after the playing video, as the window's preload asks for it: the three newest.
        nextPage(first.info, items, 5);
        assertSame(first, items.get(0));
        assertEquals(others.subList(0, 3), texts(items.subList(1, 4)));
        assertEquals(1, items.get(1).feedType);
        assertEquals(3, items.get(4).viewType);
        assertTrue(QzoneVideoWindowPlayManager.hasMore());

        // The next page starts after them, until the server has no more.
        nextPage(first.info, items, 6);
        assertEquals(others.get(3), texts(items.subList(4, 5)).get(0));
        while (QzoneVideoWindowPlayManager.hasMore()) {
            nextPage(first.info, items, items.size() + 1);
        }
        assertEquals(3, items.get(items.size() - 1).viewType);
        assertFalse(texts(items.subList(1, items.size() - 1)).contains(playing.text));
    }

    /** Asks for the page as the window's preload does and waits until the list grew to size or more ended. */
    private static void nextPage(VideoRecommendInfo playing, List<VideoItemData> items, int size) throws Exception {
        QzoneHandlerThreadFactory.getHandlerThread("Business_HandlerThread").post(new VideoRecommendTask(playing));
        FeedRun.await(() -> {
            shadowOf(QzoneVideoWindowPlayManager.getHandler().getLooper()).idle();
            return items.size() >= size;
        });
    }

    private static List<String> texts(List<VideoItemData> items) {
        List<String> texts = new ArrayList<String>();
        for (VideoItemData item : items) {
            texts.add(item.info.mCellSummary.summary);
        }
        return texts;
    }
}
