package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.syteria.widget.RapidCommentExpressionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.RapidCommentExpressionClickListener;

/** A tapped emoticon (the screen's comment listener) goes back to the caller as the comment. */
@RunWith(RobolectricTestRunner.class)
public class QZoneRapidCommentActivityTest {

    @Test
    public void aTappedEmoticonIsReturnedAsTheRapidComment() {
        QZoneRapidCommentActivity activity = Robolectric.buildActivity(QZoneRapidCommentActivity.class, new Intent()).get();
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
}
