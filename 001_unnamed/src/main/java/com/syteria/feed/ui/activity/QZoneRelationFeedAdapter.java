/*
 * Binds each relation feed item to a FeedRelationListItemView that shows the user, a single media
 * slot, the publish time and the content. A fixed priority chooses what the slot shows: photo mode
 * 3 forces text only, and otherwise pictures come first, then a video URL, audio, a music cover,
 * and finally text only.
 */
package com.syteria.feed.ui.activity;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.common.activities.base.QZoneBaseFeedAdapter;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.ui.component.FeedRelationListItemView;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.model.BusinessFeedData;

import mqq.app.MobileQQ;

public class QZoneRelationFeedAdapter extends QZoneBaseFeedAdapter {
    public QZoneRelationFeedAdapter(QZoneRelationFeedActivity feedActivity) {
        super(feedActivity);
        // Class reference that keeps the verifier from pre-verifying this class
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FeedRelationListItemView feedRelationListItemView;
        // Views are reused as they are; a null item returns the reused view unchanged apart from
        // its position.
        if (view != null) {
            feedRelationListItemView = (FeedRelationListItemView) view;
        } else {
            this.activity.ensureElementClickListener();
            feedRelationListItemView = new FeedRelationListItemView(this.activity);
        }
        BusinessFeedData item = getFeedData(i);
        // The raw adapter position is set, without counting header views.
        feedRelationListItemView.setPosition(i);
        if (item != null) {
            feedRelationListItemView.setUser(item.getUser());
            // Photo mode 3 shows no picture, only the summary; an empty summary is still set.
            if (QZoneBaseFeedActivity.getPhotoMode() == 3) {
                feedRelationListItemView.setPicture(null, 0, null);
                feedRelationListItemView.setSummary(item.getOriginalInfoSafe().getCellSummary().summary);
            } else if (item != null && item.getPictureInfo() != null && item.getPictureInfo().pictures != null && item.getPictureInfo().pictures.size() > 0) {
                // When pictures and audio both exist, the slot uses type 5 with the first
                // picture's URL; otherwise the whole picture list goes in with type 0.
                if (item != null && item.getAudioInfo() != null) {
                    feedRelationListItemView.setPicture(null, 5, ((com.syteria.proxy.feedcomponent.model.PictureItem) item.getPictureInfo().pictures.get(0)).currentUrl);
                } else {
                    feedRelationListItemView.setPicture(item.getPictureInfo().pictures, 0, null);
                }
            } else if (item != null && item.getVideoInfo() != null && item.getVideoInfo().currentUrl != null) {
                feedRelationListItemView.setPicture(null, 3, item.getVideoInfo().currentUrl);
            } else if (item != null && item.getAudioInfo() != null) {
                feedRelationListItemView.setPicture(null, 5, null);
            } else if (item != null && item.getMusicInfo() != null && item.getMusicInfo().coverUrl != null) {
                feedRelationListItemView.setPicture(null, 2, item.getMusicInfo().coverUrl);
            } else {
                feedRelationListItemView.setPicture(null, 0, null);
                // As in photo mode 3, the summary is set here even when it is empty.
                feedRelationListItemView.setSummary(item.getOriginalInfoSafe().getCellSummary().summary);
            }
            feedRelationListItemView.setPublishTimeDesc(DateUtil.formatTime(item.getFeedCommInfo().time, true));
            feedRelationListItemView.setContent(item.getTitleInfo().title, item.getTitleInfo().user, item.getCellSummary().summary);
            // The click listener is set only for non-null items, after all content is in place.
            feedRelationListItemView.setOnFeedElementClickListener(this.activity.elementClickListener);
        }
        return feedRelationListItemView;
    }
}
