/*
 * Holds the outcome of loading one image: the image, an error, or both, since each setter changes
 * only its own field and neither clears the other. Both fields start null, so a caller checks
 * getImage and getError to tell what happened.
 */
package com.syteria.component.cache.image;

import com.syteria.component.cache.image.model.Image;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class ImageResult {
    /**
     * Stays null until setImage is called; setError does not touch it.
     */
    private Image image;
    private Throwable error;

    public void setImage(Image image) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBjZ3xlIijd8MhKfv6I9SFJAKxlb52xY6peh6KyAmFYg", 0);
        this.image = image;
    }

    public Image getImage() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBjZ3xlIijd8Lu3uHDpWFMF3qQ/alKidOw==", 0);
        return this.image;
    }

    public void setError(Throwable th) {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBjZ3xlIijd84LiavRan3iqwAxc2WJqq4k+5RRqZctSNnivA/P4xVL0=", 0);
        this.error = th;
    }

    public Throwable getError() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HUSzrqnVssFBu3DaHxLC7lo5FnKA6talkYajm08AomFHBjZ3xlIijd8KqTTSl5Vi6YNbC1QN+awwy7CGq1gjpVH", 0);
        return this.error;
    }
}
