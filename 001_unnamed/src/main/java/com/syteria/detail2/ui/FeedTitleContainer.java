/*
 * Builds the header row of a feed item. The row holds an avatar, a vertical block with the
 * poster's name and a time/description line, and a trailing action view that is either a reply
 * text button or an icon. Badge, VIP, sweet-VIP and medal icons are drawn beside the name. getView
 * calls setupHeader, which fills the row left to right through addAvatar, setupContent and
 * createActionView. Each child view is created once, kept in a field and rebound from feedData on
 * every later getView, so a container can be reused for another feed. Views that do not apply to
 * the current feed are hidden or detached rather than discarded.
 */
package com.syteria.detail2.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail2.controller.BusinessRequestController;
import com.syteria.widget.util.DateUtil;
import com.syteria.proxy.feedcomponent.FeedConst;
import com.syteria.proxy.feedcomponent.adapter.FeedEnv;
import com.syteria.proxy.feedcomponent.adapter.FeedResources;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.adapter.text.TextCellLayout;
import com.syteria.proxy.feedcomponent.adapter.text.UserNameCell;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.UserMedal;
import com.syteria.vip.QZoneMedalUtils;
import com.syteria.widget.AvatarImageView;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.mobileqq.utils.ViewUtils;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

import unnamed.FeedTitleActionClickListener;
import unnamed.FeedTitleCellClickListener;
import unnamed.FeedTitleSideDrawableClickListener;
import unnamed.FeedTitleImageLoadListener;
import unnamed.FeedTitleClickListener;
import unnamed.FeedTitleCommentClickListener;
import unnamed.FeedTitleUrlClickListener;
import android.view.Gravity;
import android.util.TypedValue;

public class FeedTitleContainer extends AbstractFeedElement {
    /**
     * Tags passed with each icon to CellTextView.addSideDrawable, one for each kind of icon added
     * beside the name.
     */
    private static final int BADGE_DRAWABLE_TYPE = 111;
    private static final int MEDAL_DRAWABLE_TYPE = 101;
    private static final int SWEET_VIP_DRAWABLE_TYPE = 110;
    private static final int VIP_DRAWABLE_TYPE = 100;
    private AvatarImageView avatarView;
    private CellTextView descView;
    private CellTextView nameView;
    private CellTextView timeView;
    private ImageView actionIcon;
    private LinearLayout contentLayout;
    private LinearLayout footerLayout;
    private LinearLayout headerLayout;
    private TextView replyButton;
    /**
     * Listener created once per container and handed to the name view on every rebind.
     */
    private TextCellLayout.OnCellClickListener nameClickListener = new FeedTitleCellClickListener(this);

    TextCellLayout.OnSideDrawableClickListener sideDrawableClickListener = new FeedTitleSideDrawableClickListener(this);

    public FeedTitleContainer(Context context) {
        this(context, -1);
        // class reference kept for the Dalvik verifier workaround
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    public FeedTitleContainer(Context context, int position) {
        super(context, position);
    }

    /**
     * Rebuilds the header in place. On the first build the order of the three adds puts the
     * avatar, the content block and the action view from left to right; later calls find those
     * children already attached and only rebind them.
     */
    private void setupHeader() {
        if (this.headerLayout == null)
            this.headerLayout = new LinearLayout(this.context);
        // 0 is LinearLayout.HORIZONTAL.
        this.headerLayout.setOrientation(0);
        this.headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.headerLayout.setPadding(0, 0, 0, ViewUtils.dpToPx(4.0F));
        addAvatar(this.headerLayout);
        setupContent(this.headerLayout);
        View actionView = createActionView();
        // Only one of the reply button and the action icon belongs in the header. Whichever one
        // was chosen for an earlier feed but not for this one is detached here, so a reused
        // container does not show both.
        View staleView = (actionView == this.replyButton) ? this.actionIcon : this.replyButton;
        if ((staleView != null) && (staleView.getParent() == this.headerLayout))
            this.headerLayout.removeView(staleView);
        // An action view that is already attached keeps its place; only a newly chosen one is
        // appended after the content block. Gravity 21 is CENTER_VERTICAL (16) plus RIGHT (5).
        if (actionView.getParent() == null) {
            LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            actionParams.gravity = 21;
            actionParams.rightMargin = ViewUtils.dpToPx(4.0F);
            this.headerLayout.addView(actionView, actionParams);
        }
    }

    private void addAvatar(LinearLayout layout) {
        Resources resources = this.context.getResources();
        // The avatar, its size and its margin are set up only on first use; later calls just
        // rebind it.
        if (this.avatarView == null) {
            this.avatarView = new AvatarImageView(this.context);
            LinearLayout.LayoutParams avatarParams = new LinearLayout.LayoutParams(resources.getDimensionPixelSize(2131232316), resources.getDimensionPixelSize(2131232316));
            avatarParams.rightMargin = resources.getDimensionPixelSize(2131232263);
            layout.addView(this.avatarView, avatarParams);
        }
        this.avatarView.setContentDescription("头像");
        this.avatarView.setFocusableInTouchMode(false);
        this.avatarView.setDuplicateParentStateEnabled(false);
        bindAvatar(this.avatarView, this.feedData.getUser());
    }

    private void bindAvatar(AvatarImageView avatarView, User user) {
        if (user != null) {
            // from selects the avatar source: 0 or 1 load by uin, 2 or 4 load from the logo URL,
            // and any other value calls neither setter.
            switch (user.from) {
                case 0:
                case 1:
                    avatarView.setUin(user.uin);
                    break;
                case 2:
                case 4:
                    avatarView.setAvatarUrl(user.logo);
            }
            setAvatarDescription(user, avatarView);
            avatarView.setOnClickListener(new FeedTitleActionClickListener(this));
        }
    }

    private void bindName(CellTextView nameView, User user) {
        if (user != null) {
            // An empty nickname hides the line, but the view is still rebound, so a reused name
            // view does not keep the previous feed's text.
            nameView.setVisibility(!TextUtils.isEmpty(user.nickName) ? View.VISIBLE : View.GONE);
            nameView.setCellClickable(true);
            UserNameCell nameCell = new UserNameCell(3);
            nameCell.text = user.nickName;
            // The name cell gets its own color when the user has both a positive vipLevel and a
            // nonzero vip flag; otherwise it uses the same color that is then set on the whole
            // view.
            if ((user.vipLevel > 0) && (user.vip != 0)) {
                nameCell.setTextColor(this.context.getResources().getColor(2131296377));
            } else {
                nameCell.setTextColor(this.context.getResources().getColor(2131297115));
            }
            nameView.setText(nameCell);
            nameView.setTextColor(this.context.getResources().getColor(2131297115));
            nameView.setOnCellClickListener(this.nameClickListener);
        }
    }

    private void setupContent(LinearLayout layout) {
        if (this.contentLayout == null) {
            this.contentLayout = new LinearLayout(this.context);
            // Width 0 with weight 1 makes the name/time block take all the width left between the
            // avatar and the action view; -2 is WRAP_CONTENT height.
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(0, -2);
            contentParams.weight = 1.0F;
            layout.addView(this.contentLayout, contentParams);
        }
        // 1 is LinearLayout.VERTICAL, which stacks the name above the time row.
        this.contentLayout.setOrientation(1);
        addNameView(this.contentLayout);
        // Ad feeds get no time row; a footer built for an earlier non-ad feed is hidden instead of
        // removed.
        if (!this.feedData.isAdFeeds())
            addTimeRow(this.contentLayout);
        else if (this.footerLayout != null)
            this.footerLayout.setVisibility(View.GONE);
    }

    private void addNameView(LinearLayout layout) {
        if (this.nameView == null) {
            this.nameView = new CellTextView(this.context);
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(this.nameView, nameParams);
        }
        this.nameView.setMaxLine(1);
        this.nameView.setTextGravity(80);
        this.nameView.setTextSize(ViewUtils.dpToPx(16.0F));
        // Name text is bound before invalidateCells so the cells are recomputed from the current
        // user.
        bindName(this.nameView, this.feedData.getUser());
        this.nameView.invalidateCells();
        this.nameView.setOnSideDrawableClickListener(this.sideDrawableClickListener);
        this.nameView.setDrawablePadding(ViewUtils.dpToPx(8.0F));
        // Icons beside the name are skipped for ad feeds and for advSubtype 1 or 2. Otherwise they
        // are added in badge, VIP, sweet-VIP, medal order, each under its own tag.
        if ((this.feedData.getFeedCommInfo().advSubtype != 1L)
                && (this.feedData.getFeedCommInfo().advSubtype != 2L)
                && !this.feedData.isAdFeeds()) {
            addBadgeIcon();
            addVipDrawable();
            addSweetVipDrawable();
            addMedalDrawable();
        }
    }

    private void addBadgeIcon() {
        User user = this.feedData.getUser();
        if (user != null) {
            Drawable d = FeedEnv.getBadgeDrawable(user);
            if (d != null) {
                // Shifts the icon 4px up while keeping its size: a 20x16 drawable gets bounds
                // (0,-4,20,12).
                d.setBounds(0, -4, d.getIntrinsicWidth(), d.getIntrinsicHeight() - 4);
                this.nameView.addSideDrawable(d, BADGE_DRAWABLE_TYPE);
                FeedEnv.recycleBadgeState();
            }
        }
    }

    private void addVipDrawable() {
        User user = this.feedData.getUser();
        if ((user != null) && (user.vipLevel > 0) && (user.vip != 0)) {
            // Only vip values 1 and 2 get an icon here, and only when vipLevel is above 0.
            if ((user.vip != 1) && (user.vip != 2))
                return;
            Drawable vipDrawable = FeedEnv.getVipIcon(user);
            if (vipDrawable != null)
                if (user.vipLevel == 8) {
                    InsetDrawable drawable = new InsetDrawable(vipDrawable, 0, 0, 0, 4);
                    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    this.nameView.addSideDrawable(drawable, VIP_DRAWABLE_TYPE);
                } else {
                    vipDrawable.setBounds(0, -4, vipDrawable.getIntrinsicWidth(), vipDrawable.getIntrinsicHeight() - 4);
                    this.nameView.addSideDrawable(vipDrawable, VIP_DRAWABLE_TYPE);
                }
        }
    }

    private void addSweetVipDrawable() {
        User user = this.feedData.getUser();
        // isSweetVip is treated as a flag: any nonzero value adds the fixed sweet-VIP drawable
        // from FeedResources.
        if ((user == null) || (user.isSweetVip == 0))
            return;
        Drawable drawable = FeedResources.getDrawable(710);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            this.nameView.addSideDrawable(drawable, SWEET_VIP_DRAWABLE_TYPE);
        }
    }

    private void addMedalDrawable() {
        UserMedal medal = this.feedData.getUser().medal;
        // A medal is drawn only if its type or its state is nonzero. Type 0 uses a drawable from
        // QZoneMedalUtils sized to the fixed medal constants, and type 1 loads picUrl through
        // ImageLoader. Any other type passes this check but adds nothing. For example, type 0 with
        // state 0 skips the whole block.
        if ((medal != null) && ((medal.medalType != 0) || (medal.medalState != 0))) {
            Drawable medalDrawable = null;
            if (medal.medalType == 0) {
                medalDrawable = QZoneMedalUtils.getInstance().getMedalDrawable(medal);
                if (medalDrawable != null) {
                    medalDrawable.setBounds(0, 0, FeedConst.UI.MEDAL_WIDTH, FeedConst.UI.MEDAL_HEIGHT);
                    this.nameView.addSideDrawable(medalDrawable, MEDAL_DRAWABLE_TYPE);
                }

            } else if (medal.medalType == 1) {
                ImageLoader.Options options = ImageLoader.Options.obtain();
                options.mtype = "qzEmod";
                options.tag = "qzEmod";
                // The image-load listener is passed along with the request; the returned drawable
                // is added right away only when it is non-null.
                medalDrawable = ImageLoader.getInstance().loadImage(medal.picUrl, new FeedTitleImageLoadListener(this), options);

                if (medalDrawable != null) {
                    medalDrawable.setBounds(0, 0, medalDrawable.getIntrinsicWidth(), medalDrawable.getIntrinsicHeight());
                    this.nameView.addSideDrawable(medalDrawable, MEDAL_DRAWABLE_TYPE);
                }
            }
        }
    }

    private View createActionView() {
        // The reply button is used when appId is 334 and the signed-in uin equals either the feed
        // user's uin or the controller's ownerUin. Every other feed gets the action icon.
        if ((this.feedData.getFeedCommInfo().appId == 334) && ((
                (this.feedData.getUser().uin == LoginData.getInstance().getUin()) || (BusinessRequestController.getInstance().ownerUin == LoginData.getInstance().getUin())))) {
            if (this.replyButton == null)
                this.replyButton = new TextView(this.context);
            // The button is restyled on each call, so a reused button always has the current icon,
            // text, color and click listener.
            this.replyButton.setCompoundDrawablesWithIntrinsicBounds(this.context.getResources().getDrawable(2130842455), null, null, null);
            this.replyButton.setCompoundDrawablePadding(ViewUtils.dpToPx(6.0F));
            this.replyButton.setGravity(Gravity.RIGHT);
            this.replyButton.setMinWidth(ViewUtils.dpToPx(30.0F));
            this.replyButton.setPadding(ViewUtils.dpToPx(3.0F), 0, 0, 0);
            this.replyButton.setSingleLine();
            this.replyButton.setTextColor(this.context.getResources().getColor(2131297108));
            this.replyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimensionPixelSize(2131232222));
            this.replyButton.setText("回复");
            this.replyButton.setOnClickListener(new FeedTitleClickListener(this));
            return this.replyButton;
        }
        if (this.actionIcon == null)
            this.actionIcon = new ImageView(this.context);
        this.actionIcon.setBackgroundResource(2130842702);
        this.actionIcon.setImageResource(2130842973);
        this.actionIcon.setOnClickListener(new FeedTitleCommentClickListener(this));
        // The icon shows only when bit 0 of permission_mask is set, the feed user is the signed-in
        // user or appId is 422, and appId is not 7035. Otherwise it stays in the header as GONE.
        if (((this.feedData.getPermissionInfo().permission_mask & 1) != 0) && (
                (this.feedData.getUser().uin == LoginData.getInstance().getUin()) || (this.feedData.getFeedCommInfo().appId == 422)) && (this.feedData.getFeedCommInfo().appId != 7035))
            this.actionIcon.setVisibility(View.VISIBLE);
        else
            this.actionIcon.setVisibility(View.GONE);
        return this.actionIcon;
    }

    private boolean hasQzoneDesc() {
        // Decides whether the description view is created and shown in the time row.
        return (this.feedData != null) && (!TextUtils.isEmpty(this.feedData.getUser().qzoneDesc));
    }

    private void bindDescription(CellTextView text) {
        text.setTextSize(ViewUtils.dpToPx(12.0F));
        text.setMaxLine(1);
        text.setRichText((CharSequence) this.feedData.getUser().qzoneDesc);
        text.setTextColor(this.context.getResources().getColor(2131297107));
        text.setOnCellClickListener(new FeedTitleUrlClickListener(this));
    }

    private void addTimeRow(LinearLayout layout) {
        // The time string is recomputed from the feed's time on every call, so a reused row does
        // not show an old time.
        String timeStr = DateUtil.formatTime(this.feedData.getFeedCommInfo().time, true);
        if (this.timeView == null)
            this.timeView = new CellTextView(this.context);
        this.timeView.setTextSize(ViewUtils.dpToPx(12.0F));
        this.timeView.setTextColor(this.context.getResources().getColor(2131297152));
        this.timeView.setText(timeStr);
        // The footer is created and attached to the content block only once. It is made visible
        // again here because setupContent hides it for ad feeds.
        if (this.footerLayout == null) {
            this.footerLayout = new LinearLayout(this.context);
            this.footerLayout.setGravity(Gravity.BOTTOM);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(this.footerLayout, params);
        }
        this.footerLayout.setOrientation(0);
        this.footerLayout.setVisibility(View.VISIBLE);
        // A time view without a parent is added first, which places it to the left of the
        // description.
        if (this.timeView.getParent() == null) {
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.footerLayout.addView(this.timeView, timeParams);
        }
        // The description view is created only once a feed has a qzoneDesc. Width 0 with weight 1
        // and a 10dp left margin gives it the width left after the time. Feeds without a
        // description hide any existing description view.
        if (hasQzoneDesc()) {
            if (this.descView == null) {
                this.descView = new CellTextView(this.context);
                LinearLayout.LayoutParams descParams = new LinearLayout.LayoutParams(0, -2);
                descParams.weight = 1.0F;
                descParams.leftMargin = ViewUtils.dpToPx(10.0F);
                this.footerLayout.addView(this.descView, descParams);
            }
            if (hasQzoneDesc()) {
                bindDescription(this.descView);
                this.descView.setVisibility(View.VISIBLE);
            } else {
                this.descView.setVisibility(View.GONE);
            }
        } else if (this.descView != null) {
            this.descView.setVisibility(View.GONE);
        }
    }

    @Override
    public View getView() {
        // Without feed data no binding happens, and whatever header was built earlier is returned,
        // or null if none was built.
        if (!hasContent()) return (View) this.headerLayout;
        setupHeader();
        return this.headerLayout;
    }

    @Override
    public boolean hasContent() {
        return (this.feedData != null);
    }

    private void setAvatarDescription(User user, View view) {
        if ((user != null) && ((view != null))) {
            // The signed-in user's own avatar gets its label from a string resource; any other
            // user's label is the nickname followed by a fixed suffix.
            if (user.uin == LoginData.getInstance().getUin()) {
                view.setContentDescription(BaseApplication.getContext().getResources().getText(2131564426));
                return;
            }
            view.setContentDescription(user.nickName + "的头像");
        }
    }

    /**
     * Static accessor for the name view, which stays null until the header is first built.
     */
    public static CellTextView getNameView(FeedTitleContainer container) {
        return container.nameView;
    }
}
