/*
 * Click handler for the credit appeal banner: it hides the banner first, then asks
 * CreditLevelMonitor to check the credit level with the banner's context and false.
 */
package unnamed;

import android.view.View;

import com.syteria.component.banner.CreditAppealBanner;
import com.syteria.util.CreditLevelMonitor;

public class CreditAppealClickListener implements View.OnClickListener {
    final CreditAppealBanner banner;

    public CreditAppealClickListener(CreditAppealBanner _banner) {
        this.banner = _banner;
    }

    @Override
    public void onClick(View view) {
        this.banner.hide();
        CreditLevelMonitor.getInstance().checkCreditLevel(
                    this.banner.getContext(), false);
    }
}
