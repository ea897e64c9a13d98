/*
 * Shows a user's animated firecracker badge in an activity and reacts to data delivered through
 * EventCenter. The constructor registers for code-1 events from the FireCracker sender and asks
 * QzoneFireCrackerService to refresh the uin; onEvent hands matching payloads to onDataLoaded,
 * which stores the data and calls refresh. refresh inflates the views on the first displayable
 * data, and loadFrames fetches the frame animation that applyDrawable installs and sizes from the
 * margin data. The static accessors expose state, expanded and the views to the helper listener
 * classes. expand and collapse fade the whole root, while toggleSlide slides it partly off screen
 * and saves that position per uin.
 */
package com.syteria.firecracker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.event.Event;
import com.syteria.common.event.EventCenter;
import com.syteria.common.event.Observer;
import com.syteria.config.LocalConfig;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.utils.ViewUtils;

import mqq.app.MobileQQ;

import unnamed.FireCrackerActionClickListener;
import unnamed.FireCrackerClickListener;
import unnamed.FireCrackerEndActionAnimationListener;
import unnamed.FireCrackerHideAnimationListener;
import unnamed.FireCrackerImageLoadListener;
import unnamed.FireCrackerMarginAnimationListener;
import unnamed.FireCrackerUpdateTask;
import android.util.TypedValue;

public class FireCrackerWidget implements Observer {
    /**
     * state only ever holds these two values; expand, collapse and applyDrawable use it to decide
     * whether the root is shown.
     */
    private static final int STATE_OPEN = 1;
    private static final int STATE_CLOSED = 2;
    private Activity activity;
    private FireCrackerData data;
    /**
     * expanded is separate from state: it tracks the slide position (true when fully on screen),
     * while state tracks fade visibility.
     */
    private boolean expanded = true;
    private ImageView fireImage;
    private View.OnClickListener clickListener;
    private Animation slideAnimation;
    private AlphaAnimation fadeInAnimation;
    private AlphaAnimation fadeOutAnimation;
    private View rootView;
    private int state = STATE_OPEN;
    private long uin;
    private AnimationDrawable frameAnimation;
    /**
     * Makes the saved slide flag be read only on the first applyDrawable, so later reloads keep
     * the current slide position.
     */
    private boolean marginsApplied;
    private boolean arrowRotated;
    private TextView likeCountView;
    private View bgView;
    private View arrowView;
    /**
     * Set only at the end of initViews; expand, collapse and refresh skip view work until then.
     */
    private boolean viewsInitialized;

    /**
     * These static helpers let the listener classes read and drive this widget's private state.
     */
    public static int getState(FireCrackerWidget widget) {
        return widget.state;
    }

    public static long getUin(FireCrackerWidget widget) {
        return widget.uin;
    }

    public static View getRootView(FireCrackerWidget widget) {
        return widget.rootView;
    }

    public static ImageView getFireImage(FireCrackerWidget widget) {
        return widget.fireImage;
    }

    public static FireCrackerData getData(FireCrackerWidget widget) {
        return widget.data;
    }

    public static void performToggleSlide(FireCrackerWidget widget) {
        widget.toggleSlide();
    }

    public static void performApplyDrawable(FireCrackerWidget widget, AnimationDrawable drawable) {
        widget.applyDrawable(drawable);
    }

    public static boolean isExpanded(FireCrackerWidget widget) {
        return widget.expanded;
    }

    public static void performRotateArrow(FireCrackerWidget widget) {
        widget.rotateArrow();
    }

    /**
     * rootView may be a ViewStub, which initViews replaces with the inflated view. startClosed
     * only picks the initial state; nothing is shown until data arrives.
     */
    public FireCrackerWidget(Activity activity, View rootView, long uin, boolean startClosed) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        this.rootView = rootView;
        this.uin = uin;
        this.activity = activity;
        this.state = (startClosed ? STATE_CLOSED : STATE_OPEN);
        registerObserver();
        // Registering before the refresh request means a result posted during the refresh call is
        // not missed.
        QzoneFireCrackerService.getInstance().refreshFireCracker(this.uin);
    }

    public void registerObserver() {
        EventCenter.getInstance().register(this, "FireCracker", new int[]{1});
    }

    public void unregisterObserver() {
        EventCenter.getInstance().unregister(this);
    }

    /**
     * Does nothing until the views exist and the data is displayable, or when the widget is
     * already open. The fade-in is built once and reused. Its end callback starts the frames only
     * if the widget is still open.
     */
    public void expand() {
        if (this.viewsInitialized && hasDisplayableData() && this.state != 1) {
            if (this.fadeInAnimation == null) {
                this.fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                this.fadeInAnimation.setDuration(400L);
                this.fadeInAnimation.setFillAfter(true);
                this.fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    // Once shown, the frames play if the widget is still open.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if ((FireCrackerWidget.this.state == STATE_OPEN) && (FireCrackerWidget.this.frameAnimation != null)
                                && !FireCrackerWidget.this.frameAnimation.isRunning()) {
                            FireCrackerWidget.this.frameAnimation.start();
                        }
                    }
                });
            }
            // A fade-out still running is cancelled first, so the two fades do not overlap on the
            // root.
            if (this.fadeOutAnimation != null && this.fadeOutAnimation.hasStarted() && !this.fadeOutAnimation.hasEnded()) {
                this.fadeOutAnimation.cancel();
            }
            this.rootView.clearAnimation();
            this.rootView.setVisibility(View.VISIBLE);
            this.rootView.startAnimation(this.fadeInAnimation);
            this.state = STATE_OPEN;
            // Reattaches the same listener instance that initViews created.
            if (this.fireImage != null) {
                this.fireImage.setVisibility(View.VISIBLE);
                this.fireImage.setOnClickListener(this.clickListener);
            }
        }
    }

    /**
     * Mirrors expand: it has the same guards, builds the fade-out once with a
     * FireCrackerHideAnimationListener and cancels a running fade-in. It marks the state closed at
     * once, before the animation ends.
     */
    public void collapse() {
        if (!this.viewsInitialized || !hasDisplayableData() || this.state == STATE_CLOSED) {
            return;
        }
        if (this.fadeOutAnimation == null) {
            this.fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
            this.fadeOutAnimation.setDuration(400L);
            this.fadeOutAnimation.setFillAfter(true);
            this.fadeOutAnimation.setAnimationListener(new FireCrackerHideAnimationListener(this));
        }
        if (this.fadeInAnimation != null && this.fadeInAnimation.hasStarted() && !this.fadeInAnimation.hasEnded()) {
            this.fadeInAnimation.cancel();
        }
        this.rootView.clearAnimation();
        this.rootView.startAnimation(this.fadeOutAnimation);
        this.state = STATE_CLOSED;
    }

    /**
     * Each call starts a fresh 400 ms horizontal translation without fillAfter;
     * FireCrackerMarginAnimationListener receives both end points.
     */
    private void slideView(float fromX, float toX) {
        this.slideAnimation = new TranslateAnimation(fromX, toX, 0.0f, 0.0f);
        this.slideAnimation.setDuration(400L);
        this.slideAnimation.setAnimationListener(new FireCrackerMarginAnimationListener(this, toX, fromX));
        this.rootView.startAnimation(this.slideAnimation);
    }

    /**
     * Uses expanded before toggleSlide flips it: when expanded, the arrow turns from 0 to 180
     * degrees, otherwise from 180 back to 0. It pivots on the arrow's own centre (type 1 with 0.5
     * is half the view's size) and holds the end pose.
     */
    private void rotateArrow() {
        RotateAnimation rotateAnimation;
        if (this.expanded) {
            rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        }
        rotateAnimation.setDuration(400L);
        rotateAnimation.setFillAfter(true);
        this.arrowView.clearAnimation();
        this.arrowView.startAnimation(rotateAnimation);
    }

    private void rotateView(final View view, int degrees, final Runnable endAction) {
        // On API 11 and later, endAction runs at once; on older devices, the animation listener
        // runs it when the animation finishes.
        if (Build.VERSION.SDK_INT >= 11) {
            view.setRotation(degrees);
            if (endAction != null) {
                endAction.run();
            }
        } else {
            // Without View.setRotation, a one-millisecond animation holds the rotated state.
            RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setAnimationListener(new FireCrackerEndActionAnimationListener(this, endAction));
            rotateAnimation.setDuration(1L);
            rotateAnimation.setFillAfter(true);
            view.clearAnimation();
            view.startAnimation(rotateAnimation);
        }
    }

    @Override
    public void onEvent(Event event) {
        // Accepts only code 1 from the FireCracker sender with an Object[] payload of at least two
        // entries. args[0] must be a non-null Long and args[1] a FireCrackerData, or the cast or
        // unboxing throws.
        if ("FireCracker".equals(event.sender.getName()) && event.code == 1 && event.payload != null && (event.payload instanceof Object[])) {
            Object[] args = (Object[]) event.payload;
            if (args.length >= 2) {
                onDataLoaded(((Long) args[0]).longValue(), (FireCrackerData) args[1]);
            }
        }
    }

    @Override
    public void onEventCleared(Event event) {
    }

    /**
     * An empty frame URL makes the data non-displayable even when bShow is true.
     */
    private boolean hasDisplayableData() {
        return (this.data != null) && (this.data.bShow) && (!TextUtils.isEmpty(this.data.strFireCrackerUrl));
    }

    /**
     * Data for another uin is ignored. A null fireCrackerData is stored and makes refresh hide the
     * root.
     */
    public void onDataLoaded(long uin, FireCrackerData fireCrackerData) {
        if (this.uin == uin) {
            this.data = fireCrackerData;
            refresh();
        }
    }

    /**
     * Acts only when data is null or belongs to this uin. Without displayable data, the root is
     * hidden once views exist; otherwise the views are built on demand and the frames are loaded.
     */
    private void refresh() {
        if ((this.data == null) || (this.uin == this.data.uin)) {
            if (!hasDisplayableData()) {
                if (this.viewsInitialized) {
                    this.rootView.setVisibility(View.GONE);
                }
            } else {
                initViews();
                if (!hasDisplayableData()) {
                    this.rootView.setVisibility(View.GONE);
                    this.fireImage.setVisibility(View.GONE);
                } else {
                    this.rootView.setVisibility(View.VISIBLE);
                    loadFrames();
                }
            }
        }
    }

    /**
     * Its body runs at most once, and only for displayable data of this uin. Each view is looked
     * up only while still null.
     */
    private void initViews() {
        if ((this.viewsInitialized) || (!hasDisplayableData()) || (this.uin != this.data.uin)) {
            return;
        }
        if ((this.rootView instanceof ViewStub)) {
            // Inflating swaps the stub out of the layout, so rootView must point at the real view
            // before the lookups below.
            this.rootView = ((ViewStub) this.rootView).inflate();
        }
        if (this.clickListener == null) {
            this.clickListener = new FireCrackerClickListener(this);
        }
        if (this.fireImage == null) {
            this.fireImage = (ImageView) this.rootView.findViewById(2131370019);
            this.fireImage.setOnClickListener(this.clickListener);
        }
        if (this.likeCountView == null) {
            this.likeCountView = (TextView) this.rootView.findViewById(2131370020);
        }
        if (this.bgView == null) {
            this.bgView = this.rootView.findViewById(2131370018);
        }
        if (this.arrowView == null) {
            this.arrowView = this.rootView.findViewById(2131370021);
        }
        this.arrowView.setOnClickListener(new FireCrackerActionClickListener(this));
        this.viewsInitialized = true;
    }

    /**
     * The timings go into static fields of FireCrackerFileLoader before load, so they are shared
     * by every widget. The int casts keep only the low 32 bits. load always gets a
     * FireCrackerImageLoadListener for this widget; a drawable it returns directly is applied at
     * once.
     */
    public void loadFrames() {
        if ((this.data == null) || (TextUtils.isEmpty(this.data.strFireCrackerUrl))) {
            return;
        }
        FireCrackerFileLoader.frameIntervalMs = (int) this.data.uiFrameIntervalMs;
        FireCrackerFileLoader.loopIntervalMs = (int) this.data.uiLoopIntervalMs;
        AnimationDrawable animationDrawable = FireCrackerFileLoader.getInstance().load(this.data.strFireCrackerUrl, new FireCrackerImageLoadListener(this));
        if (animationDrawable != null) {
            applyDrawable(animationDrawable);
        }
    }

    /**
     * Installs the frames, then sizes the views from the data. Intrinsic sizes and margins are
     * halved before conversion from dp to pixels, using integer division: an intrinsic width of
     * 120 gives dpToPx(60), and 121 also gives 60.
     */
    private void applyDrawable(AnimationDrawable animationDrawable) {
        if (animationDrawable != null) {
            this.frameAnimation = animationDrawable;
            int intrinsicWidth = animationDrawable.getIntrinsicWidth();
            int intrinsicHeight = animationDrawable.getIntrinsicHeight();
            initViews();
            // A closed widget keeps its views hidden but still gets the drawable and the layout
            // below, so a later expand finds it ready.
            if (this.state == STATE_CLOSED) {
                this.rootView.setVisibility(View.GONE);
                this.fireImage.setVisibility(View.GONE);
            } else {
                if (this.rootView.getVisibility() != View.VISIBLE) {
                    this.rootView.setVisibility(View.VISIBLE);
                }
                if (this.fireImage.getVisibility() != View.VISIBLE) {
                    this.fireImage.setVisibility(View.VISIBLE);
                }
            }
            if ((this.arrowView != null) && (this.arrowView.getVisibility() != View.VISIBLE)) {
                this.arrowView.setVisibility(View.VISIBLE);
            }
            this.fireImage.setImageDrawable(animationDrawable);
            animationDrawable.setOneShot(false);
            animationDrawable.start();
            if (this.data != null) {
                // With no margin data, the method stops right after starting the animation.
                if (this.data.stMargin == null) {
                    return;
                }
                int rightPadding = ViewUtils.dpToPx(this.data.stMargin.iToRightBorderMargin / 2);
                this.rootView.setPadding(0, ViewUtils.dpToPx(this.data.stMargin.iToTopBorderMargin / 2), rightPadding, 0);
                int imageWidth = ViewUtils.dpToPx(intrinsicWidth / 2);
                // The saved flag means collapsed and is read once per widget, so a stored 1 starts
                // the widget slid in.
                if (!this.marginsApplied) {
                    this.expanded = (!loadShownFlag(this.uin));
                    this.marginsApplied = true;
                }
                if (!this.expanded) {
                    ViewGroup.MarginLayoutParams rootLayoutParams = (ViewGroup.MarginLayoutParams) this.rootView.getLayoutParams();
                    // Pushes the root right by the image width less 30 dp, plus the padding. With
                    // a 200 px image, 30 dp at 90 px and 30 px padding, the margin is -(200 - 90 +
                    // 30) = -140 px.
                    rootLayoutParams.rightMargin = (-(imageWidth - ViewUtils.dpToPx(30.0F) + rightPadding));
                    this.rootView.setLayoutParams(rootLayoutParams);
                    // The arrow rotation runs only once, so repeated reloads do not run it again.
                    if (!this.arrowRotated) {
                        rotateView(this.arrowView, 180, null);
                    }
                    this.arrowRotated = true;
                }
                ViewGroup.MarginLayoutParams imageLayoutParams = (ViewGroup.MarginLayoutParams) this.fireImage.getLayoutParams();
                imageLayoutParams.rightMargin = 0;
                imageLayoutParams.width = imageWidth;
                imageLayoutParams.height = ViewUtils.dpToPx(intrinsicHeight / 2);
                this.fireImage.setLayoutParams(imageLayoutParams);
                // All-zero text margins hide the count label and end the method before any
                // styling.
                if ((this.data.stMargin.iTop == 0) && (this.data.stMargin.iRight == 0) && (this.data.stMargin.iLeft == 0) && (this.data.stMargin.iBottom == 0)) {
                    this.likeCountView.setVisibility(View.GONE);
                    return;
                }
                this.likeCountView.setVisibility(View.VISIBLE);
                ViewGroup.MarginLayoutParams countLayoutParams = (ViewGroup.MarginLayoutParams) this.likeCountView.getLayoutParams();
                countLayoutParams.rightMargin = ViewUtils.dpToPx(this.data.stMargin.iRight / 2);
                // The top margin sits 2 dp above the halved iTop.
                countLayoutParams.topMargin = (ViewUtils.dpToPx(this.data.stMargin.iTop / 2) - ViewUtils.dpToPx(2.0F));
                // The label spans the image width minus the halved left and right margins. At 1 px
                // per dp, a 200 px image with iLeft 20 and iRight 20 gives 200 - 20 = 180 px.
                countLayoutParams.width = (imageWidth - ViewUtils.dpToPx((this.data.stMargin.iRight + this.data.stMargin.iLeft) / 2));
                try {
                    if (!TextUtils.isEmpty(this.data.strFontColor)) {
                        // The added # is written back into data, so later calls see the prefixed
                        // value. A string Color.parseColor rejects throws into the empty catch and
                        // leaves the text colour unchanged.
                        if (!this.data.strFontColor.startsWith("#")) {
                            this.data.strFontColor = ("#" + this.data.strFontColor);
                        }
                        this.likeCountView.setTextColor(Color.parseColor(this.data.strFontColor));
                    }
                } catch (Exception e) {
                }
                // The value is already in pixels.
                this.likeCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dpToPx(this.data.uiFontSize / 2L));
                this.likeCountView.setLayoutParams(countLayoutParams);
                // A zero count hides the label made visible earlier. Counts above 999 show as
                // 999+, so 1500 reads 999+.
                if (this.data.uiLikeCount == 0L) {
                    this.likeCountView.setVisibility(View.GONE);
                } else {
                    this.likeCountView.setVisibility(View.VISIBLE);
                }
                this.likeCountView.setText(this.data.uiLikeCount > 999L ? "999+" : String.valueOf(this.data.uiLikeCount));
            }
        }
    }

    private void toggleSlide() {
        // Ignored while a slide is still running. Both branches use the same distance, negated
        // when sliding back, and read expanded before the flip.
        if ((this.slideAnimation == null) || (!this.slideAnimation.hasStarted()) || (this.slideAnimation.hasEnded())) {
            int distance = computeSlideDistance();
            if (this.expanded) {
                slideView(0.0F, distance);
                rotateArrow();
            } else {
                slideView(0.0F, -distance);
                // Sliding back in resets the arrow to 0 degrees, and FireCrackerUpdateTask runs
                // once that rotation is done.
                rotateView(this.arrowView, 0, new FireCrackerUpdateTask(this));
            }
            this.expanded = (!this.expanded);
            // The stored flag is set while the widget is collapsed.
            saveShownFlag(this.uin, !this.expanded);
        }
    }

    /**
     * Reads an int keyed by the shown uin and scoped to the logged-in uin. Any nonzero value means
     * true; a missing key (default 0) or an exception yields false.
     */
    private boolean loadShownFlag(long uin) {
        boolean flag = false;
        try {
            int value = LocalConfig.getInt("firecracker_" + String.valueOf(uin), 0, LoginData.getInstance().getUin());
            flag = value != 0;
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    /**
     * Writes 1 or 0 under the same key and scope that loadShownFlag reads.
     */
    private void saveShownFlag(long uin, boolean flag) {
        LocalConfig.putIntForUin("firecracker_" + String.valueOf(uin), flag ? 1 : 0, LoginData.getInstance().getUin());
    }

    private int computeSlideDistance() {
        // Image width minus arrow width plus the halved right border margin in pixels. At 1 px per
        // dp, 200 - 40 + 30/2 gives 175. Any missing view, data or margin gives 0, so the slide
        // does not move.
        return (this.fireImage != null) && (this.arrowView != null) && (this.data != null) && (this.data.stMargin != null) ? this.fireImage.getWidth() - this.arrowView.getWidth() + ViewUtils.dpToPx(this.data.stMargin.iToRightBorderMargin / 2) : 0;
    }

    /**
     * Unregistering stops further FireCracker events from reaching this widget.
     */
    public void destroy() {
        unregisterObserver();
    }
}
