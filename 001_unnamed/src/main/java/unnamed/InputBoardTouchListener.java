package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.syteria.phonetail.QzonePhoneLabelSetting;

/**
 * Touches on the label grid, the description or the empty area of the phone label screen: the
 * keyboard of the custom label box goes away. The touch is not consumed.
 */
public class InputBoardTouchListener implements View.OnTouchListener {

    final QzonePhoneLabelSetting setting;

    public InputBoardTouchListener(QzonePhoneLabelSetting setting) {
        this.setting = setting;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            QzonePhoneLabelSetting.accessToggleInputBoard(this.setting, false);
        }
        return false;
    }
}
