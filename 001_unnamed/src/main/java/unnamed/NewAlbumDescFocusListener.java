/*
 * Shows the activity's description input button while the watched view has focus and hides it
 * otherwise.
 */
package unnamed;

import android.view.View;

import com.syteria.album.ui.activity.QZoneNewAlbumActivity;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class NewAlbumDescFocusListener
    implements View.OnFocusChangeListener
{
    /**
     * The button is looked up through getDescInputButton on each focus change rather than being
     * stored here.
     */
    final QZoneNewAlbumActivity activity;

    public NewAlbumDescFocusListener(QZoneNewAlbumActivity paramQZoneNewAlbumActivity)
    {
        this.activity = paramQZoneNewAlbumActivity;
    }

    public void onFocusChange(View paramView, boolean paramBoolean)
    {
        CrowdLogCat.getInstance().log(this, "xuHq0qG73HVBKmdQHiUo2GMTGwcomVTLV9Ra85fURPt8a0fEuaqlhP28pnf3wIMBjpDCKKM/Q+1Ud2ijwYo7ZfK/6jLbTvXnG9VnIapx+Hc33zD/XzpzhBQCgZVSnnTiWk3emsxcDA2yz3+Vg6CMugZoIwgdyFMgdw34P7RZWeS3uJSfpr1mvQ==", 1);
        // The button shows only while the description
        // field has focus and keeps its layout space when hidden.
        QZoneNewAlbumActivity.getDescInputButton(this.activity).setVisibility(paramBoolean ? View.VISIBLE : View.INVISIBLE);
    }
}
