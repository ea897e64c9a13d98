package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syteria.signin.business.model.SealInfo;
import com.syteria.signin.ui.activity.RecommendSealActivity;

/**
 * A tap on one of the three daily seals opens the page that posts it. The slot is found by its
 * place among the strip's slot containers (the dividers between them are not counted).
 */
public class RecommendSealHeaderClickListener implements View.OnClickListener {
    final RecommendSealActivity activity;

    public RecommendSealHeaderClickListener(RecommendSealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.recommendHeader == null || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) view.getParent();
        int slot = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child == view) {
                SealInfo seal = this.activity.recommendHeader.getSeal(slot);
                if (seal != null) {
                    this.activity.openPublishSealPage(seal.getGroupId(), seal.getSealId(), "", seal);
                }
                return;
            }
            if (child instanceof ViewGroup) {
                slot++;
            }
        }
    }
}
