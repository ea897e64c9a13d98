// Stand-in for the host messenger app's result page of the contact search screen.
package com.tencent.mobileqq.activity.contact.addcontact;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Shows the results of a contact search. Its arguments are the screen's "from_key" and
 * "last_key_words" (searched at once when given); {@link #search(String)} starts a search. The
 * stand-in host has no search server, so every search ends with no results, which the
 * {@link Callback} is told.
 */
public class SearchBaseFragment extends Fragment {
    /** Argument: the keywords of the last search, searched again at once. */
    private static final String LAST_KEY_WORDS = "last_key_words";

    private Callback callback;
    private TextView resultView;
    private String keyword;

    /** Told about the searches of the fragment. */
    public interface Callback {
        /** A search for {@code keyword} ended with {@code resultCount} results. */
        void onSearchFinished(String keyword, int resultCount);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resultView = new TextView(inflater.getContext());
        resultView.setGravity(Gravity.CENTER);
        resultView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        Bundle args = getArguments();
        String last = args == null ? null : args.getString(LAST_KEY_WORDS);
        if (!TextUtils.isEmpty(last)) {
            search(last);
        } else {
            showResult();
        }
        return resultView;
    }

    /** Searches for {@code text}; blank text clears the results. */
    public void search(String text) {
        keyword = text == null ? null : text.trim();
        showResult();
        if (!TextUtils.isEmpty(keyword) && callback != null) {
            callback.onSearchFinished(keyword, 0);
        }
    }

    private void showResult() {
        if (resultView != null) {
            resultView.setText(TextUtils.isEmpty(keyword) ? "" : "No results for \u201c" + keyword + "\u201d");
        }
    }
}
