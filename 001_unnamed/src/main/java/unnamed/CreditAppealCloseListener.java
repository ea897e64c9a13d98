/*
 * Close handler for the credit appeal banner that only hides it, without the credit check
 * CreditAppealClickListener runs.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.CreditAppealBanner;

public class CreditAppealCloseListener implements View.OnClickListener {
    final CreditAppealBanner banner;

    public CreditAppealCloseListener(CreditAppealBanner _banner) {
        this.banner = _banner;
    }

    @Override
    public void onClick(View view) {
        this.banner.hide();
    }
}
