package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syteria.feed.utils.QZoneFeedUtil;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.widget.RapidCommentExpressionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.RapidCommentExpressionClickListener;

/**
 * The rapid comment screen comes up for a feed; a tapped emoticon (the screen's comment listener)
 * goes back to the caller as the comment, and a tap on the space above closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class QZoneRapidCommentActivityTest {

    private static QZoneRapidCommentActivity start() {
        BusinessFeedData feed = new BusinessFeedData();
        feed.getFeedCommInfo().ugcKey = "ugc-1";
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        QZoneRapidCommentActivity activity = Robolectric.buildActivity(QZoneRapidCommentActivity.class,
                QZoneFeedUtil.buildParcelIntent(caller, feed, 5)).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void aTappedEmoticonIsReturnedAsTheRapidComment() {
        QZoneRapidCommentActivity activity = start();
        assertEquals("ugc-1", QZoneRapidCommentActivity.getFeedUgcKey(activity));
        RapidCommentExpressionClickListener listener = new RapidCommentExpressionClickListener(activity);

        // A view without an emoticon tag does nothing.
        listener.onClick(new View(activity));
        assertFalse(activity.isFinishing());

        RapidCommentExpressionInfo info = new RapidCommentExpressionInfo();
        info.primaryId = 12;
        info.secondaryId = 7;
        View emoticon = new View(activity);
        emoticon.setTag(info);
        listener.onClick(emoticon);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertTrue(result.getBooleanExtra(QZoneRapidCommentActivity.EXTRA_IS_RAPID_COMMENT, false));
        assertSame(info, result.getParcelableExtra(QZoneRapidCommentActivity.EXTRA_RAPID_COMMIT_INFO));
    }

    @Test
    public void aTapAboveThePanelClosesIt() {
        QZoneRapidCommentActivity activity = start();
        activity.findViewById(2131370474).performClick();
        assertTrue(activity.isFinishing());
    }
}
