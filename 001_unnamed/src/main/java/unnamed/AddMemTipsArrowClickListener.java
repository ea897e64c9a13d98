package unnamed;

import com.syteria.album.share.compent.QZoneShareAlbumAddMemTips;

import android.view.View;

/**
 * The arrow of a shared album's tip bar: asks the screen, through the handler the bar was made
 * with, to switch between showing one tip and all tips (message 11).
 */
public class AddMemTipsArrowClickListener implements View.OnClickListener {
    /** The screens' message for folding or unfolding the tips. */
    public static final int MSG_TOGGLE_TIPS = 11;

    final QZoneShareAlbumAddMemTips tips;

    public AddMemTipsArrowClickListener(QZoneShareAlbumAddMemTips tips) {
        this.tips = tips;
    }

    @Override
    public void onClick(View v) {
        if (tips.handler != null) {
            tips.handler.sendMessage(tips.handler.obtainMessage(MSG_TOGGLE_TIPS));
        }
    }
}
