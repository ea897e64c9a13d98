package com.syteria.proxy.feedcomponent.ui;

import android.view.View;

import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;

/**
 * Told of taps on the parts of a feed view: the view tapped, which part it is, the feed's position
 * in its list and the part's data (a picture, a link, a user, ...). A long tap on a text part
 * hands over what can be done with the text.
 *
 * The feed views call these under two names each (onClick / onFeedElementClick, and
 * onElementClick for the same tap; onLongClick / onFeedElementLongClick), and listeners
 * implement one of the two names; each name forwards to the other, so a listener implements
 * exactly one of each pair.
 */
public interface OnFeedElementClickListener {

    default void onClick(View view, FeedElement element, int position, Object data) {
        onFeedElementClick(view, element, position, data);
    }

    default void onFeedElementClick(View view, FeedElement element, int position, Object data) {
        onClick(view, element, position, data);
    }

    default void onElementClick(View view, FeedElement element, int position, Object data) {
        onClick(view, element, position, data);
    }

    /** True when the long tap was handled. */
    default boolean onLongClick(FeedElement element, Object data, View view, CellTextView.OnTextOperater operater) {
        return onFeedElementLongClick(element, data, view, operater);
    }

    default boolean onFeedElementLongClick(FeedElement element, Object data, View view, CellTextView.OnTextOperater operater) {
        return onLongClick(element, data, view, operater);
    }

    /** A long tap on a part that offers no text operation (the views pass it as a plain Object). */
    default boolean onLongClick(FeedElement element, Object data, View view, Object operater) {
        return onLongClick(element, data, view,
                operater instanceof CellTextView.OnTextOperater ? (CellTextView.OnTextOperater) operater : null);
    }
}
