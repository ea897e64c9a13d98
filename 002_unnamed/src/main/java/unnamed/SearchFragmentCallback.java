package unnamed;

import android.text.TextUtils;

import com.tencent.mobileqq.activity.contact.addcontact.SearchBaseActivity;
import com.tencent.mobileqq.activity.contact.addcontact.SearchBaseFragment;

/**
 * Keeps the in-page search bar in step with the result fragment: a finished search closes the
 * keyboard and shows the searched words in the box (e.g. the last keywords searched at start).
 */
public class SearchFragmentCallback implements SearchBaseFragment.Callback
{
    final SearchBaseActivity activity;
    
    public SearchFragmentCallback(final SearchBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onSearchFinished(final String keyword, final int resultCount) {
        if (this.activity.searchInput == null) {
            return;
        }
        SearchEditorActionListener.hideKeyboard(this.activity);
        // Set only when different, so the cursor of a box already showing the words stays put.
        if (!TextUtils.isEmpty(keyword) && !keyword.equals(this.activity.searchInput.getText().toString().trim())) {
            this.activity.searchInput.setText(keyword);
            this.activity.searchInput.setSelection(this.activity.searchInput.getText().length());
        }
    }
}
