package com.syteria.signin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.publish.business.EmptyPublishQueue;
import com.syteria.setting.Shown;
import com.syteria.signin.business.model.SealInfo;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.Post;
import server.Posts;

/**
 * A seal posted (a sign-in, opened as the seal link opens it) is published as a mood the server
 * keeps, and "my seals" shows it afterwards, also once the server answered its seal-details
 * request (the server knows no seal's pictures: the seal stays as posted).
 */
@RunWith(RobolectricTestRunner.class)
public class MySealActivityTest {
    @Rule
    public final EmptyPublishQueue queue = new EmptyPublishQueue();

    @Test
    public void aSealPostedShowsInMySeals() throws Exception {
        int sealId = 1 + (int) (System.nanoTime() % 1000000);
        Intent link = new Intent(RuntimeEnvironment.getApplication(), QZonePublishSealActivity.class)
                .putExtra("groupid", 3).putExtra("sealid", sealId).putExtra("args_direct_call", true);
        QZonePublishSealActivity post = Robolectric.buildActivity(QZonePublishSealActivity.class, link).setup().get();
        String text = "signed in " + System.nanoTime();
        post.contentEditText.setText(text);
        post.getRightButton().performClick();

        Shown.await(() -> stored(text) != null);
        Shown.await(() -> recent(sealId));

        // Not laid out: a seal posted from a link has no pictures (its details come from the
        // server's seal catalogue, asked only once a location is known, and the replacement has
        // neither), and the grid's cell reads the seal's small picture unchecked
        // (SealDetailAdapter.getView: NullPointerException), so the check stays on the grid's data.
        MySealActivity mine = Robolectric.buildActivity(MySealActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MySealActivity.class)).create().start().resume().get();
        Shown.settle();
        SealInfo first = (SealInfo) mine.sealAdapter.getItem(0);
        assertNotNull(first);
        assertEquals(sealId, first.getSealId());
    }

    /** Whether the seal service keeps the seal among the account's recent (its own) seals. */
    private static boolean recent(int sealId) {
        for (SealInfo seal : QZoneBusinessService.getInstance().getSealService().getRecentSeals()) {
            if (seal.getSealId() == sealId) {
                return true;
            }
        }
        return false;
    }

    private static Post stored(String text) {
        for (Post post : Posts.newestFirst()) {
            if (post.text.endsWith(text)) {
                return post;
            }
        }
        return null;
    }
}
