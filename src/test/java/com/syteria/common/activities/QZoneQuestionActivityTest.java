/*
 * Opens the question editor with a question and an answer as extras and checks that the question
 * field shows the given text. It then replaces both fields' text, taps the title bar's right
 * button, and reads through the shadow the result code and intent the activity set.
 */
package com.syteria.common.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.syteria.R;
import com.syteria.Tap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The question editor opens with the question given; "done" hands back the edited question and answer. */
@RunWith(RobolectricTestRunner.class)
public class QZoneQuestionActivityTest {

    @Test
    public void confirmReturnsTheEditedQuestionAndAnswer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QZoneQuestionActivity.class)
                .putExtra("key_question", "我的生日").putExtra("key_answer", "五月");
        QZoneQuestionActivity activity = Robolectric.buildActivity(QZoneQuestionActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Both fields are found by raw resource id; the first assertion confirms which one holds
        // the question.
        EditText question = (EditText) activity.findViewById(2131369958);
        EditText answer = (EditText) activity.findViewById(2131369960);
        // Only the question is checked on open, not the answer field's starting text.
        assertEquals("我的生日", question.getText().toString());

        question.setText("我们在哪里认识的？");
        answer.setText("学校");
        // The right title bar button is the done action: it must finish with RESULT_OK and return
        // the edited texts under the same keys the intent used.
        Tap.tap(activity.findViewById(R.id.right_button));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("我们在哪里认识的？", result.getStringExtra("key_question"));
        assertEquals("学校", result.getStringExtra("key_answer"));
    }
}
