package unnamed;

import android.widget.BaseAdapter;

import com.syteria.phonetail.QzonePhoneLabelSetting;

/**
 * Runs after the saved label was read: shows the length counter for the current custom text and
 * redraws the label grid with the loaded state.
 */
public class LoadStateRunnable implements Runnable {
    final QzonePhoneLabelSetting setting;

    public LoadStateRunnable(QzonePhoneLabelSetting setting) {
        this.setting = setting;
    }

    @Override
    public void run() {
        if (this.setting.isFinishing()) {
            return;
        }
        String memo = QzonePhoneLabelSetting.accessDiyMemo(this.setting);
        QzonePhoneLabelSetting.accessUpdateCounter(this.setting, memo == null ? "" : memo);
        Object adapter = QzonePhoneLabelSetting.accessAdapterRef(this.setting).get();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        }
    }
}
