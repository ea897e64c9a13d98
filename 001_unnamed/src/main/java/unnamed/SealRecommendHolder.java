/*
 * Holds the views of one recommended seal slot. The fields are private and are set and read
 * through static accessors that take the holder; each setter returns the value it stored, so it
 * can be used inline.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.syteria.signin.ui.widget.SealRecommendHeader;
import com.syteria.widget.AsyncImageView;

/**
 * One of the three seal slots of the recommendation strip: its container, picture and title.
 */
public class SealRecommendHolder {
    final SealRecommendHeader header;
    private AsyncImageView avatar;
    private TextView title;
    private View container;

    /**
     * The second argument is ignored; only the header is kept.
     */
    public SealRecommendHolder(SealRecommendHeader header, Object unused) {
        this.header = header;
    }

    /**
     * Null until setAvatar has been called for this holder.
     */
    public static AsyncImageView getAvatar(SealRecommendHolder holder) {
        return holder.avatar;
    }

    public static AsyncImageView setAvatar(SealRecommendHolder holder, AsyncImageView avatar) {
        holder.avatar = avatar;
        return avatar;
    }

    public static TextView getTitle(SealRecommendHolder holder) {
        return holder.title;
    }

    public static TextView setTitle(SealRecommendHolder holder, TextView title) {
        holder.title = title;
        return title;
    }

    public static View getContainer(SealRecommendHolder holder) {
        return holder.container;
    }

    public static View setContainer(SealRecommendHolder holder, View container) {
        holder.container = container;
        return container;
    }
}
