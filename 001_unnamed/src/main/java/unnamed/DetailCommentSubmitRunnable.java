/*
 * Submits the detail screen's pending reply text when run, passing it to the activity's
 * multiImageAdapter only if it is non-empty; an empty reply does nothing.
 */
package unnamed;

import com.syteria.detail.ui.activity.QzoneDetailActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class DetailCommentSubmitRunnable implements Runnable
{
    final QzoneDetailActivity activity;

    public DetailCommentSubmitRunnable(final QzoneDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HXt1zWw8ZCWfpdK+uFF1nA3nJtc1NFISc5OEW/40F9VLgsAcWvLdWUZ61CtRvuCCUmjGlJZM6CMP9cBC5jumu+D8sHJ27kwtKWStN1opsYvFVGqzyrCtWdOGd9Xkv8zSYxE3vb0X9JiezyJrVmdaPrB", 1);
        // length() is called directly on the returned string, so getReplyKeyString must not return
        // null here.
        if (QzoneDetailActivity.getReplyKeyString(this.activity).length() > 0) {
            QzoneDetailActivity.multiImageAdapter(this.activity, QzoneDetailActivity.getReplyKeyString(this.activity));
        }
    }
}
