/*
 * Checks that a dialog built with a checkbox shows it with the given label and starting state. It
 * also checks that a tap unchecks the box and calls the builder's listener once with the new
 * state.
 */
package com.syteria.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import com.syteria.R;
import com.syteria.Tap;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QzoneAlertDialogTest {
    @Test
    public void theBuildersCheckboxIsShownAndReportsTheTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> changes = new ArrayList<Boolean>();
        // The lambda stores each checked value it receives, so the list's size counts how many
        // times the listener was called.
        QzoneAlertDialog dialog = new QzoneAlertDialog.Builder(activity)
                .setMessage("Delete this photo?")
                .setCheckBox("Also delete it from the album", true, (button, checked) -> changes.add(checked))
                .show();

        CheckBox checkBox = (CheckBox) dialog.findViewById(R.id.qzone_alert_dialog_checkbox);
        assertTrue(checkBox.isShown());
        assertEquals("Also delete it from the album", checkBox.getText().toString());
        assertTrue(checkBox.isChecked());
        // The box starts checked because true was passed to setCheckBox, so one tap must flip it
        // to false and report false exactly once.
        Tap.tap(checkBox);
        assertFalse(checkBox.isChecked());
        assertEquals(1, changes.size());
        assertFalse(changes.get(0));
    }
}
