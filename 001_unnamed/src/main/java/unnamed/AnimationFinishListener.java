/*
 * Listens to an activity's closing animation. When it ends, it passes pending return data to the
 * recommend activity's videoRecommend component, tears that component down in one exit mode, and
 * finishes the activity. The activity is held through a weak reference, so the listener does not
 * keep it alive. If the activity has been collected by then, only the logging runs. Start and
 * repeat only log.
 */
package unnamed;

import android.app.Activity;
import android.view.animation.Animation;

import com.syteria.commoncode.module.videorecommend.ui.QzoneVideoRecommendActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.PreciseLogCat_raven;

import java.lang.ref.WeakReference;

import mqq.app.MobileQQ;

/**
 * 页面关闭动画结束后处理监听类
 */
public final class AnimationFinishListener implements Animation.AnimationListener {
    //页面弱引用
    private WeakReference activityRef;

    /**
     * Accepts any Activity; only a QzoneVideoRecommendActivity gets the return and destroy
     * handling, but every live activity is finished.
     */
    public AnimationFinishListener(Activity activity) {
        // 避免 dalvik 预校验
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        PreciseLogCat_raven.getInstance()
                .logMessage("xuHq0qG73HUmig7pTCSqb2vDgagjSIz2x1xf9+KgcGetoKk+Nga6bXMZYMzJLrjJgG0Vr4AWhQ7SzbojQr076jx5+UitF3VcjpDCKKM/Q+0eG2Cg4GPVeOM5cWgBaLc7MyFHpq6mbkgcJre1u1mpufo7gSC+PlLzF/pR3Qs5SGT0lRYXvJvJn5FCqtHy95Lxsflv36nThbM=");
        // The reference is raw, so the value read back in onAnimationEnd needs an explicit cast.
        activityRef = new WeakReference(activity);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb2vDgagjSIz2x1xf9+KgcGetoKk+Nga6bXMZYMzJLrjJgG0Vr4AWhQ7SzbojQr076jx5+UitF3VcjpDCKKM/Q+0eG2Cg4GPVeOM5cWgBaLc7MyFHpq6mbkgcJre1u1mpueaovi1QOH0a7kQw+XM3j9wLjnLioA0w5QyIFXRNHcLA");
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb2vDgagjSIz2x1xf9+KgcGetoKk+Nga6bXMZYMzJLrjJgG0Vr4AWhQ7SzbojQr076jx5+UitF3VcjpDCKKM/Q+0eG2Cg4GPVeOM5cWgBaLc7MyFHpq6mbkgcJre1u1mpueaovi1QOH0aGFVVCGVaOWsshHO8fYz3254rwPz+MVS9");
        Activity activity = (Activity)activityRef.get();
        if (activity != null) {
            if (activity instanceof QzoneVideoRecommendActivity) {
                QzoneVideoRecommendActivity recommendActivity = (QzoneVideoRecommendActivity)activity;
                if (recommendActivity.videoRecommend != null) {
                    // onReturn is called only when return data exists; the extra is passed along
                    // unchecked.
                    if (QzoneVideoRecommendActivity.getReturnData(recommendActivity) != null)
                        recommendActivity.videoRecommend.onReturn(QzoneVideoRecommendActivity.getReturnData(recommendActivity), QzoneVideoRecommendActivity.getReturnExtra(recommendActivity));
                    // Exit mode 1 is the only mode that calls onActivityDestroy here; other modes
                    // leave the component running.
                    if (QzoneVideoRecommendActivity.getExitMode(recommendActivity) == 1)
                        recommendActivity.videoRecommend.onActivityDestroy();
                }
            }
            // finish() is requested after the callbacks above, and applies to any activity type.
            activity.finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        PreciseLogCat_raven.getInstance().log(this, "xuHq0qG73HUmig7pTCSqb2vDgagjSIz2x1xf9+KgcGetoKk+Nga6bXMZYMzJLrjJgG0Vr4AWhQ7SzbojQr076jx5+UitF3VcjpDCKKM/Q+0eG2Cg4GPVeOM5cWgBaLc7MyFHpq6mbkgcJre1u1mpueaovi1QOH0an0xi6tyIqJEgfCCvCy5fleZ+eo0rd+LO");
    }
}
