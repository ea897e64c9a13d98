/*
 * Opens the forbidden page with an owner uin, a nickname and an error code, and checks that the
 * message for that code is set, visible and laid out. A tap on the button must then start the user
 * home activity with the uin passed in as the "qqid" extra.
 */
package com.syteria.detail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;
import com.syteria.Tap;
import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The forbidden page comes up saying why the content can't be seen (from the error code), and its
 * button opens the owner's home.
 */
@RunWith(RobolectricTestRunner.class)
public class QzoneUgcForbiddenPageTest {

    @Test
    public void thePageSaysWhyAndTheButtonOpensTheOwnersHome() {
        Intent intent = new Intent().putExtra(QzoneUgcForbiddenPage.FORBIDDEN_UIN_KEY, 123456L)
                .putExtra(QzoneUgcForbiddenPage.FORBIDDEN_NICK_NAME_KEY, "小明")
                .putExtra(QzoneUgcForbiddenPage.FORBIDDEN_ERROR_CODE_KEY, -4403);
        QzoneUgcForbiddenPage page = Robolectric.buildActivity(QzoneUgcForbiddenPage.class, intent).setup().get();
        assertFalse(page.isFinishing());
        // Looked up by raw resource id; isShown together with a non-zero height shows the text is
        // laid out, not only set.
        TextView why = page.findViewById(2131369656);
        assertEquals("主人设置了权限，你无法查看此内容去他的空间主页看看吧", why.getText().toString());
        assertTrue(why.isShown() && why.getHeight() > 0);

        // Simulates the user's click on the button with that id.
        Tap.tap(page.findViewById(2131369657));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(QZoneUserHomeActivity.class.getName(), started.getComponent().getClassName());
        // The uin given to the page is forwarded unchanged; 0 as the default makes a missing extra
        // fail the assertion.
        assertEquals(123456L, started.getLongExtra("qqid", 0));
    }
}
