/*
 * Builds the avatar header of a profile page. attachView casts the host activity, finds the avatar
 * view in the given root, and chains a facade decorator and then a VIP decorator beneath it. Until
 * attachView has run, the facade, description, badge and refresh calls find null fields and do
 * nothing. Later calls show, hide or sync the facade with the avatar's visibility, set the
 * avatar's accessibility text and switch the special-care badge. A two-button action sheet is
 * built on demand. Static accessors expose the page, the sheet and a stored text to the listener
 * objects built with this panel, and destroy closes the sheet and drops the page.
 */
package com.syteria.homepage.ui.component;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.syteria.component.ActionSheetDialog;
import com.syteria.cover.ui.QzoneAvatarDecorator;
import com.syteria.cover.ui.QzoneFacadeDecorator;
import com.syteria.cover.ui.QzoneVipDecorator;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.homepage.business.service.QZoneUserHomeEntryLogic;
import com.syteria.homepage.ui.activity.QzoneHomePageBaseActivity;
import com.syteria.util.QZLog;
import com.tencent.qphone.base.util.BaseApplication;

import mqq.app.MobileQQ;

import unnamed.BriefInfoClickListener;
import unnamed.BriefInfoActionClickListener;

public class BriefInfoPanel extends UserInfoPanel {
    /**
     * Found in the root passed to attachView. The other methods check it for null, but
     * initDecorators uses it unchecked, so the root must contain this view.
     */
    public QzoneAvatarDecorator avatarDecorator;

    public QzoneFacadeDecorator facadeDecorator;

    public QzoneVipDecorator vipDecorator;
    /**
     * Passed through to bindFull. Only the three-argument constructor can set it to false.
     */
    private boolean showAvatar = true;
    private QzoneHomePageBaseActivity activity;
    /**
     * Holds the dialog from the latest showActionSheet call. destroy dismisses it if it is showing
     * and then clears it.
     */
    private ActionSheetDialog actionSheetDialog;
    private String text;

    /**
     * One listener instance, built with this panel, is shared by both action-sheet buttons.
     */
    private View.OnClickListener clickListener = new BriefInfoActionClickListener(this);

	public BriefInfoPanel(Context context,long uin)
    {
        super(context,uin);
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }

    public BriefInfoPanel(Context context,long uin,boolean showAvatar)
    {
        super(context,uin);
        this.showAvatar = showAvatar;
    }

    @Override
    public void attachView(View rootview,Activity activity)
    {
        // The cast throws ClassCastException unless the host is a QzoneHomePageBaseActivity;
        // bindActivity, by contrast, stores the activity only when it is one.
        this.activity = ((QzoneHomePageBaseActivity)activity);
        this.avatarDecorator = ((QzoneAvatarDecorator)rootview.findViewById(2131369668));
        initDecorators();
    }

    @Override
    public void updateUserInfo(BusinessUserInfoData info)
    {
        // A null info is ignored. Only the special-care flag is read here, and it drives the
        // avatar badge.
        if (info != null)
        {
            setSpecialCare(info.isSpecialCare);
        }
    }

    public void showFacade()
    {
        if (this.facadeDecorator != null)
        {
            this.facadeDecorator.show();
        }
    }

    public void hideFacade()
    {
        if (this.facadeDecorator != null)
        {
            this.facadeDecorator.hide();
        }
    }

    public void resetFacade()
    {
        if (this.facadeDecorator != null)
        {
            this.facadeDecorator.reset();
            this.facadeDecorator.release();
        }
    }

    public void updateFacadeVisibility()
    {
        // Nothing happens until both decorators exist. isShown is true only when the avatar and
        // all its ancestors are visible, so a hidden parent also hides the facade.
        if ((this.facadeDecorator != null) && (this.avatarDecorator != null))
        {
            if (!this.avatarDecorator.isShown()) {
                this.facadeDecorator.hide();
            } else {
                this.facadeDecorator.show();
            }
        }
    }

    public void setAvatarDescription(String nickName)
    {
        if (avatarDecorator != null)
        {
            // An invalid uin gets a fixed description from resources instead of a name.
            if (!QZoneUserHomeEntryLogic.isValidUin(userId))
            {
                this.avatarDecorator.setContentDescription(BaseApplication.getContext().getText(2131564426));
                return;
            }
            // A null or empty nickname falls back to the uin. For userId 12345 with no nickname,
            // the description becomes "12345" followed by the avatar suffix.
            String str = ((nickName == null) || (nickName.length() == 0)) ? String.valueOf(userId) : nickName;
            this.avatarDecorator.setContentDescription(str + "的头像");
        }
    }

    private void initDecorators()
    {
        // The chain is built in order: facade sits inside the avatar and draws through it, then
        // the VIP decorator sits inside the facade. The avatar is bound first: chaining hands each
        // layer the avatar's owner, which the VIP layer reads.
        // showAvatar is false when GuestInfoPanel builds this panel.
        avatarDecorator.bindFull(activity, "" + getUin(), true, showAvatar);
        this.facadeDecorator = new QzoneFacadeDecorator(context);
        this.avatarDecorator.setComponentView(this.facadeDecorator);
        this.facadeDecorator.setDrawableCallBack(this.avatarDecorator);

        this.vipDecorator = new QzoneVipDecorator(context);
        this.facadeDecorator.setComponentView(this.vipDecorator);

        avatarDecorator.notifyUpdateAllResource();

        avatarDecorator.setAvatarClickListener(new BriefInfoClickListener(this));
    }

    public void showActionSheet(int contentId) {
        try {
            // Each call makes a new dialog and replaces the field. Any exception while building or
            // showing it is logged and not rethrown.
            actionSheetDialog = new ActionSheetDialog(activity, 2131492953);
            Button btn = actionSheetDialog.addButtonRes(contentId, 0, clickListener);

            // Both buttons share clickListener, so each gets its own id: 220 for the contentId
            // button and 221 for the second. When addButtonRes returns null, no id is set.
            if (btn != null) {
                btn.setId(220);
            }

            btn = actionSheetDialog.addButtonRes(2131564606, 0, clickListener);
            if (btn != null) {
                btn.setId(221);
            }

            actionSheetDialog.show();
        } catch (Exception e) {
            QZLog.logException(e);
        }
    }


    // Static forwarders for the panel's click listeners.
    public static QzoneHomePageBaseActivity getActivity(BriefInfoPanel panel) {
        return panel.activity;
    }

    /**
     * Returns null before the first showActionSheet call and after destroy.
     */
    public static ActionSheetDialog getActionSheetDialog(BriefInfoPanel panel) {
        return panel.actionSheetDialog;
    }

    /** The nameplate flag the avatar click read from the user's extra info ("1" when set). */
    public static String getText2(BriefInfoPanel panel) {
        return panel.text;
    }

    /**
     * Returns the value it stored, so the caller can assign and use it in one expression.
     */
    public static String setText(BriefInfoPanel panel, String text) {
        panel.text = text;
        return text;
    }

    /** Ties the panel to its hosting page before attachView looks up its views. */
    @Override
    public void bindActivity(Activity activity) {
        super.bindActivity(activity);
        // Any other Activity type leaves the previously stored page in place.
        if (activity instanceof QzoneHomePageBaseActivity) {
            this.activity = (QzoneHomePageBaseActivity) activity;
        }
    }

    /** Closes a sheet still open and lets go of the page. */
    public void destroy() {
        if (actionSheetDialog != null) {
            if (actionSheetDialog.isShowing()) {
                actionSheetDialog.dismiss();
            }
            actionSheetDialog = null;
        }
        activity = null;
    }

    public void refreshAvatar() {
        if (avatarDecorator != null) {
            // Repeats the binding from initDecorators with the current uin and showAvatar, then
            // asks the avatar to reload its resources.
            avatarDecorator.bindFull(activity, String.valueOf(userId), true, this.showAvatar);
            avatarDecorator.notifyUpdateAllResource();
        }
    }

    public void setSpecialCare(boolean isSpecialCare) {
        if (avatarDecorator != null) {
            avatarDecorator.setBadgeVisible(isSpecialCare);
        }
    }

}
