/*
 * Runnable that slides the action sheet's bottom bar down by its own height over 200 ms with a
 * decelerate curve, and leaves the real dismissal to ActionSheetHideListener when the slide ends.
 * The animation is stored on the dialog through its static accessors, replacing any earlier slide
 * animation.
 */
package unnamed;

import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.syteria.component.ActionSheetDialog;

public class ActionSheetHideTask implements Runnable {
        final ActionSheetDialog dialog;

        public ActionSheetHideTask(ActionSheetDialog _dialog) {
            this.dialog = _dialog;
        }

        @Override
        public void run() {
            // The height is read when run executes, so a bar of height 0 gives an animation that
            // does not move it.
            ActionSheetDialog.setSlideAnimation(dialog, new TranslateAnimation(0.0F, 0.0F, 0.0F,
                    ActionSheetDialog.getBottomBar(dialog).getHeight()));

            ActionSheetDialog.getSlideAnimation(dialog).setInterpolator(
                        AnimationUtils.loadInterpolator(ActionSheetDialog.getDialogContext(dialog),
                                    android.R.anim.decelerate_interpolator));
            ActionSheetDialog.getSlideAnimation(dialog).setDuration(200);
            // Fill-after keeps the bar at the translated end position instead of snapping back
            // before the dialog closes.
            ActionSheetDialog.getSlideAnimation(dialog).setFillAfter(true);

            ActionSheetDialog.getBottomBar(dialog).startAnimation(ActionSheetDialog.getSlideAnimation(dialog));

            ActionSheetDialog.getSlideAnimation(dialog).setAnimationListener(new ActionSheetHideListener(this));

        }

    }
