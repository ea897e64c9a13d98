/*
 * Animation callback paired with ActionSheetHideTask: only the end of the slide-out does anything,
 * acting on the task's dialog.
 */
package unnamed;

import android.view.animation.Animation;

import com.syteria.component.ActionSheetDialog;

class ActionSheetHideListener implements Animation.AnimationListener {
        final ActionSheetHideTask hideTask;

        ActionSheetHideListener(ActionSheetHideTask _hideTask) {
            this.hideTask = _hideTask;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // just avoid warning, do nothing
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            // just avoid warning, do nothing
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        	// 动画结束后真正关闭对话框
        	try {
        		// The dialog's base dismiss runs first and the can-dismiss flag is restored after
        		// it; an exception from either call is caught here, so a failing dismiss also
        		// skips the flag reset.
        		ActionSheetDialog.superDismiss(this.hideTask.dialog);
				ActionSheetDialog.setCanDismiss(this.hideTask.dialog, true);
			} catch (Exception e) {
			}
        }

    }
