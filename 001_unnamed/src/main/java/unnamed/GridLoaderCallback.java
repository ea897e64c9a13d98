package unnamed;

import java.lang.ref.WeakReference;

import com.syteria.phonetail.QzonePhoneLabelSetting;

/**
 * Loader of the label grid's cell images on the phone label screen. It only refers weakly to the
 * screen; release, called when the screen goes away, drops that reference so nothing that is
 * still loading reaches the finished screen.
 */
public class GridLoaderCallback {

    private WeakReference<QzonePhoneLabelSetting> settingRef;

    public GridLoaderCallback(QzonePhoneLabelSetting setting) {
        this.settingRef = new WeakReference<QzonePhoneLabelSetting>(setting);
    }

    /** The screen the images are for, or null once released. */
    public QzonePhoneLabelSetting getSetting() {
        return this.settingRef != null ? this.settingRef.get() : null;
    }

    public void release() {
        if (this.settingRef != null) {
            this.settingRef.clear();
            this.settingRef = null;
        }
    }
}
