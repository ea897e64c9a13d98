package unnamed;

import android.view.View;

import com.syteria.gift.ui.activity.QzoneGiftSendEditActivity;

/**
 * The send button of the gift message screen sends the gift with the written message; the
 * service's answer comes back to the screen's handler.
 */
public class SendButtonClickListener implements View.OnClickListener {
    final QzoneGiftSendEditActivity activity;

    public SendButtonClickListener(QzoneGiftSendEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.submitGift();
    }
}
