/*
 * Base list adapter for the comment section of a feed detail page: it keeps the detail-mode flag
 * and declares how subclasses take a comment list, show loading, footer and empty states, toggle
 * replying, and update or remove single comments by position.
 */
package com.syteria.proxy.feedcomponent.detail;

import android.widget.BaseAdapter;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.feedcomponent.model.Comment;

import java.util.List;

import mqq.app.MobileQQ;

public abstract class AbsFeedDetailCommentAdapter extends BaseAdapter {

    /** Shown on the detail page (rather than in a feed list): the items show in full. */
    protected boolean detailMode;

    public void setDetailMode(boolean detailMode) {
        this.detailMode = detailMode;
    }

    public boolean isDetailMode() {
        return detailMode;
    }

    public AbsFeedDetailCommentAdapter(){
        if(NotDoVerifyClasses.sForceLoadMobileQQ){
            MobileQQ.class.getName();
        }
    }

    public abstract void setLoading(boolean visible);

    public abstract void setFooterVisible(boolean visible);

    public abstract void setEmptyVisible(boolean visible);

    public abstract void setReplyEnabled(boolean enabled);

    public abstract void setComments(List<Comment> comments);

    public abstract List<Comment> getComments();

    /**
     * The item is found by position, and the count arrives as a String rather than a number.
     */
    public abstract void updateComment(int position, boolean isLike, String currentCount, boolean isDelete);

    public abstract void removeComment(int position);
}
