/*
 * Fills a feed item's tail area from a BusinessFeedData: info rows for permission, refer source or
 * phone tag, location or qzone description, and shooting address, plus comment, praise and delete
 * actions. bind stores the data and listeners, derives the show flags in a fixed order, then lays
 * out the views from those flags; layout reads only the flags and the data, so the flags must be
 * set first. Each info row has a normal and a wide view, and at most one row gets its wide form,
 * chosen in the priority shooting address, location row, permission row, with fitsWidth gating
 * each. Clickable views share the one clickListener passed to bind, and many also carry a
 * FeedElement tag. Visibility changes go through hideView and showView, which skip null views.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.model.BusinessFeedData;
import com.syteria.proxy.feedcomponent.model.CellLbsInfo;
import com.syteria.proxy.feedcomponent.model.CellPermissionInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.feed.utils.UGCPrivType;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.util.TextCellLayout.OnCellClickListener;

import com.syteria.widget.util.TextCellLayout;
import unnamed.LikeAnimationListener;
import com.syteria.R;

/**
 * Holds one set of tail views looked up once in the constructor; bind can be called again with new
 * data, and each call re-derives all flags and re-sets the visibility of each row, so reused views
 * do not keep the previous feed's layout.
 */
public class FeedTailBuilder {
    /**
     * Colors and icons are static, so all instances share them; each constructor call loads them
     * again from the given Context's resources.
     */
    protected static int disabledTextColor;
    protected static Drawable disabledCommentIcon;
    protected static int enabledTextColor;
    protected static Drawable commentIcon;
    protected static Drawable disabledPraiseIcon;
    protected static Drawable praiseIcon;
    protected static Drawable likedIcon;
    private static final String TAG = FeedTailBuilder.class.getSimpleName();
    protected LinearLayout tailLayout;
    protected Context context;
    protected TextView permissionView;
    protected TextView referView;
    protected CellTextView phoneTagView;
    protected TextView lbsView;
    protected TextView qzoneDescView;
    protected TextView shootAddrView;
    /**
     * Wide twins of the views above; for each info row the layout methods make at most one of the
     * pair visible.
     */
    private TextView permissionWideView;
    private TextView referWideView;
    private CellTextView phoneTagWideView;
    private TextView lbsWideView;
    private TextView qzoneDescWideView;
    private TextView shootAddrWideView;
    protected TextView deleteView;
    protected View deleteContainer;
    protected TextView praiseTextView;
    protected View praiseButton;
    protected ImageView praiseIconView;
    protected TextView commentButton;
    protected ViewGroup bottomBar;
    protected BusinessFeedData feedData;
    /**
     * Options from bind: qzoneDescAllowed gates the description row, and allowDelete is one of the
     * conditions for showDelete.
     */
    protected boolean qzoneDescAllowed = false;
    protected boolean allowDelete = false;
    /**
     * Show flags derived by updateFlags from feedData; the layout methods read them and never set
     * them.
     */
    protected boolean showRefer = false;
    protected boolean showPermission = false;
    protected boolean showPhoneTag = false;
    protected boolean showLbs = false;
    protected boolean showShootAddr = false;
    protected boolean showQzoneDesc = false;
    protected boolean showDelete = false;
    protected boolean showPraise = false;
    protected boolean showComment = false;
    /**
     * Listeners from bind, attached to views during layout; the cell listener is set only on the
     * narrow phone tag view.
     */
    protected TextCellLayout.OnCellClickListener cellClickListener = null;
    protected View.OnClickListener clickListener = null;
    /**
     * Cache of the icon currently set, so drawables are only replaced on a state change: praise
     * uses 0 liked, 1 disabled, 2 enabled, comment uses 0 disabled, 1 enabled, and -1 means
     * nothing set yet, so the first update always sets an icon.
     */
    private int praiseState = -1;
    private int commentState = -1;

    public FeedTailBuilder(Context context, ViewGroup v) {
        this.context = context;
        disabledCommentIcon = context.getResources().getDrawable(2130840736);
        commentIcon = context.getResources().getDrawable(2130840733);
        disabledPraiseIcon = context.getResources().getDrawable(2130840737);
        praiseIcon = context.getResources().getDrawable(2130840739);
        likedIcon = context.getResources().getDrawable(2130840740);
        disabledTextColor = context.getResources().getColor(2131362157);
        enabledTextColor = context.getResources().getColor(2131362129);
        // Views are looked up once; any may be null if the given layout lacks it, which showView
        // and hideView allow.
        this.permissionView = (TextView) v.findViewById(R.id.info_permission);
        this.referView = (TextView) v.findViewById(R.id.info_refer);
        this.phoneTagView = (CellTextView) v.findViewById(R.id.info_phone_tag);
        this.lbsView = (TextView) v.findViewById(R.id.info_lbs);
        this.qzoneDescView = (TextView) v.findViewById(R.id.info_qzone_desc);
        this.shootAddrView = (TextView) v.findViewById(R.id.info_shoot_addr);
        this.permissionWideView = (TextView) v.findViewById(R.id.info_permission_wide);
        this.referWideView = (TextView) v.findViewById(R.id.info_refer_wide);
        this.phoneTagWideView = (CellTextView) v.findViewById(R.id.info_phone_tag_wide);
        this.lbsWideView = (TextView) v.findViewById(R.id.info_lbs_wide);
        this.qzoneDescWideView = (TextView) v.findViewById(R.id.info_qzone_desc_wide);
        this.shootAddrWideView = (TextView) v.findViewById(R.id.info_shoot_addr_wide);
        this.deleteView = (TextView) v.findViewById(R.id.info_delete);
        this.deleteContainer = v.findViewById(R.id.info_delete_container);
        this.praiseTextView = (TextView) v.findViewById(R.id.info_praise);
        this.praiseButton = v.findViewById(R.id.info_praise_button);
        this.praiseIconView = (ImageView) v.findViewById(R.id.info_praise_icon);
        this.commentButton = (TextView) v.findViewById(R.id.info_comment);
        this.bottomBar = (ViewGroup) v.findViewById(R.id.info_bottombar);
    }

    /**
     * Precondition: data must be non-null, and its getLocalInfo() is dereferenced without a check
     * by the action flag and button code.
     */
    public void bind(BusinessFeedData data, boolean allowQzoneDesc, boolean allowDelete, TextCellLayout.OnCellClickListener dumpListener, View.OnClickListener clickListener) {
        this.feedData = data;
        this.qzoneDescAllowed = allowQzoneDesc;
        this.allowDelete = allowDelete;
        this.cellClickListener = dumpListener;
        this.clickListener = clickListener;
        // Both action listeners are set here and again in the update methods, so they are attached
        // even when the button ends up hidden.
        this.commentButton.setOnClickListener(this.clickListener);
        this.praiseButton.setOnClickListener(this.clickListener);
        // Order matters: layoutActions reads only the flags that updateFlags has just set from
        // this data.
        updateFlags();
        layoutActions();
    }

    /**
     * Decides whether a row's measured width allows its wide view; returning false here means this
     * class always uses the narrow views, and only an override can pick a wide one.
     */
    protected boolean fitsWidth(int width) {
        return false;
    }

    /**
     * Lays out the top row, which shows at most one of permission, refer or phone tag, since
     * updateTopRowFlags sets at most one of those flags. Returns true only when the wide view was
     * used.
     */
    private boolean layoutPermissionRow(boolean canShowWide) {
        boolean needWide = false;
        // Hide both views of each disabled item first so a previous bind leaves nothing showing.
        if (!this.showPermission) {
            hideView(this.permissionView);
            hideView(this.permissionWideView);
        }
        if (!this.showRefer) {
            hideView(this.referView);
            hideView(this.referWideView);
        }
        if (!this.showPhoneTag) {
            hideView(this.phoneTagView);
            hideView(this.phoneTagWideView);
        }
        if (this.showRefer || this.showPermission || this.showPhoneTag) {
            if (this.showPermission) {
                // permissionInfo is non-null here because showPermission required it in
                // hasPermissionInfo.
                CellPermissionInfo permissionInfo = this.feedData.getPermissionInfo();
                int id = UGCPrivType.getPrivIconRes(permissionInfo.permission_visit);
                Drawable icon = this.context.getResources().getDrawable(id);
                boolean canShowWide2 = fitsWidth(this.feedData.mPermissionViewWidth);
                // Wide needs both the caller's permission and fitsWidth; either being false falls
                // back to the narrow view.
                if (canShowWide && canShowWide2) {
                    needWide = true;
                    this.permissionWideView.setText(permissionInfo.permission_info);
                    this.permissionWideView.setCompoundDrawablesWithIntrinsicBounds(icon, (Drawable) null, (Drawable) null, (Drawable) null);
                    this.permissionWideView.setOnClickListener(this.clickListener);
                    showView(this.permissionWideView);
                    hideView(this.permissionView);
                } else {
                    this.permissionView.setText(permissionInfo.permission_info);
                    this.permissionView.setCompoundDrawablesWithIntrinsicBounds(icon, (Drawable) null, (Drawable) null, (Drawable) null);
                    this.permissionView.setOnClickListener(this.clickListener);
                    showView(this.permissionView);
                    hideView(this.permissionWideView);
                }
            } else if (this.showRefer) {
                CellReferInfo refer = this.feedData.getReferInfo();
                boolean candShowWide3 = fitsWidth(this.feedData.mThirdPartyViewWidth);
                if (canShowWide && candShowWide3) {
                    needWide = true;
                    this.referWideView.setTag(FeedElement.REFER);
                    this.referWideView.setText(refer.appName);
                    this.referWideView.setOnClickListener(this.clickListener);
                    showView(this.referWideView);
                    hideView(this.referView);
                } else {
                    this.referView.setTag(FeedElement.REFER);
                    this.referView.setText(refer.appName);
                    this.referView.setOnClickListener(this.clickListener);
                    showView(this.referView);
                    hideView(this.referWideView);
                }
            } else {
                // Phone tag text also comes from the refer info's appName; this branch runs
                // because hasPhoneTagInfo found the phone tag marker in actionUrl.
                CellReferInfo refer2 = this.feedData.getReferInfo();
                boolean canShowWide4 = fitsWidth(this.feedData.mPhoneTagViewWidth);
                if (canShowWide && canShowWide4) {
                    needWide = true;
                    this.phoneTagWideView.setRichText((CharSequence) refer2.appName);
                    this.phoneTagWideView.setTag(FeedElement.PHONE);
                    this.phoneTagWideView.setOnClickListener(this.clickListener);
                    showView(this.phoneTagWideView);
                    hideView(this.phoneTagView);
                } else {
                    this.phoneTagView.setRichText((CharSequence) refer2.appName);
                    this.phoneTagView.setTag(FeedElement.PHONE);
                    this.phoneTagView.setOnClickListener(this.clickListener);
                    this.phoneTagView.setOnCellClickListener(this.cellClickListener);
                    showView(this.phoneTagView);
                    hideView(this.phoneTagWideView);
                }
            }
        }
        return needWide;
    }

    /**
     * Lays out the location row, showing location when showLbs, else the qzone description only if
     * qzoneDescAllowed; with showQzoneDesc true but not allowed, both description views stay
     * hidden. Returns true only when a wide view was used.
     */
    private boolean layoutLbsRow(boolean canShowWide) {
        boolean needWide = false;
        if (!this.showLbs) {
        }
        // All four views are hidden whatever the flags, and the chosen one is shown again below.
        hideView(this.lbsView);
        hideView(this.lbsWideView);
        if (!this.showQzoneDesc) {
        }
        hideView(this.qzoneDescView);
        hideView(this.qzoneDescWideView);
        if (this.showLbs || this.showQzoneDesc) {
            if (this.showLbs) {
                CellLbsInfo lbs = this.feedData.getLbsInfo();
                String name = lbs.getPoiName();
                String address = lbs.getPoiAddress();
                boolean canShowWide2 = fitsWidth(this.feedData.mSignAddrViewWidth);
                if (canShowWide && canShowWide2) {
                    needWide = true;
                    // Location is styled and tagged as LBS_INFO only when the POI has both name
                    // and address; otherwise the tag is cleared, so the click listener sees a null
                    // tag, and the other color is used.
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(address)) {
                        this.lbsWideView.setTextColor(this.context.getResources().getColor(2131362128));
                        this.lbsWideView.setTag(FeedElement.LBS_INFO);
                    } else {
                        this.lbsWideView.setTag(null);
                        this.lbsWideView.setTextColor(this.context.getResources().getColor(2131362240));
                    }
                    // Text is the location string, which hasLbsInfo required to be non-empty, not
                    // the POI name.
                    this.lbsWideView.setText(this.feedData.getLbsInfo().location);
                    this.lbsWideView.setOnClickListener(this.clickListener);
                    showView(this.lbsWideView);
                    hideView(this.lbsView);
                } else {
                    if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(address)) {
                        this.lbsView.setTextColor(this.context.getResources().getColor(2131362128));
                        this.lbsView.setTag(FeedElement.LBS_INFO);
                    } else {
                        this.lbsView.setTag(null);
                        this.lbsView.setTextColor(this.context.getResources().getColor(2131362240));
                    }
                    this.lbsView.setText(this.feedData.getLbsInfo().location);
                    this.lbsView.setOnClickListener(this.clickListener);
                    showView(this.lbsView);
                    hideView(this.lbsWideView);
                }
            } else if (this.qzoneDescAllowed) {
                boolean canShowWide3 = fitsWidth(this.feedData.mQzoneDescViewWidth);
                if (canShowWide && canShowWide3) {
                    needWide = true;
                    this.qzoneDescWideView.setText(this.feedData.getQZoneDesc());
                    this.qzoneDescWideView.setTag(FeedElement.QZONE_DESCRIPTION);
                    this.qzoneDescWideView.setTextColor(this.context.getResources().getColor(2131362128));
                    this.qzoneDescWideView.setOnClickListener(this.clickListener);
                    showView(this.qzoneDescWideView);
                    hideView(this.qzoneDescView);
                } else {
                    this.qzoneDescView.setText(this.feedData.getQZoneDesc());
                    this.qzoneDescView.setTag(FeedElement.QZONE_DESCRIPTION);
                    this.qzoneDescView.setTextColor(this.context.getResources().getColor(2131362128));
                    this.qzoneDescView.setOnClickListener(this.clickListener);
                    showView(this.qzoneDescView);
                    hideView(this.qzoneDescWideView);
                }
            }
        }
        return needWide;
    }

    /**
     * Lays out the shooting address row; the remark info is non-null with a non-empty geoName
     * whenever showShootAddr is set. Returns true when the wide view was used.
     */
    private boolean layoutShootAddrRow(boolean canShowWide) {
        boolean needWide = false;
        if (!this.showShootAddr) {
            hideView(this.shootAddrView);
            hideView(this.shootAddrWideView);
        } else {
            String shootAddr = this.feedData.getRemarkInfo().geoName;
            boolean canShowWide2 = fitsWidth(this.feedData.mShootAddrViewWidth);
            if (canShowWide && canShowWide2) {
                needWide = true;
                this.shootAddrWideView.setText(shootAddr);
                this.shootAddrWideView.setOnClickListener(this.clickListener);
                showView(this.shootAddrWideView);
                hideView(this.shootAddrView);
            } else {
                this.shootAddrView.setText(shootAddr);
                this.shootAddrView.setOnClickListener(this.clickListener);
                showView(this.shootAddrView);
                hideView(this.shootAddrWideView);
            }
        }
        return needWide;
    }

    /**
     * Shows the actions, then the info rows. With delete shown, the bottom bar is hidden and all
     * rows use narrow views.
     */
    private void layoutActions() {
        if (this.showComment) {
            updateCommentButton();
        } else {
            hideView(this.commentButton);
        }
        if (this.showPraise) {
            updatePraiseButton();
        } else {
            hideView(this.praiseButton);
        }
        if (this.showDelete) {
            showView(this.deleteContainer);
            this.deleteView.setOnClickListener(this.clickListener);
            this.deleteView.setTag(FeedElement.DELFEED);
            hideView(this.bottomBar);
            layoutPermissionRow(false);
            layoutLbsRow(false);
            layoutShootAddrRow(false);
            return;
        }
        hideView(this.deleteContainer);
        showView(this.bottomBar);
        // Only one row may go wide, in priority shooting address, location, permission. Example:
        // shooting address goes wide, needWide is true, layoutLbsRow gets false and returns false,
        // false | true is true, so permission gets false. If neither of the first two goes wide,
        // permission gets true.
        boolean needWide = layoutShootAddrRow(true);
        // layoutLbsRow is the left operand, so it runs on every path; it must, because it also
        // sets that row's visibility.
        if (layoutLbsRow(!needWide) | needWide) {
            layoutPermissionRow(false);
        } else {
            layoutPermissionRow(true);
        }
    }

    /**
     * Fake local items get a disabled button with the disabled color and icon; others are enabled.
     * The icon is swapped only when commentState differs from the wanted state.
     */
    protected void updateCommentButton() {
        showView(this.commentButton);
        this.commentButton.setOnClickListener(this.clickListener);
        this.commentButton.setTag(FeedElement.COMMENT_BUTTON);
        if (this.feedData.getLocalInfo().isFake()) {
            this.commentButton.setEnabled(false);
            this.commentButton.setTextColor(disabledTextColor);
            if (this.commentState != 0) {
                this.commentButton.setCompoundDrawablesWithIntrinsicBounds(disabledCommentIcon, (Drawable) null, (Drawable) null, (Drawable) null);
                this.commentState = 0;
                return;
            }
            return;
        }
        this.commentButton.setEnabled(true);
        this.commentButton.setTextColor(enabledTextColor);
        if (1 != this.commentState) {
            this.commentButton.setCompoundDrawablesWithIntrinsicBounds(commentIcon, (Drawable) null, (Drawable) null, (Drawable) null);
            this.commentState = 1;
        }
    }

    /**
     * Three states: already liked disables the views but keeps the enabled text color and shows
     * the liked icon and label; a fake local item disables them with the disabled color and icon;
     * otherwise they are enabled. Liked is checked first, so a liked fake item shows as liked.
     */
    protected void updatePraiseButton() {
        showView(this.praiseButton);
        this.praiseButton.setOnClickListener(this.clickListener);
        this.praiseTextView.setOnClickListener(this.clickListener);
        this.praiseIconView.setOnClickListener(this.clickListener);
        // All three views carry the same tag, so a click on any of them is handled alike by the
        // shared listener.
        this.praiseButton.setTag(FeedElement.PRAISE_BUTTON);
        this.praiseTextView.setTag(FeedElement.PRAISE_BUTTON);
        this.praiseIconView.setTag(FeedElement.PRAISE_BUTTON);
        if (this.feedData.getLikeInfo().liked) {
            this.praiseButton.setEnabled(false);
            this.praiseIconView.setEnabled(false);
            this.praiseTextView.setEnabled(false);
            this.praiseTextView.setTextColor(enabledTextColor);
            if (this.praiseState != 0) {
                this.praiseIconView.setImageDrawable(likedIcon);
                this.praiseState = 0;
            }
            // Text is compared before setting so rebinding skips a redundant setText.
            if (!this.praiseTextView.getText().equals("已赞")) {
                this.praiseTextView.setText("已赞");
                return;
            }
            return;
        }
        if (this.feedData.getLocalInfo().isFake()) {
            this.praiseButton.setEnabled(false);
            this.praiseIconView.setEnabled(false);
            this.praiseTextView.setEnabled(false);
            this.praiseTextView.setTextColor(disabledTextColor);
            if (1 != this.praiseState) {
                this.praiseIconView.setImageDrawable(disabledPraiseIcon);
                this.praiseState = 1;
            }
        } else {
            this.praiseButton.setEnabled(true);
            this.praiseIconView.setEnabled(true);
            this.praiseTextView.setEnabled(true);
            this.praiseTextView.setTextColor(enabledTextColor);
            if (2 != this.praiseState) {
                this.praiseIconView.setImageDrawable(praiseIcon);
                this.praiseState = 2;
            }
        }
        // The disabled and enabled states share the same default label.
        if (!this.praiseTextView.getText().equals("赞")) {
            this.praiseTextView.setText("赞");
        }
    }

    /**
     * Order is required: updateShootAddrFlag must run before updateLbsFlags, because hasLbsInfo
     * returns false whenever showShootAddr is set.
     */
    private void updateFlags() {
        updateTopRowFlags();
        updateShootAddrFlag();
        updateLbsFlags();
        updateActionFlags();
    }

    /**
     * Permission takes precedence over refer, refer over phone tag, so at most one of the three
     * flags ends true. Example: no permission text and a refer actionUrl containing the phone tag
     * marker gives showRefer false, then showPhoneTag true.
     */
    private void updateTopRowFlags() {
        this.showPermission = false;
        this.showRefer = false;
        this.showPhoneTag = false;
        this.showPermission = hasPermissionInfo();
        if (!this.showPermission) {
            this.showRefer = hasReferInfo();
        }
        if (!this.showRefer && !this.showPermission) {
            this.showPhoneTag = hasPhoneTagInfo();
        }
    }

    private boolean hasPermissionInfo() {
        CellPermissionInfo permissionInfo = this.feedData.getPermissionInfo();
        return (permissionInfo == null || TextUtils.isEmpty(permissionInfo.permission_info)) ? false : true;
    }

    /**
     * Refer and phone tag split the same refer info by whether actionUrl contains the marker, so
     * for a given refer info at most one of them is true.
     */
    private boolean hasReferInfo() {
        CellReferInfo referInfo = this.feedData.getReferInfo();
        return (referInfo == null || TextUtils.isEmpty(referInfo.appName) || TextUtils.isEmpty(referInfo.appName) || TextUtils.isEmpty(referInfo.actionUrl) || referInfo.actionUrl.contains("setphonetag")) ? false : true;
    }

    private boolean hasPhoneTagInfo() {
        CellReferInfo referInfo = this.feedData.getReferInfo();
        return (referInfo == null || TextUtils.isEmpty(referInfo.appName) || TextUtils.isEmpty(referInfo.actionUrl) || !referInfo.actionUrl.contains("setphonetag")) ? false : true;
    }

    private void updateLbsFlags() {
        this.showLbs = false;
        this.showQzoneDesc = false;
        this.showLbs = hasLbsInfo();
        if (!this.showLbs) {
            // The description is a fallback, shown only when there is no location and its text is
            // non-empty.
            this.showQzoneDesc = !(!TextUtils.isEmpty(this.feedData.getQZoneDesc())) ? false : true;
        }
    }

    /**
     * Location is suppressed while a shooting address is shown, so the two never appear together.
     */
    private boolean hasLbsInfo() {
        boolean z = false;
        CellLbsInfo lbs = this.feedData.getLbsInfo();
        if (!this.showShootAddr) {
            if (lbs != null && !TextUtils.isEmpty(lbs.location)) {
                z = true;
            }
            return z;
        }
        return false;
    }

    /**
     * A shooting address needs a remark info with a non-empty geoName.
     */
    private void updateShootAddrFlag() {
        CellRemarkInfo remarkInfo = this.feedData.getRemarkInfo();
        if (remarkInfo != null && !TextUtils.isEmpty(remarkInfo.geoName)) {
            this.showShootAddr = true;
        } else {
            this.showShootAddr = false;
        }
    }

    private void updateActionFlags() {
        // Delete needs both bit 1 of the permission flags and the caller's allowDelete.
        // A missing permission info means no delete, as in hasPermissionInfo.
        this.showDelete = this.feedData.getPermissionInfo() != null && (this.feedData.getPermissionInfo().permission_mask & 1) == 1 && this.allowDelete;
        // Praise and comment visibility come straight from the local info, independent of the
        // other flags.
        this.showPraise = this.feedData.getLocalInfo().canLike();
        this.showComment = this.feedData.getLocalInfo().operateFlag0;
    }

    /**
     * Shows the liked icon and label immediately, then animates the icon. The listener receives
     * this builder and the callback for when the animation ends. praiseState is set to liked here.
     */
    public void playLikeAnimation(FeedLikeAnimationCallback callback) {
        this.praiseIconView.setImageDrawable(likedIcon);
        // Setting praiseState to liked here means a later updatePraiseButton for liked data keeps
        // this icon instead of setting it again.
        this.praiseState = 0;
        this.praiseTextView.setText("已赞");
        Animation animation = AnimationUtils.loadAnimation(this.context, 2130968694);
        animation.setAnimationListener(new LikeAnimationListener(this, callback));
        this.praiseIconView.startAnimation(animation);
    }

    /**
     * Visibility is set only when it differs, and null views are ignored.
     */
    protected void hideView(View v) {
        if (v != null && v.getVisibility() != View.GONE) {
            v.setVisibility(View.GONE);
        }
    }

    protected void showView(View v) {
        if (v != null && v.getVisibility() != View.VISIBLE) {
            v.setVisibility(View.VISIBLE);
        }
    }

/**
 * Callback handed to the listener built in playLikeAnimation, with one method for the end of the
 * like animation.
 */
public interface FeedLikeAnimationCallback {
    void onLikeAnimationEnd();
}
}
