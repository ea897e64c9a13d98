package com.syteria.qun.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import com.syteria.publish.ui.activity.PublishRun;
import com.syteria.common.activities.base.IntentFactory;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.setting.Shown;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The group message board, opened for a group, loads that group's feed from the server for itself. */
@RunWith(RobolectricTestRunner.class)
public class QzoneQunMsgbListActivityTest {
    @Before
    public void freshEvents() throws Exception {
        GroupSpace.freshEventCenter();
    }

    @Test
    public void theBoardLoadsTheFeedOfTheGroupItWasOpenedFor() throws Exception {
        String qunId = GroupSpace.newGroup();
        String name = "Board " + System.nanoTime();
        String albumId = GroupSpace.createAlbum(qunId, name);
        GroupSpace.upload(qunId, albumId, name, PublishRun.png("group", 6));

        Intent in = IntentFactory.createQunMsgListIntent(RuntimeEnvironment.getApplication(), qunId);
        QzoneQunMsgbListActivity board = Robolectric.buildActivity(QzoneQunMsgbListActivity.class, in).setup().get();
        assertEquals("群留言", board.getTitleText());
        assertTrue(board.adapter instanceof QzoneQunMsgbListAdapter);
        Shown.await(() -> {
            for (Object feed : QzoneQunMsgbListActivity.getFeedsService(board).getFeedList()) {
                if (albumId.equals(((BusinessFeedData) feed).getPictureInfo().albumId)) {
                    return true;
                }
            }
            return false;
        });
        // The board draws the message's row.
        Shown.await(() -> GroupSpace.draws(board, QunMsgListItemView.class));
    }
}
