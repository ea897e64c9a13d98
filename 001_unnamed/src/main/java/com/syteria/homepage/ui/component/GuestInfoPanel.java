/*
 * Shows what a visitor sees on a profile page that may be closed to them. When the panel is
 * enabled, initView inflates one layout, puts a cover container in it and builds a BriefInfoPanel
 * (with showAvatar false) and a SummaryInfoPanel on that same view. It then wires its own rows and
 * buttons to listener objects constructed with this panel. setUserInfo uses the user's
 * relationship code to decide which notice, reply, delete, status and question parts appear. Three
 * question slots hold indexes into the user's question list, and listeners and delayed tasks read
 * and change them through the static accessors. The expanded flag is shared by toggleExpanded,
 * setUserInfo and collapseIfExpanded.
 */
package com.syteria.homepage.ui.component;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.common.activities.base.QZoneBaseFeedActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.proxy.covercomponent.CoverComponentProxy;
import com.syteria.proxy.covercomponent.adapter.CoverResAdapter;
import com.syteria.proxy.covercomponent.ui.IQZoneCoverContainer;
import com.syteria.util.ToolUtils;

import common.config.service.QzoneConfig;

import mqq.app.MobileQQ;

import unnamed.GuestInfoSwapClickListener;
import unnamed.GuestInfoHideInputTask;
import unnamed.GuestInfoShowInputTask;
import unnamed.GuestInfoToggleClickListener;
import unnamed.GuestInfoClickListener;
import unnamed.SecurityAnswerClickListener;
import unnamed.GuestInfoTextSubmitClickListener;
import unnamed.GuestInfoPlainClickListener;
import unnamed.GuestInfoTextClickListener;
import unnamed.GuestInfoTextEventClickListener;
import unnamed.GuestInfoRefreshClickListener;

public class GuestInfoPanel extends UserInfoPanel {
    private static final String TAG = "GuestInfoPanel";
    public static final String QUESTION = "question";
    public static final String ANSWER = "answer";
    private View panelView;
    private SummaryInfoPanel summaryPanel;
    private BriefInfoPanel briefPanel;
    private BusinessUserInfoData userInfo;

    /**
     * When true, collapseRow (and expandRow, with more than two questions) is shown and
     * expandedRow and collapseText are hidden. toggleExpanded flips the flag only after changing
     * those views.
     */
    private boolean expanded;

    /**
     * These are indexes into userInfo.questionList. initQuestions sets currentQuestionIndex to 0
     * for firstQuestionText. With three or more questions it sets firstQuestionIndex to 1
     * (secondQuestionText) and thirdQuestionIndex to 2 (nextQuestionText). With exactly two
     * questions it sets them to 0 and 1.
     */
    private int firstQuestionIndex;
    private int currentQuestionIndex;
    private int thirdQuestionIndex;

    /**
     * Each of these listener instances serves two views: editClickListener handles editButton and
     * cancelText, and shareClickListener handles submitText and replyLink.
     */
    View.OnClickListener editClickListener = new GuestInfoTextSubmitClickListener(this);
    View.OnClickListener shareClickListener = new GuestInfoTextClickListener(this);
    /**
     * Set on deleteText and deleteContainer. setDeleted(true) removes it from both.
     */
    private View.OnClickListener deleteClickListener = new GuestInfoPlainClickListener(this);
    View.OnClickListener submitClickListener = new GuestInfoTextEventClickListener(this);
    /**
     * Built with the no-argument constructor, which binds to the constructing thread's looper and
     * throws if that thread has none. The 50 ms tasks below run on that thread.
     */
    private Handler handler = new Handler();
    private TextView shareText;
    private TextView editButton;
    private TextView submitText;
    private TextView collapseText;
    private TextView moreText;
    private TextView nextQuestionText;
    private TextView secondQuestionText;
    private TextView firstQuestionText;
    private ImageView expandButton;
    private View collapseRow;
    private View expandRow;
    private View expandedRow;
    private View questionRow;
    private EditText answerEdit;
    private TextView cancelText;
    private TextView replyLink;
    private ViewGroup deleteContainer;
    private LinearLayout answerLayout;
    private TextView deleteText;
    private TextView hintText;
    private TextView noticeText;
    private TextView statusText;
    private View contentView;
    private View noteSection;
    private View secondarySection;
    private ImageView infoIcon;
    /**
     * When true the delete views are made VISIBLE, and when false GONE. initView sets it from the
     * ForbidShowDeleteVisitor setting: any non-zero value, including the default of 1, makes it
     * true.
     */
    private boolean forbidShowDelete;
    /**
     * Stays null until initView runs on an enabled panel.
     */
    IQZoneCoverContainer coverContainer;

    @Override
    public void setListener(UserInfoPanel.UserInfoListener listener)
    {
        super.setListener(listener);
        // The sub-panels exist only after initView, so a listener set earlier reaches only this
        // panel.
        if (this.briefPanel != null) {
            this.briefPanel.setListener(listener);
        }
        if (this.summaryPanel != null) {
            this.summaryPanel.setListener(listener);
        }
    }

    public IQZoneCoverContainer getCoverContainer() {
        return this.coverContainer;
    }

    private String getCurrentQuestionText() {
        return getQuestionText(this.currentQuestionIndex);
    }

    /**
     * Returns null when there is no user info, no question list or the index is out of range. For
     * example, with two questions, index 2 returns null.
     */
    private String getQuestionText(int index) {
        String questionText = null;
        if ((this.userInfo != null) && (this.userInfo.questionList != null) && (index >= 0) && (index < this.userInfo.questionList.size())) {
            questionText = this.userInfo.questionList.get(index);
        }
        return questionText;
    }

    /**
     * Counts as 0 when there is no user info or no question list.
     */
    private int getQuestionCount() {
        int count = 0;
        if ((this.userInfo != null) && (this.userInfo.questionList != null)) {
            count = this.userInfo.questionList.size();
        }
        return count;
    }
    public GuestInfoPanel(Context context,long uin) {
        super(context,uin);
        if(NotDoVerifyClasses.sForceLoadMobileQQ)
        {
            MobileQQ.class.getName();
        }
    }


    /**
     * Null unless initView ran while the panel was enabled.
     */
    public View getPanelView() {
        return this.panelView;
    }

    /**
     * Switches both delete labels between the "record deleted" and "delete visit record" texts.
     * While deleted, both views have no click listener, so no further delete clicks reach
     * deleteClickListener.
     */
    public void setDeleted(boolean isDeleted) {
        if (this.deleteText != null) {
            this.deleteText.setText(isDeleted ? "已删除本次记录" : "删除访问记录");
            this.deleteText.setOnClickListener(isDeleted ? null : this.deleteClickListener);
        }
        if (this.panelView != null) {
            TextView textview = (TextView)this.panelView.findViewById(2131369686);
            // The container's listener changes only when the inner label is found as well.
            if ((textview != null) && (this.deleteContainer != null)) {
                textview.setText(isDeleted ? "已删除本次记录" : "删除访问记录");
                this.deleteContainer.setOnClickListener(isDeleted ? null : this.deleteClickListener);
            }
        }
    }

    @Override
    public void initView(View rootview, Activity activity) {

        // When disabled, no view is inflated and every view field stays null. setUserInfo also
        // checks isEnabled, so it does nothing either.
        if(isEnabled()){
            // Inflated without a parent, so it is not attached here. The host gets it through
            // getPanelView.
            this.panelView = LayoutInflater.from(context).inflate(2130904873, null);
            FrameLayout fl = (FrameLayout)this.panelView.findViewById(2131369666);
            // The cover starts empty. A feed activity is also given the container so it can set
            // the cover later.
            this.coverContainer = CoverComponentProxy.instance.getUiInterface().createCoverContainer(context, fl, CoverResAdapter.getInstance());
            this.coverContainer.setEmptyCover();
            if ((activity != null) && ((activity instanceof QZoneBaseFeedActivity))) {
                ((QZoneBaseFeedActivity)activity).setCoverContainer(this.coverContainer);
            }
            // Both sub-panels bind to views inside this same panelView. attachView casts the
            // activity, so it must be a QzoneHomePageBaseActivity here.
            this.briefPanel = new BriefInfoPanel(this.context,this.userId,false);
            this.briefPanel.attachView(this.panelView,activity);
            // initSummaryPanel
            this.summaryPanel = new SummaryInfoPanel(this.context, this.userId);
            this.summaryPanel.initView(this.panelView, activity);

            this.statusText = ((TextView)this.panelView.findViewById(2131369680));
            this.noticeText = ((TextView)this.panelView.findViewById(2131369671));
            this.contentView = this.panelView.findViewById(2131369669);
            this.noteSection = this.panelView.findViewById(2131369670);
            this.firstQuestionText = ((TextView)this.panelView.findViewById(2131369691));
            this.answerEdit = ((EditText)this.panelView.findViewById(2131369700));
            this.secondarySection = this.panelView.findViewById(2131369679);
            this.hintText = ((TextView)this.panelView.findViewById(2131369682));
            this.questionRow = this.panelView.findViewById(2131369688);
            this.expandRow = this.panelView.findViewById(2131369692);
            this.collapseRow = this.panelView.findViewById(2131369695);
            this.expandedRow = this.panelView.findViewById(2131369698);
            this.secondQuestionText = ((TextView)this.panelView.findViewById(2131369694));
            this.nextQuestionText = ((TextView)this.panelView.findViewById(2131369697));
            this.expandButton = ((ImageView)this.panelView.findViewById(2131369690));

            // This must follow the question view lookups above. Before any user info is set, the
            // count is 0, so the expand button is hidden and questionRow gets no listener.
            initQuestions();
            this.editButton = ((TextView)this.panelView.findViewById(2131369675));
            this.editButton.setOnClickListener(this.editClickListener);

            this.shareText = ((TextView)this.panelView.findViewById(2131369676));

            this.submitText = ((TextView)this.panelView.findViewById(2131369677));
            this.submitText.setOnClickListener(this.shareClickListener);

            // The default of 1 applies when the setting is absent, and it turns the delete views
            // on.
            this.forbidShowDelete = (0 != QzoneConfig.getInstance().getConfig("QZoneSetting", "ForbidShowDeleteVisitor", 1));
            this.deleteText = ((TextView)this.panelView.findViewById(2131369678));
            this.deleteText.setOnClickListener(this.deleteClickListener);
            this.deleteText.setVisibility(this.forbidShowDelete ? View.VISIBLE : View.GONE);

            // expandRow and collapseRow each get their own listener, built with this panel.
            this.expandRow.setOnClickListener(new GuestInfoSwapClickListener(this));

            this.collapseRow.setOnClickListener(new GuestInfoToggleClickListener(this));

            this.cancelText = ((TextView)this.panelView.findViewById(2131369683));
            this.cancelText.setOnClickListener(this.editClickListener);

            this.replyLink = ((TextView)this.panelView.findViewById(2131369684));
            this.replyLink.setOnClickListener(this.shareClickListener);

            this.deleteContainer = ((ViewGroup)this.panelView.findViewById(2131369685));
            this.deleteContainer.setOnClickListener(this.deleteClickListener);
            // Uses the same flag as deleteText, and setUserInfo later recomputes the container's
            // visibility for each relationship.
            this.deleteContainer.setVisibility(this.forbidShowDelete ? View.VISIBLE : View.GONE);

            this.moreText = ((TextView)this.panelView.findViewById(2131369687));
            this.moreText.setOnClickListener(new GuestInfoClickListener(this));

            this.collapseText = ((TextView)this.panelView.findViewById(2131369673));
            this.collapseText.setOnClickListener(new SecurityAnswerClickListener(this));

            this.answerLayout = ((LinearLayout)this.panelView.findViewById(2131369674));

            this.infoIcon = ((ImageView)this.panelView.findViewById(2131369681));
        }
    }

    private void initQuestions() {
        // Three questions [a, b, c] fill the slots with a, b and c. Two questions [a, b] set the
        // first slot to a and the next slot to b, and secondQuestionText keeps its earlier text.
        // With one question only the first slot is set. With none, neither the text nor
        // currentQuestionIndex changes.
        if (getQuestionCount() > 0)
        {
            this.currentQuestionIndex = 0;
            String text = getQuestionText(this.currentQuestionIndex);
            this.firstQuestionText.setText(text);
        }
        if (getQuestionCount() > 1)
        {
            this.expandButton.setVisibility(View.VISIBLE);
            if (getQuestionCount() > 2)
            {
                this.firstQuestionIndex = 1;
                this.thirdQuestionIndex = 2;
                this.secondQuestionText.setText(getQuestionText(this.firstQuestionIndex));
                this.nextQuestionText.setText(getQuestionText(this.thirdQuestionIndex));

            } else {
                this.firstQuestionIndex = 0;
                this.thirdQuestionIndex = 1;

                this.nextQuestionText.setText(getQuestionText(this.thirdQuestionIndex));
            }
            this.questionRow.setOnClickListener(new GuestInfoRefreshClickListener(this));

        } else {
            // With fewer than two questions, firstQuestionIndex and thirdQuestionIndex keep their
            // earlier values.
            this.expandButton.setVisibility(View.GONE);
            this.questionRow.setOnClickListener(null);
        }
    }

    // Static forwarders for the panel's click listeners and input tasks.
    public static EditText getAnswerEdit(GuestInfoPanel panel) {
        return panel.answerEdit;
    }

    public static int getCurrentQuestionIndex(GuestInfoPanel panel) {
        return panel.currentQuestionIndex;
    }

    /**
     * The setters return the value they store and do not check it against the list.
     * getQuestionText returns null for an index out of range.
     */
    public static int setCurrentQuestionIndex(GuestInfoPanel panel, int index) {
        panel.currentQuestionIndex = index;
        return index;
    }

    public static int getFirstQuestionIndex(GuestInfoPanel panel) {
        return panel.firstQuestionIndex;
    }

    public static int setFirstQuestionIndex(GuestInfoPanel panel, int index) {
        panel.firstQuestionIndex = index;
        return index;
    }

    public static int getThirdQuestionIndex(GuestInfoPanel panel) {
        return panel.thirdQuestionIndex;
    }

    public static int setThirdQuestionIndex(GuestInfoPanel panel, int index) {
        panel.thirdQuestionIndex = index;
        return index;
    }

    public static TextView getFirstQuestionText(GuestInfoPanel panel) {
        return panel.firstQuestionText;
    }

    public static TextView getSecondQuestionText(GuestInfoPanel panel) {
        return panel.secondQuestionText;
    }

    public static TextView getNextQuestionText(GuestInfoPanel panel) {
        return panel.nextQuestionText;
    }

    /** The question text at index, or null when the user info has no such question. */
    public static String getQuestionFor(GuestInfoPanel panel, int index) {
        return panel.getQuestionText(index);
    }

    /** The question the visitor is answering now. */
    public static String currentQuestionFor(GuestInfoPanel panel) {
        return panel.getCurrentQuestionText();
    }

    /** Lets the refresh click listener open or fold the guest info. */
    public static void toggleExpansion(GuestInfoPanel panel)
    {
        // Only flips the state; this forwarder does not check the question count.
        panel.toggleExpanded();
    }

    private void toggleExpanded()
    {
        // If the flag is true, expandRow and collapseRow are hidden, expandedRow and collapseText
        // are shown, the flag becomes false and the delayed task is posted. If it is false,
        // collapseRow is shown (plus expandRow with more than two questions), expandedRow and
        // collapseText are hidden, the flag becomes true and nothing is posted.
        if (this.expanded)
        {
            // The expand button's background alternates between two drawables.
            this.expandButton.setBackgroundResource(2130842531);
            if (this.expandRow.getVisibility() == View.VISIBLE) {
                this.expandRow.setVisibility(View.GONE);
            }
            if (this.collapseRow.getVisibility() == View.VISIBLE) {
                this.collapseRow.setVisibility(View.GONE);
            }
            this.expandedRow.setVisibility(View.VISIBLE);
            this.collapseText.setVisibility(View.VISIBLE);
        } else {
            this.expandButton.setBackgroundResource(2130842532);
            if (getQuestionCount() > 2) {
                this.expandRow.setVisibility(View.VISIBLE);
            }
            this.collapseRow.setVisibility(View.VISIBLE);
            this.expandedRow.setVisibility(View.GONE);
            this.collapseText.setVisibility(View.GONE);
        }
        this.expanded = (!this.expanded);
        // The delayed task is posted only after a change from true to false.
        if (!this.expanded) {
            scheduleLayoutRefresh();
        }
    }

    public void hideContent() {
        // Requires an enabled panel after initView, since summaryPanel and contentView are used
        // unchecked.
        this.summaryPanel.hideContent();
        this.contentView.setVisibility(View.GONE);
    }

    @Override
    public void setUserInfo(BusinessUserInfoData info) {

        boolean showStatus = false;
        boolean showIcon = false;
        boolean showMore = false;
        boolean showDelete = false;
        boolean showReply = false;
        boolean showNote = false;
        boolean showContent = false;
        boolean isVip = false;
        if(isEnabled()){
            if (info == null) {
                // A null info hides the whole panel and keeps the previous userInfo.
                this.panelView.setVisibility(View.GONE);
            } else {
                // The brief panel gets the info before this panel stores it.
                if (this.briefPanel != null) {
                    this.briefPanel.setUserInfo(info);
                }
                int relationShip = info.relationShip;
                this.userInfo = info;
                // toggleExpanded resets the flag to false and posts the delayed task.
                // initQuestions then reads the new list, so the indexes match the new info.
                if (this.expanded) {
                    toggleExpanded();
                }
                initQuestions();
                // The panel is made visible first, so the GONE set for codes 1 and 2 below wins.
                this.panelView.setVisibility(View.VISIBLE);

                // each relation decides which parts of the content area are shown
                switch(relationShip)
                {
                    // Codes 0 and 5 show the permission hint, reply link, delete area and info
                    // icon. Code 5 also sets isVip.
                    case 0:
                    case 5:
                        if(relationShip == 5){
                            isVip = true;
                        }
                        this.hintText.setText("主人设置了权限，你可以");
                        showReply = true;
                        showDelete = true;
                        showIcon = true;
                        showContent = true;
                        break;
                    // Codes 1 and 2 hide the panel. showContent stays false, so contentView also
                    // becomes INVISIBLE below.
                    case 2:
                        this.panelView.setVisibility(View.GONE);
                        break;
                    case 1:
                        this.panelView.setVisibility(View.GONE);
                        break;
                    // Same parts as 0 and 5, and replyLink is also made focusable.
                    case 3:
                        this.hintText.setText("主人设置了权限，你可以");
                        this.replyLink.setFocusable(true);
                        showIcon = true;
                        showDelete = true;
                        showReply = true;
                        showContent = true;
                        break;
                    // Codes 4 and 6 show the answer area inside noteSection. Nothing in this
                    // method hides answerLayout, submitText, editButton or shareText again, so a
                    // later call with another code leaves them visible.
                    case 4:
                        //question
                        this.noticeText.setText("主人设置了权限，答对问题后可访问");
                        this.answerLayout.setVisibility(View.VISIBLE);
                        this.submitText.setVisibility(View.VISIBLE);
                        showNote = true;
                        showContent = true;
                        break;
                    case 6:
                        this.noticeText.setText("该空间设置为回答问题可见");
                        this.answerLayout.setVisibility(View.VISIBLE);
                        this.editButton.setVisibility(View.VISIBLE);
                        this.shareText.setVisibility(View.VISIBLE);
                        this.submitText.setVisibility(View.VISIBLE);
                        showNote = true;
                        showContent = true;
                        break;
                    // Codes 7, 8 and 9 show statusText. Only code 7 shows the "more" link, and
                    // code 9 takes its text from info.relationShipMsg.
                    case 7:
                        //unregistered
                        this.statusText.setText("该用户尚未开通空间 ");
                        showMore = true;
                        showContent = true;
                        showStatus = true;
                        break;
                    case 8:
                        //unregistered
                        this.statusText.setText("该用户尚未开通空间");
                        isVip = true;
                        showContent = true;
                        showStatus = true;
                        break;
                    case 9:
                        this.statusText.setText(info.relationShipMsg);
                        showContent = true;
                        showStatus = true;
                        break;
                    // An unknown code shows the content area with every optional part hidden.
                    default:
                        showContent = true;
                        break;
                }
                if(info.isCertification){
                    isVip = false;
                }
                if (showContent) {
                    this.contentView.setVisibility(View.VISIBLE);
                    // noteSection and secondarySection never show together. The question codes 4
                    // and 6 use the first, and all other codes use the second.
                    if (showNote) {
                        this.noteSection.setVisibility(View.VISIBLE);
                        this.secondarySection.setVisibility(View.GONE);
                    } else {
                        this.noteSection.setVisibility(View.GONE);
                        this.secondarySection.setVisibility(View.VISIBLE);
                    }

                    // cancelText is hidden for every relationship.
                    this.cancelText.setVisibility(View.GONE);
                    if (showReply)
                    {
                        this.replyLink.setVisibility(View.VISIBLE);
                        this.hintText.setVisibility(View.VISIBLE);
                    } else {
                        this.replyLink.setVisibility(View.GONE);
                        this.hintText.setVisibility(View.GONE);
                    }
                    if (showDelete)
                    {
                        // The delete area needs both showDelete and forbidShowDelete. For example,
                        // code 0 with the setting at 1 shows it, while code 4 hides it.
                        this.deleteContainer.setVisibility(this.forbidShowDelete ? View.VISIBLE : View.GONE);
                    } else {
                        this.deleteContainer.setVisibility(View.GONE);
                    }
                    if (showMore) {
                        this.moreText.setVisibility(View.VISIBLE);
                    } else {
                        this.moreText.setVisibility(View.GONE);
                    }
                    if (showIcon) {
                        this.infoIcon.setVisibility(View.VISIBLE);
                    } else {
                        this.infoIcon.setVisibility(View.GONE);
                    }
                    if (showStatus) {
                        this.statusText.setVisibility(View.VISIBLE);
                    } else {
                        this.statusText.setVisibility(View.GONE);
                    }
                } else {
                    // Only codes 1 and 2 reach this branch, and the panel itself is already GONE
                    // there.
                    this.contentView.setVisibility(View.INVISIBLE);
                }
                // Each new info restores the delete labels and listeners, even after an earlier
                // setDeleted(true).
                setDeleted(false);
            }
        }
    }

    public void scrollToAnswer()
    {
        // Posts a GuestInfoHideInputTask to run on the handler's thread 50 ms later.
        this.handler.postDelayed(new GuestInfoHideInputTask(this), 50L);
    }

    public void hideKeyboard() {
        ToolUtils.hideSoftInput(this.context, this.answerEdit);
    }

    public void scheduleLayoutRefresh() {
        // Posts a GuestInfoShowInputTask to run on the handler's thread 50 ms later.
        // toggleExpanded calls this after changing from true to false.
        this.handler.postDelayed(new GuestInfoShowInputTask(this), 50L);
    }

    public boolean collapseIfExpanded() {
        boolean isCollapsed = false;
        // Acts only with more than one question and the flag true, and returns whether it toggled.
        // For example, one question with the flag true returns false and changes nothing.
        if ((getQuestionCount() > 1) && (this.expanded))
        {
            toggleExpanded();
            isCollapsed = true;
        }
        return isCollapsed;
    }

    /**
     * The visitor's answer was accepted: the typed answer is cleared, the keyboard closes and the
     * question list folds.
     */
    public void onVerifySucceeded()
    {
        // The keyboard is hidden only when answerEdit exists, but the question list folds either
        // way.
        if (this.answerEdit != null) {
            this.answerEdit.setText("");
            hideKeyboard();
        }
        collapseIfExpanded();
    }

    public void requestAnswerFocus()
    {
        // Does nothing before initView has found the answer field.
        if (this.answerEdit != null) {
            this.answerEdit.requestFocus();
        }
    }
}
