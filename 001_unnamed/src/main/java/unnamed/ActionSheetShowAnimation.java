/*
 * Runnable that reveals an action sheet dialog. It makes the bottom bar and the content layout
 * visible, slides the bottom bar up from below its own height and fades the content in. The slide
 * animation is stored on the dialog, so other dialog code can reach it afterwards.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.syteria.component.ActionSheetDialog;
import com.syteria.dalvikhack.NotDoVerifyClasses;

import mqq.app.MobileQQ;

public class ActionSheetShowAnimation implements Runnable {

    final ActionSheetDialog dialog;

    public ActionSheetShowAnimation(ActionSheetDialog actionSheetDialog) {
        this.dialog = actionSheetDialog;
        // Class reference that keeps Dalvik from pre-verifying this class.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void run() {
        // Both views are made visible before their animations start, so they draw while animating.
        ActionSheetDialog.getBottomBar(this.dialog).setVisibility(View.VISIBLE);
        ActionSheetDialog.getContentLayout(this.dialog).setVisibility(View.VISIBLE);
        // The slide starts one bar-height below the final place and ends at zero offset, so a 300
        // px bar moves from y+300 to y. The height is read when this runs, so a bar that has not
        // been laid out yet gives zero and no visible slide.
        ActionSheetDialog.setSlideAnimation(this.dialog, new TranslateAnimation(0.0f, 0.0f, (float) ActionSheetDialog.getBottomBar(this.dialog).getHeight(), 0.0f));
        ActionSheetDialog.getSlideAnimation(this.dialog).setFillEnabled(true);
        ActionSheetDialog.getSlideAnimation(this.dialog).setInterpolator(AnimationUtils.loadInterpolator(ActionSheetDialog.getDialogContext(this.dialog), android.R.anim.decelerate_interpolator));
        ActionSheetDialog.getSlideAnimation(this.dialog).setDuration(400);
        ActionSheetDialog.getBottomBar(this.dialog).startAnimation(ActionSheetDialog.getSlideAnimation(this.dialog));
        // The fade lasts half as long as the 400 ms slide, so the content is fully shown before
        // the bar settles.
        AlphaAnimation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
        alphaAnim.setFillEnabled(true);
        alphaAnim.setDuration(200);
        ActionSheetDialog.getContentLayout(this.dialog).startAnimation(alphaAnim);
    }
}
