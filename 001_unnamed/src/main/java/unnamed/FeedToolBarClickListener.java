package unnamed;

import android.view.View;

import com.syteria.common.business.thread.QzoneHandlerThreadFactory;

/**
 * Click on a feed toolbar button: prepares the paster (sticker) data on the background thread so
 * that the editor the button opens has it ready.
 */
public class FeedToolBarClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        QzoneHandlerThreadFactory.getHandlerThread("BackGround_HandlerThread").post(new PasterInitTask(this));
    }
}
