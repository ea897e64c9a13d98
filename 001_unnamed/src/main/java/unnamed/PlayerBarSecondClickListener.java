/*
 * Click handler for a music player bar: it logs the click through CrowdLogCat and then switches
 * the bar between playing and paused through togglePlayback.
 */
package unnamed;

import android.view.View;

import com.syteria.music.ui.BaseMusicPlayerBar;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PlayerBarSecondClickListener implements View.OnClickListener {
    final BaseMusicPlayerBar bar;

    public PlayerBarSecondClickListener(BaseMusicPlayerBar baseMusicPlayerBar) {
        this.bar = baseMusicPlayerBar;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CEimqT3CpDWPFR7EeewRxII4Dajw8+lJILsRaQnNkC3KQ1FrisP2WcR0yZ0PkrEYfSRRrWAjnvzPfCcQ4nYK7GJfCwZmZY45j/doPF+71zV9",
                0);
        // The bar owns all playback state; this listener keeps only the bar reference and ignores
        // the clicked view.
        this.bar.togglePlayback();
    }
}
