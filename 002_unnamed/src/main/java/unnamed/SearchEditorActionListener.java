package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.tencent.mobileqq.activity.contact.addcontact.SearchBaseActivity;

/**
 * The search key of the keyboard on the in-page search box: searches for the typed text. Other
 * editor actions are left to the box.
 */
public class SearchEditorActionListener implements TextView.OnEditorActionListener
{
    final SearchBaseActivity activity;
    
    public SearchEditorActionListener(final SearchBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public boolean onEditorAction(final TextView view, final int actionId, final KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        startSearch(this.activity);
        return true;
    }
    
    /**
     * Hands the text of the search box to the result fragment; blank text clears the results.
     */
    static void startSearch(final SearchBaseActivity activity) {
        if (activity.searchInput == null || activity.fragment == null) {
            return;
        }
        activity.fragment.search(activity.searchInput.getText().toString());
    }
    
    /**
     * Closes the soft keyboard opened on the search box.
     */
    static void hideKeyboard(final SearchBaseActivity activity) {
        if (activity.searchInput == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
        }
    }
}
