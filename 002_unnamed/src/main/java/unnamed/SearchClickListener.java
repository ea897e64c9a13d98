package unnamed;

import android.view.View;

import com.tencent.mobileqq.activity.contact.addcontact.SearchBaseActivity;

/**
 * The search button of the in-page search bar: searches for the typed text.
 */
public class SearchClickListener implements View.OnClickListener
{
    final SearchBaseActivity activity;
    
    public SearchClickListener(final SearchBaseActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        SearchEditorActionListener.startSearch(this.activity);
    }
}
