package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.publish.ui.activity.QZoneShuoshuoEditActivity;

/**
 * Touch on the mood editor's text box: the emoticon panel, if open, gives way to the keyboard. The
 * touch itself goes on to the text box (the cursor moves as usual).
 */
public class ContentTouchListener implements View.OnTouchListener {
    final QZoneShuoshuoEditActivity activity;

    public ContentTouchListener(QZoneShuoshuoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && activity.hideEmoticonPanel()) {
            activity.showSoftInput();
        }
        return false;
    }
}
