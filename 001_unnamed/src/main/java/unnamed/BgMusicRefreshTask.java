/*
 * Delayed step that asks the host activity's music player panel to redraw from the current user
 * info, passing display mode 4.
 */
package unnamed;

import com.syteria.homepage.ui.activity.QZoneUserHomeActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

class BgMusicRefreshTask
    implements Runnable
{

    final BgMusicListListener owner;

    BgMusicRefreshTask(BgMusicListListener bgmusiclistlistener)
    {
        super();
        owner = bgmusiclistlistener;
    }

    @Override
    public void run()
    {
        CrowdLogCat.getInstance().trace(this, "xuHq0qG73HX7FW5+OTv79qUmaBQNk3pnH7ERHRYQQ49KUtiKPddID+gWCOMOMQhwMj5X2CnB8Nwgy9H7Vn1nT4L2/F1vScKVcJN2t7XfNQLTnHTOiTJ3x9ErPgkUHrgFelXZqrNIbi/S9AplM2n02g==", 1);
        // Runs on the activity's handler about one second after the list was stored, so it sees
        // those fields; the panel and user info are not checked again here.
        owner.activity.headerPanel.getMusicPlayerPanel().updateDisplayMode(owner.activity.businessUserInfo, 4);
    }
}
