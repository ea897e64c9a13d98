/*
 * Callback for local feed changes: a feed deleted, a feed updated (possibly notify-only), or all
 * data reset.
 */
package com.syteria.proxy.feedcomponent.manager;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

public interface FakeFeedListener {

    public void onFeedDeleted(BusinessFeedData fake);

    public void onFeedUpdated(BusinessFeedData feedData, boolean notifyOnly);

    public void onDataReset();
}
