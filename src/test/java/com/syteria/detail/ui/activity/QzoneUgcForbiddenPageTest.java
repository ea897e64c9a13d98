package com.syteria.detail.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.UgcForbiddenClickListener;

/** The forbidden page's button (made in onCreate with the page's uin) opens that user's home. */
@RunWith(RobolectricTestRunner.class)
public class QzoneUgcForbiddenPageTest {

    @Test
    public void theButtonOpensTheOwnersHome() {
        Intent intent = new Intent().putExtra(QzoneUgcForbiddenPage.FORBIDDEN_UIN_KEY, 123456L)
                .putExtra(QzoneUgcForbiddenPage.FORBIDDEN_ERROR_CODE_KEY, -4403);
        QzoneUgcForbiddenPage page = Robolectric.buildActivity(QzoneUgcForbiddenPage.class, intent).get();
        Long uin = page.getIntent().getExtras().getLong(QzoneUgcForbiddenPage.FORBIDDEN_UIN_KEY);

        new UgcForbiddenClickListener(page, uin).onClick(new View(page));

        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(QZoneUserHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(123456L, started.getLongExtra("qqid", 0));
    }
}
