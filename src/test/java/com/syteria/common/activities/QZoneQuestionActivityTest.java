package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.QuestionClickListener;

/** Confirming the editor hands the typed question and answer back to the screen that opened it. */
@RunWith(RobolectricTestRunner.class)
public class QZoneQuestionActivityTest {

    @Test
    public void confirmReturnsTheEditedQuestionAndAnswer() throws Exception {
        QZoneQuestionActivity activity = Robolectric.buildActivity(QZoneQuestionActivity.class,
                new Intent().putExtra("key_question", "old question").putExtra("key_answer", "old answer")).get();
        // The two input fields initViews finds.
        EditText question = new EditText(activity);
        EditText answer = new EditText(activity);
        set(activity, "questionEdit", question);
        set(activity, "answerEdit", answer);
        question.setText("Where did we meet?");
        answer.setText("School");

        new QuestionClickListener(activity).onClick(new View(activity));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Where did we meet?", result.getStringExtra("key_question"));
        assertEquals("School", result.getStringExtra("key_answer"));
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(target, value);
    }
}
