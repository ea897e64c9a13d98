package com.tencent.mobileqq.activity.contact.addcontact;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.syteria.Tap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Opened from "add contacts", the screen shows its search bar, repeats the last search and searches typed text. */
@RunWith(RobolectricTestRunner.class)
public class SearchBaseActivityTest {

    @Test
    public void repeatsLastSearchAndSearchesTypedText() {
        Intent intent = new Intent().putExtra(SearchBaseActivity.FROM_KEY_EXTRA, 2)
                .putExtra(SearchBaseActivity.LAST_KEY_WORDS_EXTRA, "alice")
                .putExtra("from_activity", AddContactsActivity.class.getName());
        SearchBaseActivity activity = Robolectric.buildActivity(SearchBaseActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.searchBarLayout.getVisibility());
        assertEquals(View.GONE, activity.normalTitleBar.getVisibility());
        assertEquals(2, activity.fragment.getArguments().getInt(SearchBaseActivity.FROM_KEY_EXTRA));
        // the fragment searched the last words again, and its callback put them in the box
        assertEquals("alice", activity.searchInput.getText().toString());

        activity.searchInput.setText("bob");
        Tap.tap(activity.searchButton);
        assertEquals("No results for \u201cbob\u201d", ((TextView) activity.fragment.getView()).getText().toString());
    }
}
