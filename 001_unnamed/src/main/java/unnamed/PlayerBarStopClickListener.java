/*
 * Click handler that logs through CrowdLogCat and then dismisses the music player bar it was built
 * with.
 */
package unnamed;

import android.view.View;

import com.syteria.music.ui.BaseMusicPlayerBar;
import com.tencent.mobileqq.app.utils.CrowdLogCat;

public class PlayerBarStopClickListener implements View.OnClickListener {
    final BaseMusicPlayerBar bar;

    public PlayerBarStopClickListener(BaseMusicPlayerBar baseMusicPlayerBar) {
        this.bar = baseMusicPlayerBar;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        CrowdLogCat.getInstance()
                .log(this,
                "xuHq0qG73HXshJSU+og9CEimqT3CpDWPFR7EeewRxII4Dajw8+lJILsRaQnNkC3KQ1FrisP2WcR0yZ0PkrEYfSRRrWAjnvzPfCcQ4nYK7GJfCwZmZY45j9weeLI1BA4O",
                0);
        // The clicked view is never consulted, so one instance could serve any view tied to that
        // bar.
        this.bar.dismiss();
    }
}
