/*
 * Runnable that reveals the action sheet: it makes the bottom bar and content layout visible,
 * slides the bar up into place over 400 ms with a decelerate curve, and fades the content in over
 * 200 ms. The two animations start together, and the slide is stored on the dialog, replacing any
 * earlier slide animation.
 */
package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.syteria.component.ActionSheetDialog;

public class ActionSheetShowTask implements Runnable {
    final ActionSheetDialog dialog;

    public ActionSheetShowTask(ActionSheetDialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public void run() {
        // Both views are made visible before their animations start, since an animation on an
        // invisible view is not drawn.
        ActionSheetDialog.getBottomBar(dialog).setVisibility(View.VISIBLE);
        ActionSheetDialog.getContentLayout(dialog).setVisibility(View.VISIBLE);

        // Starts at a Y offset equal to the bar's current height and ends at 0, e.g. a 300 px bar
        // starts 300 px lower.
        ActionSheetDialog.setSlideAnimation(dialog, new TranslateAnimation(0.0F, 0.0F,
                ActionSheetDialog.getBottomBar(dialog).getHeight(), 0.0F));

        ActionSheetDialog.getSlideAnimation(dialog).setFillEnabled(true);
        ActionSheetDialog.getSlideAnimation(dialog).setInterpolator(
                    AnimationUtils.loadInterpolator(ActionSheetDialog.getDialogContext(dialog),
                                android.R.anim.decelerate_interpolator));
        ActionSheetDialog.getSlideAnimation(dialog).setDuration(400);
        ActionSheetDialog.getBottomBar(dialog).startAnimation(ActionSheetDialog.getSlideAnimation(dialog));

        AlphaAnimation fade = new AlphaAnimation(0.0F, 1.0F);
        fade.setFillEnabled(true);
        fade.setDuration(200);
        ActionSheetDialog.getContentLayout(dialog).startAnimation(fade);
    }

}
