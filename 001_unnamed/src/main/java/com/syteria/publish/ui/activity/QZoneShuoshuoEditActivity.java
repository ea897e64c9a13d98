/*
 * Lets the user edit a post identified by cellId, then submits the new text through the
 * write-operation service singleton's editShuoshuo. The post's text and attachments (pictures,
 * video, music, refer data) arrive as optional Intent extras. onCreate runs readIntentExtras,
 * initViews and showRichContent in that order, because the views depend on the extras and the rich
 * text needs the editor. Incoming text has its [em] tags turned into marker characters, and its
 * mentioned users are copied into mentionedFriends. Outgoing text comes from getContentForSend,
 * which turns each "@name" back into a structured tag and passes the result through
 * EmoWindow.toServerText. An emoticon panel, a divider and a bar are added to the bottom of the
 * root layout at runtime, with their open state kept in emoticonPanelShown.
 */
package com.syteria.publish.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.common.account.LoginData;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.service.QZoneWriteOperationService;
import com.syteria.config.BaseConfig;
import com.syteria.friend.business.model.Friend;
import com.syteria.proxy.feedcomponent.adapter.text.CellTextView;
import com.syteria.proxy.feedcomponent.model.CellIdInfo;
import com.syteria.proxy.feedcomponent.model.CellOperationInfo;
import com.syteria.proxy.feedcomponent.model.CellPictureInfo;
import com.syteria.proxy.feedcomponent.model.CellReferInfo;
import com.syteria.proxy.feedcomponent.model.CellRemarkInfo;
import com.syteria.proxy.feedcomponent.model.MusicInfo;
import com.syteria.proxy.feedcomponent.model.PictureItem;
import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.proxy.feedcomponent.model.VideoInfo;
import com.syteria.util.QZoneVideoUtils;
import com.syteria.util.StringUtil;
import com.syteria.util.broadcast.ActivityStackControlBroadcast;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.EmoEditPanel;
import com.syteria.widget.EmoWindow;
import com.syteria.widget.ExtendEditText;
import com.syteria.widget.ExtendGridView;
import com.syteria.widget.ExtendScrollView;
import com.syteria.widget.ExtendScrollView.OnDownListener;
import com.syteria.widget.RichTextParser;
import com.syteria.widget.UrlExtendEditText;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.mobileqq.emoticonview.SystemEmoticonPanel;
import com.tencent.mobileqq.text.QQTextBuilder;

import cooperation.qzone.RDMEtraMsgCollector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.EmojiButtonClickListener;
import unnamed.ContentTextWatcher;
import unnamed.ContentTouchListener;
import unnamed.EmojiToggleClickListener;
import unnamed.DelayedShowKeyboardRunnable;
import unnamed.EmoticonPanelListener;
import android.app.Activity;

/**
 * 说说编辑页面
 */
public class QZoneShuoshuoEditActivity extends QZoneTitleBarActivity implements View.OnClickListener
{
    /**
     * Matches one emoticon tag: "[em]e", then one or more digits, then "[/em]", for example
     * "[em]e123[/em]".
     */
    public static final String EMOTION_TAG_REGEX = "\\[em\\]e\\d{1,}\\[/em\\]";
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so "[EM]E5[/EM]" matches as well; convertEmojiTags scans
     * the incoming text with this pattern.
     */
    public static final Pattern EMOTION_PATTERN = Pattern.compile(EMOTION_TAG_REGEX, 2);

    /** 编辑界面最多显示的图片数 */
    protected static final int MAX_VISIBLE_PICTURES = 8;

    protected static final int GRID_COLUMNS = 4;

    /** 图片数据 */
    public static final String EXTRA_CELL_PICTURE_INFO = "cellPictureInfo";

    /** 视频数据 */
    public static final String EXTRA_CELL_VIDEO_INFO = "cellVideoInfo";

    /** 音乐 */
    public static final String EXTRA_CELL_MUSIC_INFO = "cellMusicInfo";

    /** 转发数据 */
    public static final String EXTRA_CELL_REFER_INFO = "cellReferInfo";

    public static final String EXTRA_CELL_REMARK_INFO = "cellRemarkInfo";

    public static final String EXTRA_CELL_ID = "cellId";

    /** 说说内容 */
    public static final String EXTRA_CONTENT = "content";

    /** 是否是签到页面 */
    public static final String EXTRA_IS_SIGN_IN = "isSignIn";

    /**
     * Rich text for referTextView; initViews sets it only when it is non-empty.
     */
    public static final String EXTRA_REFER_STRING = "referString";

    public static final int MAX_CONTENT_BYTES = 20 * 1024;

    public static final int MAX_WORD_COUNT = 30;

    private static final String TAG = QZoneShuoshuoEditActivity.class.getName();

    // 控件声明
    private ExtendEditText contentEditText;

    /**
     * Keeps the content exactly as received; showRichContent stores it before any emoticon
     * conversion.
     */
    private CharSequence originalContent; // 原始内容

    private TextView wordCountView;

    private ExtendGridView previewGrid;

    private int pictureColumnCount = 4; // 默认4列

    private RelativeLayout contentLayout;

    private View emojiButton;

    private ImageView emojiToggleButton;

    private View emoticonDivider;

    private SystemEmoticonPanel emoticonPanel;

    private TextView hintView;

    private ImagePreviewAdapter imagePreviewAdapter;

    private ActivityStackControlBroadcast stackControlBroadcast;

    private CellTextView referTextView;

    private CellTextView forwardTextView;

    private View referBar;

    private RelativeLayout rootView;

    // 相关信息
    private CellPictureInfo cellPictureInfo;

    private VideoInfo videoInfo;

    private MusicInfo musicInfo;

    private CellReferInfo cellReferInfo;

    private CellRemarkInfo cellRemarkInfo;

    private CellOperationInfo cellOperationInfo;

    private CellIdInfo cellIdInfo;

    private boolean isSignIn = false;

    private String cellId;

    private String content;

    private String referString;

    // 视频布局
    private LinearLayout videoContainer;

    private AsyncImageView videoCoverView;

    private TextView durationView;

    private LinearLayout musicContainer;

    private AsyncImageView singlePictureView;

    /**
     * Preview URLs for the grid, at most MAX_VISIBLE_PICTURES of them, filled in order by
     * fillPictureUrls.
     */
    private ArrayList pictureUrls = new ArrayList();

    /**
     * Open state of the emoticon panel, kept apart from its visibility: hideEmoticonPanel does
     * nothing unless this is true, and showKeyboardDelayed does nothing while it is true.
     */
    private boolean emoticonPanelShown = false;

    private LinearLayout referContainer;

    private TextView referTitleView;

    private List selectedUsers = new ArrayList();
    
    /**
     * Limit returned by getMaxLength; updateWordCount compares it with the length counted by
     * getContentLength, not with the raw character count.
     */
    private static final int MAX_TEXT_LENGTH = 10000;

    private TextView pictureCountView;
    
    private InputMethodManager inputMethodManager;
    
    public List mentionedFriends = new ArrayList();
    /**
     * Users parsed from the loaded rich text; showRichContent copies each one into
     * mentionedFriends as a Friend.
     */
    public List richTextUsers = new ArrayList();
	/**
	 * Send button handler; sendShuoshuo decides whether anything is actually sent.
	 */
	private View.OnClickListener sendClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			sendShuoshuo();
		}
	};
	
	/**
	 * Range and text of a pending mention; -1 at either end means none is pending (see hasMention
	 * and clearMentionFields).
	 */
	private int mentionStart = -1;
	private int mentionEnd = -1;
	private String mentionText = "";
	public int maxMentionLength = 0;
	private static final int MAX_SLASH_SEARCH = 6;
	   
	  private int lastCursorPosition;
	
	  /**
     * 根布局的高度
     */
    public int rootHeight;

    /**
     * The order of steps matters. readIntentExtras fills the fields that initViews uses to choose
     * an attachment view. initViews creates the editor that showRichContent writes into.
     * updateSendButton runs last, so the button reflects the loaded text and media.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Cached for the keyboard helpers, which return early while it is null.
        inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        getIntent();

        // The layout must be set before any findViewById. rootView is read later by
        // setupEmoticonLayout, which initViews reaches through initEmoticonPanel.
        setContentView(2130904302);
        rootView = (RelativeLayout) this.findViewById(2131301704);
        // The left (cancel) button acts as the back key.
        setLeftButton(2131365115, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackEvent();
            }
        });
        // The send button starts enabled here. initViews disables it until updateSendButton sees
        // content or attached media.
        setRightButtonEnabled(2131365093, sendClickListener, true);
        readIntentExtras();
        initViews();
        onPostInit();

        if (contentEditText != null) {
            contentEditText.requestFocus();
        }
        showRichContent();
        updateSendButton();
    }

    /**
     * Every extra is optional. A missing key leaves its field null, or isSignIn false, and
     * initViews then skips that attachment branch.
     */
    private void readIntentExtras()
    {
        // 读取传入的数据
        cellPictureInfo = (CellPictureInfo)getIntent().getParcelableExtra(EXTRA_CELL_PICTURE_INFO);
        videoInfo = (VideoInfo)getIntent().getParcelableExtra(EXTRA_CELL_VIDEO_INFO);
        musicInfo = (MusicInfo)getIntent().getParcelableExtra(EXTRA_CELL_MUSIC_INFO);
        cellReferInfo = (CellReferInfo)getIntent().getParcelableExtra(EXTRA_CELL_REFER_INFO);
        cellRemarkInfo = (CellRemarkInfo)getIntent().getParcelableExtra(EXTRA_CELL_REMARK_INFO);
        cellId = getIntent().getStringExtra(EXTRA_CELL_ID);
        isSignIn = getIntent().getBooleanExtra(EXTRA_IS_SIGN_IN, false);
        content = getIntent().getStringExtra(EXTRA_CONTENT);
        referString = getIntent().getStringExtra(EXTRA_REFER_STRING);

    }

    /**
     * Finds and wires the views. The editor must be looked up before initEmoticonPanel, which
     * installs the editor's editable factory and builds the panel inside rootView. Only one
     * attachment branch runs, in priority order: a video with a URL, then a non-empty picture
     * list, then music.
     */
    private void initViews()
    {
        // ========== 内容输入区域 ==========

        // 输入框
        contentEditText = (UrlExtendEditText) this.findViewById(2131301594);
        this.initEmoticonPanel();
        contentEditText.setClickable(false);
        	getRightButton().setEnabled(false);

        // 滚动视图
        scrollView = (ExtendScrollView)this.findViewById(2131301035);
        // The scroll view is given the editor's id, and it reports touch-downs to
        // scrollDownListener.
        scrollView.setTargetViewId(2131301594);
        scrollView.setOnDownListener(scrollDownListener);
        
        // ========== 表情按钮 ==========
        emojiButton = findViewById(2131301653);
        bindEmojiButton();

        // ========== 表情切换按钮 ==========
        this.emojiToggleButton = ((ImageView)findViewById(2131301652));
        this.bindEmojiToggle();

        // ========== 字数限制 ==========
        wordCountView = (TextView)findViewById(2131301655);
        bindTextListeners();
        picturePanel = (ViewGroup) findViewById(2131301596);
        pictureGridView = (ExtendGridView) findViewById(2131301597);
        // Four columns, the same as GRID_COLUMNS, so the at most eight previews fill at most two
        // rows (8 / 4 = 2).
        pictureGridView.setNumColumns(4);
        // A tap on a picture switches the pictures' overlay on or off; back turns it off.
        pictureGridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                if (imagePreviewAdapter != null) {
                    imagePreviewAdapter.setOverlayEnabled(!imagePreviewAdapter.isOverlayEnabled());
                    imagePreviewAdapter.notifyDataSetChanged();
                }
            }
        });
        imagePreviewAdapter = new ImagePreviewAdapter(this, pictureGridView);
        imagePreviewAdapter.setShowAddButton(false, false);
        pictureGridView.setAdapter(imagePreviewAdapter);
        // The picture panel starts hidden; only the non-sign-in picture branch below makes it
        // visible.
        picturePanel.setVisibility(View.GONE);
        hideEmoticonPanel();
        pictureCountView = (TextView)findViewById(2131301705);

        videoContainer = (LinearLayout)findViewById(2131301706);
        videoCoverView = (AsyncImageView)findViewById(2131301708);
        durationView = (TextView)findViewById(2131301710);

        musicContainer = (LinearLayout)findViewById(2131301711);
        singlePictureView = (AsyncImageView)findViewById(2131301712);

        referContainer = (LinearLayout)findViewById(2131301713);
        referTitleView = (TextView)findViewById(2131301715);

        referTextView = (CellTextView)findViewById(2131301716);
       
        // The refer text is loaded only when present, and the view is hidden right after either
        // way.
        if (!TextUtils.isEmpty(referString)) {
            referTextView.setRichText(TextUtils.isEmpty(referString) ? "" : referString);
        }
        referTextView.setVisibility(View.GONE);

        // 根据内容类型显示
        if (videoInfo != null && !TextUtils.isEmpty(videoInfo.videoUrl)) {
            videoContainer.setVisibility(View.VISIBLE);
            showVideoInfo();

        }
        else if ((cellPictureInfo != null) && (cellPictureInfo.pictures.size() != 0)) {
            // A sign-in post shows only its first picture, in the single-picture view inside the
            // music container, instead of the grid.
            if (isSignIn) {
                musicContainer.setVisibility(View.VISIBLE);
                showSinglePicture();
            }
            else {
                picturePanel.setVisibility(View.VISIBLE);
                fillPictureUrls();

                // Example: with uploadNum 12 the grid holds 8 previews and the label reads
                // "共12张照片"; with 8 or fewer pictures no label is shown.
                if (cellPictureInfo.uploadNum > MAX_VISIBLE_PICTURES) {
                    pictureCountView.setVisibility(View.VISIBLE);
                    pictureCountView.setText("共" + cellPictureInfo.uploadNum + "张照片");
                }
                imagePreviewAdapter.setItems(pictureUrls);
            }
        }
        else if (musicInfo != null && !TextUtils.isEmpty(musicInfo.musicUrl)) {
        }

        setTitle("编辑说说");
        // The sign-in title replaces the one set just above.
        if (isSignIn) {
            setTitle("编辑签到");
        }
        hideEmoticonPanel();
    }

    private void fillPictureUrls()
    {
        // Adds preview URLs in order until 8 have been added. An item whose URL lookup throws,
        // such as one with a null previewUrl, is skipped and not counted, because the increment
        // comes after the add.
        int index = 0;
        for (Object object : cellPictureInfo.pictures) {
            PictureItem item = (PictureItem)object;
            try {
                pictureUrls.add(item.previewUrl.url);
                if (++index >= MAX_VISIBLE_PICTURES) {
                    break;
                }
            }
            catch (Exception ignored) {
            }
        }
    }

    private void showVideoInfo()
    {
        // The cover loads asynchronously. The duration is formatted by the video utility's
        // formatDuration and shown after the "时长：" prefix.
        videoCoverView.setAsyncImage(videoInfo.coverUrl.url);

        String duration = QZoneVideoUtils.formatDuration(videoInfo.duration);
        durationView.setText("时长：" + duration);
    }

    private void showMusicInfo()
    {
        // Reuses the video cover view for the music cover. The content is parsed as rich text and
        // placed in the editor.
        videoCoverView.setAsyncImage(musicInfo.coverUrl.url);
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);
        RichTextParser.parseRichText(ssb, Integer.MIN_VALUE, null);
        contentEditText.setText(ssb);
        // Expects a non-null content with at least one '#'; the text between the first and second
        // '#' becomes the duration line, so "song#3:45#x" shows "3:45".
        final String[] split = content.split("#");
        if ((split != null) && (split[1] != null)) {
            durationView.setText(split[1]);
        }
    }

    private void showRichContent()
    {
         // The editor is left untouched when content is null or empty, since convertEmojiTags then
         // returns null.
         originalContent = content;
        String newCnotent = convertEmojiTags(content);

        // 设置内容文本
        if (!TextUtils.isEmpty(newCnotent)) {
            RichTextParser.setRichText(contentEditText, this, newCnotent, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, null, null, null, null, true);
            // Users are parsed from the converted text and mirrored as Friend entries (nickname as
            // name, uin as id), so that their "@nick" can be turned back into tags on send.
            this.richTextUsers = RichTextParser.parseUsers(this, new SpannableStringBuilder(newCnotent), Integer.MIN_VALUE, null);
			 
            if (this.richTextUsers != null)
            {
              for (Iterator userIterator = this.richTextUsers.iterator(); userIterator.hasNext(); )
              {
                User richTextUser = (User)userIterator.next();
                Friend friend = new Friend();
                friend.name = richTextUser.nickName;
                friend.name = richTextUser.nickName;
                friend.id = richTextUser.uin;
                this.mentionedFriends.add(friend);
              }
            }
            // Puts the caret after the loaded text.
            contentEditText.setSelection(contentEditText.getText().length());
        }
    }

    //表情相关逻辑：将 [em]eN[/em] 标签转换为表情字符
    private String convertEmojiTags(String str)
    {
      String tmpText = null;
      // Null or empty input returns null, not an empty string; callers test the result with
      // TextUtils.isEmpty.
      if (TextUtils.isEmpty(str))
        return tmpText;
        // Example: "hi[em]e5[/em]!" becomes "hi", then the 0x14 char, then the char whose code is
        // EmoWindow.getEmotionIndex of the tag, then "!". Text before, between and after tags is
        // copied unchanged.
        int originLen = str.length();
        int from;
        StringBuilder sb = new StringBuilder(originLen);
        from = 0;
        Matcher matcher = EMOTION_PATTERN.matcher(str);
        while (matcher.find())
        {
            int emojiStart = matcher.start();
            int emojiEnd = matcher.end();
            if (emojiStart > from){
                sb.append(str.substring(from, emojiStart));
              }
            String emojiTag = str.substring(emojiStart, emojiEnd);
            int id = 0;
            id=EmoWindow.getEmotionIndex(emojiTag);
            // Each tag collapses to exactly two chars, so the index is stored in a single char.
            sb.append((char) 0x14).append((char)id);
            from=emojiEnd;
        }
        if (originLen > from){
            sb.append(str.substring(from));
          }
        tmpText = sb.toString();
        return tmpText;
      
    }

    private void showSinglePicture()
    {
        // Assumes at least one picture; initViews calls this only when the list is non-empty.
        PictureItem item = (PictureItem)cellPictureInfo.pictures.get(0);
        singlePictureView.setAsyncImage(item.previewUrl.url);
    }

    private void finishSelf()
    {
        this.finish();
    }

    /**
     * Back closes one layer at a time: first the emoticon panel if it is visible, then the picture
     * overlay, and only then the activity. It returns true in every case, so the event counts as
     * handled.
     */
    @Override
    protected boolean onBackEvent()
    {
        if ((emoticonPanel !=null) && (emoticonPanel.getVisibility() == View.VISIBLE)) {
            hideEmoticonPanel();
        }
        else if ((imagePreviewAdapter!=null) && imagePreviewAdapter.isOverlayEnabled()) {
            imagePreviewAdapter.setOverlayEnabled(false);
            imagePreviewAdapter.notifyDataSetChanged();
        }
        else {
            this.finishSelf();
        }
        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    private void sendShuoshuo()
    {	
    	// The keyboard and panel are closed before the text is read and sent.
    	hideKeyboard();
        final String shuoshuoText = getContentForSend();

        if (!hasSendableContent(shuoshuoText)) {
            return;
        }

        // Submits the converted text for cellId, with null as the first argument. RESULT_OK then
        // tells the caller that an edit was submitted before the activity closes.
        QZoneWriteOperationService.getInstance().editShuoshuo(null, cellId, shuoshuoText);
        this.setResult(RESULT_OK);
        this.finish();
    }

    private boolean hasSendableContent(final String shuoshuoText)
    {
        // Same test as updateSendButton, but on the send text. When it fails, the button is
        // disabled and nothing is sent; media alone passes, even with empty text.
        if (!TextUtils.isEmpty(shuoshuoText) || musicInfo != null || videoInfo != null || cellPictureInfo != null) {
            return true;
        }
        getRightButton().setEnabled(false);
        return false;
    }

    public void updateSendButton()
    {
        // A non-null picture info enables the button even when its list is empty; the text test
        // uses the counted length from getContentLength.
        boolean enable = this.getContentLength() != 0 || musicInfo != null || videoInfo != null || cellPictureInfo != null;
        if (getRightButton() != null) {
            getRightButton().setEnabled(enable);
        }
    }

    /**
     * Hook for cancelled results that subclasses can override; it returns false here, and
     * onActivityResult ignores the return value.
     */
    protected boolean handleResultCode(int requestCode)
    {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results never reach the member-selection
        // handler.
        if (resultCode == Activity.RESULT_CANCELED) {
            this.handleResultCode(requestCode);
            return;
        }

        // Only request code 20110905 is routed, to the member-selection handler; any other code is
        // ignored.
        switch (requestCode) {
            case 20110905:
                this.handleSelectMemberResult(resultCode, data);
                break;
            default:
                break;
        }
    }

    protected boolean handleSelectMemberResult(int resultCode, Intent data)
    {
        // Returns false when the result has no "result_set" list; otherwise each record is handled
        // on its own.
        ArrayList<SelectMemberActivity.ResultRecord> selectedItems = data.getParcelableArrayListExtra("result_set");
        if (selectedItems == null) {
            return false;
        }
        for (SelectMemberActivity.ResultRecord record : selectedItems) {
            Friend friend = new Friend();
            // Example: a record with an empty name and uin "10001" becomes a friend named "10001"
            // and inserts "@10001".
            if (!TextUtils.isEmpty(record.name)) {
                friend.name = record.name;
            }
            else {
                friend.name = record.uin;
            }

            try {
                // A non-numeric uin skips the record; an id of 0 is skipped just below.
                friend.id = Long.valueOf(record.uin).longValue();
            }
            catch (NumberFormatException e) {
                continue;
            }

            if (friend.name == null || friend.id == 0L) {
                continue;
            }

            if (this.mentionedFriends == null) {
                this.mentionedFriends = new ArrayList();
            }
            this.mentionedFriends.add(friend);
            String strInsert = "@" + friend.name;
            // Keeps the largest length seen: inserting "@Al" and then "@Alice" leaves 6.
            this.maxMentionLength = this.maxMentionLength < strInsert.length() ? strInsert.length() : this.maxMentionLength;
            // Each mention is inserted at the current selection start, so several selected members
            // are inserted one after another.
            StringUtil.insertText(strInsert, contentEditText.getSelectionStart(), this.contentEditText);
        }

        return true;
    }

    /**
     * 获取编辑文本最大长度（子类可覆盖）
     */
    public int getMaxLength()
    {
        // Subclasses can override this to change the limit that updateWordCount checks against.
        return MAX_TEXT_LENGTH;
    }

    /**
     * RDM 点击事件收集
     */
    @Override
    public void onClick(View view)
    {
        // Only records the click with the collector; no view is acted on here.
        RDMEtraMsgCollector.getInstance().addClickAction("QZoneShuoshuoEditActivity", view);
    }

    /**
     * 获取带账号后缀的 key
     */
    public String appendAccountSuffix(String key)
    {
        // Example: key "draft" with account "12345" gives "draft_12345".
        String account = LoginData.getInstance().getAccount();
        return key + "_" + account;
    }

    /**
     * 绑定表情按钮点击事件
     */
    protected void bindEmojiButton()
    {
        if (emojiButton == null) {
            return;
        }

        emojiButton.setOnClickListener(new EmojiButtonClickListener(this));
    }

    // ==================== 字数计算 ====================

    public int getContentLength()
    {
        // Counts the editor's plain text after StringUtil.convertForCount, and gives 0 when there
        // is no editor. Both updateWordCount and updateSendButton rely on it.
        int contentLength = 0;

        // 计算内容长度
        if (contentEditText != null) {
            String content = getEditTextString(contentEditText);
            contentLength = StringUtil.convertForCount(content).length();
        }

        return contentLength;
    }

    /**
     * 获取编辑框内容
     */
    public static String getEditTextString(EditText editText)
    {
        // A null editor gives an empty string. A rich editable of the text-builder type is
        // converted to plain text; any other editable is copied char by char into a plain String,
        // so spans are dropped.
        if (editText == null) {
            return new String();
        }
        final Editable text = editText.getText();
        if (text instanceof QQTextBuilder) {
            return ((QQTextBuilder)text).toPlainText();
        }
        final int len = editText.getText().length();
        char[] buffer = new char[len];
        editText.getText().getChars(0, len, buffer, 0);
        return new String(buffer);
    }

    // ==================== 键盘控制 ====================

    /**
     * 隐藏键盘
     */
    protected void hideKeyboard()
    {
        // Also clears the editor's focus when the keyboard was open.
        hideSoftInputAndPanel(true);
    }

    /**
     * 隐藏软键盘和表情面板
     */
    public void hideSoftInputAndPanel(boolean clearFocus)
    {
        if (contentEditText == null) {
            return;
        }
        // The keyboard is hidden first and the panel after it; the panel is hidden even when no
        // keyboard was showing.
        hideSoftInputWindow(clearFocus);
        hideEmoticonPanel();
    }

    /**
     * 隐藏软键盘
     */
    public boolean hideSoftInput()
    {
        return hideSoftInputWindow(false);
    }

    /**
     * 隐藏软键盘
     */
    public boolean hideSoftInputWindow(boolean clearFocus)
    {
        if (inputMethodManager == null || contentEditText == null) {
            return false;
        }
        // Focus is cleared only when the keyboard was actually hidden, and the return value
        // reports whether that happened.
        boolean hidden = inputMethodManager.hideSoftInputFromWindow(contentEditText.getWindowToken(), 0);
        if (hidden && clearFocus) {
            contentEditText.clearFocus();
        }
        return hidden;
    }

    /**
     * 显示软键盘
     */
    public void showSoftInput()
    {
        if (inputMethodManager == null || contentEditText == null) {
            return;
        }
        // SHOW_FORCED asks for the keyboard even when it would not open on its own.
        inputMethodManager.showSoftInput(contentEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 更新字数统计显示
     */
    public void updateWordCount()
    {
        // Example: with the default limit of 10000 and a count of 10012, length is -12, so "-12"
        // is shown in the warning color; at 0 or more the counter is hidden.
        int length = this.getMaxLength() - this.getContentLength();
        String fontAmount;
        if (length < 0) {
            fontAmount = "-" + Math.abs(length);
            int amountColor = this.getResources().getColor(2131427733);
            wordCountView.setTextColor(amountColor);
            wordCountView.setText(fontAmount);
            if (wordCountView.getVisibility() != View.VISIBLE) {
                wordCountView.setVisibility(View.VISIBLE);
            }
        }
        else if (wordCountView.getVisibility() != View.GONE) {
            wordCountView.setVisibility(View.GONE);
        }
        // Runs after every count, so the send button follows the text.
        this.updateSendButton();
    }

    protected void bindTextListeners()
    {
        if (contentEditText == null) {
            return;
        }

        // The watcher and the touch listener both receive this activity; their behaviour lives in
        // those classes.
        contentEditText.addTextChangedListener(new ContentTextWatcher(this));

        contentEditText.setOnTouchListener(new ContentTouchListener(this));
    }

    // ==================== 表情按钮切换 ====================

    protected void bindEmojiToggle()
    {
        if (emojiToggleButton == null) {
            return;
        }
        emojiToggleButton.setOnClickListener(new EmojiToggleClickListener(this));
    }

    public void showKeyboardDelayed()
    {
        // Does nothing while the panel is open or while any of the panel, divider or toggle views
        // is missing.
        if ((emoticonPanel == null) || (emoticonDivider == null) || (emojiToggleButton == null)
                || (emoticonPanelShown)) {
            return;
        }
        contentEditText.requestFocus();

        // Focus is requested at once, and DelayedShowKeyboardRunnable is posted 100 ms later on
        // the base class's handler.
        this.getHandler().postDelayed(new DelayedShowKeyboardRunnable(this), 100);
    }

    public boolean hideEmoticonPanel()
    {
        // Returns false when there is nothing to hide, and true after closing the panel.
        if ((emoticonPanel == null) || (emoticonDivider == null) || (emojiToggleButton == null)
                || (!emoticonPanelShown))
            return false;
        emoticonPanelShown = false;
        emoticonPanel.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the divider keeps its space in the layout.
        emoticonDivider.setVisibility(View.INVISIBLE);
        emojiToggleButton.setImageResource(2130841469);

        return true;
    }

    /**
     * 子类可覆盖，初始化完成后的处理
     */
    protected void onPostInit()
    {
    }

    // ==================== AT 功能相关 ====================

    /**
     * 检查是否有待处理的 @mention
     */
    private boolean hasMention()
    {
        // A mention is pending only when both ends are set and the text is non-empty.
        return (mentionStart != -1 && mentionEnd != -1 && mentionText != null && mentionText.length() > 0);
    }

    /**
     * 清除 @mention 状态
     */
    private void clearMentionFields()
    {
        mentionText = "";
        mentionStart = -1;
        mentionEnd = -1;
    }

    /**
     * 从光标位置向前查找 '/' 分隔符，最多搜索 6 个字符
     */
    private int findSlashIndex(CharSequence text, int start)
    {
        // Scans backward from start over at most 6 chars for a '/'. Example: text "ab/cd" with
        // start 3 checks index 3 ('c'), then index 2 ('/'), and returns 2. Texts of length 0 or 1
        // return -1.
        if (text == null || text.length() <= 1) {
            return -1;
        }
        int i = text.length() > start ? start : text.length();
        for (int count = 1; i >= 0 && count <= 6; ++count, --i) {
            char ch = text.charAt(i);
            if (ch == '/') {
                return i;
            }
        }
        return -1;
    }

    /**
     * 从光标位置向前查找 '@' 符号，返回其在 text 中的索引（未找到返回 -1）
     */
    private int findAtIndex(CharSequence text, int start)
    {
        // Walks back from start - 1 and stops at the nearest '@' whose text up to start equals "@"
        // plus a mentioned friend's name, ignoring case. Example: in "hi @Bob" with start 7 and
        // Bob mentioned, substring(3, 7) is "@Bob", so it returns 3. Texts of length 0 or 1 return
        // -1.
        if (text == null || text.length() <= 1) {
            return -1;
        }
        if (text.length() <= start) {
            start = text.length();
        }
        int i = start - 1;
        for (int count = 1; i >= 0 && count <= text.length() - 1; ++count, --i) {
            char ch = text.charAt(i);
            if (ch == '@') {
                int atIndex = i;
                String atText = text.toString().substring(atIndex, start);
                if ( matchMentionedFriend(atText, false)) {
                    return atIndex;
                }
            }
        }
        return -1;
    }

    private boolean matchMentionedFriend(String fullAt, boolean removeIfMatch)
    {
        // Without removal the lookup always runs; with removal it runs only while a mention is
        // pending. On a match with removal, the first matching friend is dropped from the list.
        if ((hasMention() || !removeIfMatch) && mentionedFriends != null) {
            int size = mentionedFriends.size();
            for (int i = 0; i < size; ++i) {
                Friend f = (Friend)mentionedFriends.get(i);
                if ((f != null) && (f.name != null) && (fullAt != null)
                        && fullAt.equalsIgnoreCase("@" + f.name)) {
                    if (removeIfMatch) {
                        mentionedFriends.remove(i);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    protected String convertMentionsToTags(String content)
    {
        return buildMentionTags(content);
    }

    /**
     * 将 mentionedFriends 中的 @昵称 替换为结构化标签 @{uin:xxx,nick:yyy}
     */
    private String buildMentionTags(String content)
    {
        // Null content gives null, and content with no mentioned friends is returned unchanged.
        if (content == null) {
            return null;
        }
        if (mentionedFriends == null || mentionedFriends.size() == 0) {
            return content;
        }

        // Longer nicks are replaced first, so that a nick which is a prefix of another, such as
        // "@Al" and "@Alice", cannot rewrite part of the longer one's text.
        List sorted = new ArrayList(mentionedFriends);
        Collections.sort(sorted, new Comparator() {
            @Override
            public int compare(Object a, Object b) {
                String na = ((Friend) a).name, nb = ((Friend) b).name;
                return (nb == null ? 0 : nb.length()) - (na == null ? 0 : na.length());
            }
        });
        for (Iterator iter = sorted.iterator(); iter.hasNext();) {
            Friend f = (Friend)iter.next();

            String displayName = f.name != null ? f.name : ("" + f.id);
            String uin = "" + f.id;
            // '%' is escaped first, so the "%2C" and "%7D" added next are not escaped again.
            // Example: name "A,b}" with id 42 gives "@{uin:42,nick:A%2Cb%7D}".
            String escaped = displayName.replace("%", "%25").replace(",", "%2C").replace("}", "%7D");

            String tag = "@{uin:" + uin + ",nick:" + escaped + "}";

            String toRemove = "@" + f.name;

            // Friends with a null or empty name are skipped; StringUtil.replaceText runs only when
            // the text holds "@name".
            if (!TextUtils.isEmpty(f.name)) {
                if (content.contains(toRemove)) {
                    content = StringUtil.replaceText(toRemove, content, tag);
                }
            }

        }
        return content;
    }

    /**
     * 获取 View 在窗口中的矩形区域
     */
    private Rect getViewRect(View view)
    {
    	 // Returns the view's bounds in window coordinates, or null for a null view.
    	 if (view == null)
    		    return null;

    		  int[] coords = new int[2];
    		  view.getLocationInWindow(coords);

    		  int x = coords[0];
    		  int y = coords[1];
    		  
    		  return new Rect(x, y, x + view.getWidth(), y + view.getHeight());
      
    }

    /** 初始化表情面板 */
    protected final void initEmoticonPanel()
    {
        // The editable factory is set on the editor before the panel is built; the panel reports
        // to an EmoticonPanelListener created with this activity.
        this.contentEditText.setEditableFactory(EmoEditPanel.editableFactory);
        emoticonPanel = new SystemEmoticonPanel(this, new EmoticonPanelListener(this));

        setupEmoticonLayout();
    }

    /** 获取 rootView 用于放置表情面板 */
    private View getRootView()
    {
        return rootView;
    }

    /**
     * 添加表情面板布局到根布局底部
     */
    protected void setupEmoticonLayout()
    {
        // Does nothing unless rootView is a RelativeLayout. Otherwise the bar, divider and panel
        // are stacked in a new container added at the bottom of the root.
        View root = getRootView();
        if (root instanceof RelativeLayout) {
            RelativeLayout rootLayout = (RelativeLayout)root;
            RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Rule 12 is ALIGN_PARENT_BOTTOM; further down, 10 is ALIGN_PARENT_TOP and 3 is BELOW.
            containerParams.addRule(12);
            RelativeLayout panelContainer = new RelativeLayout(this);
            this.referBar = LayoutInflater.from(this).inflate(2130904284, null);
            // A full-width bar 40 dp high, scaled by the density from BaseConfig; it stays
            // INVISIBLE, so it keeps its space.
            RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(-1, (int)(40.0F * BaseConfig.getDensity()));
            barParams.addRule(10);
            this.referBar.setVisibility(View.INVISIBLE);
            panelContainer.addView(this.referBar, barParams);
            RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, 2);
            dividerParams.addRule(3, referBar.getId());
            this.emoticonDivider = LayoutInflater.from(this).inflate(2130904184, null);
            panelContainer.addView(emoticonDivider, dividerParams);
            // The panel is 150 dp high, sits below the divider, and starts GONE.
            RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(-1, (int)(150.0F * BaseConfig.getDensity()));
            panelParams.addRule(3, emoticonDivider.getId());
            panelContainer.addView(emoticonPanel, panelParams);
            this.emoticonPanel.setVisibility(View.GONE);
            this.emoticonPanel.setBackgroundColor(getResources().getColor(2131427778));
            rootLayout.addView(panelContainer, containerParams);
            // getHeight() is 0 before the first layout pass, so the listener below keeps
            // rootHeight up to date.
            this.rootHeight = rootLayout.getHeight();
            final RelativeLayout observedRoot = rootLayout;
            // The root's height changes when the keyboard opens or closes.
            rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rootHeight = observedRoot.getHeight();
                }
            });
        }
    }

    /** How far the window's content starts below the screen top (the status bar). */
    private int getScrollOffset()
    {
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /** Whether a touch lands in the editor or its panel bar, for the down listener. */
    public static boolean isTouchInsideInputFor(QZoneShuoshuoEditActivity activity, MotionEvent event)
    {
        // Static entry point for outside helpers; it runs the same check as isTouchInEditArea.
        return activity.isTouchInside(event);
    }

    /**
     * 判断触摸点是否落在输入框或面板栏内
     */
    private boolean isTouchInside(MotionEvent event)
    {
        // The event's y is shifted by the visible-frame top and the title-bar height, so it can be
        // compared with the window-based rects. The editor is tested first, then the bar; a touch
        // on neither returns false.
        boolean bR = true;

        if (contentEditText != null) {
            final int x = (int) event.getX();
            final int y = (int) (event.getY() + getScrollOffset() + getTitleBarHeight());
            final Rect rect = getViewRect(contentEditText);
            if (rect != null && rect.contains(x, y)) {
                return bR;
            }
        }
        if (referBar != null) {
            final int x = (int) event.getX();
            final int y = (int) (event.getY() + getScrollOffset() + getTitleBarHeight());
            final Rect rect = getViewRect(referBar);
            if (rect != null && rect.contains(x, y)) {
                return bR;
            }
        }
       
        return false;
    }

    /**
     * 获取输入框中的原始文本
     */
    private String getContentText()
    {
        // Returns null when there is no editor. A text-builder editable gives its plain text; any
        // other editable gives toString().
        if (contentEditText == null) {
            return null;
        }
        if (contentEditText.getText() instanceof QQTextBuilder) {
            QQTextBuilder text = (QQTextBuilder) contentEditText.getText();
            if (text != null) {
                return text.toPlainText();
            }
        }
        return contentEditText.getEditableText().toString();
    }

    /**
     * 获取用于发送的内容（@标签和表情已转换）
     */
    protected final String getContentForSend()
    {
        if (contentEditText != null) {
            String text = getContentText();
            if (!TextUtils.isEmpty(text)) {
                // The order matters. Mentions are tagged first, while the text still holds
                // "@name"; then the two slash codes are rewritten; then EmoWindow.toServerText
                // converts the whole string. Empty text returns "".
                return EmoWindow.toServerText(convertMentionsToTags(text).replaceAll("/钱", "/金钱").replaceAll("/美女", "/MM"));
            }
        }
        return "";
    }
    
    /**
     * Static accessors that read or write private state of the given activity; each setter returns
     * the value it has just stored.
     */
    public static int getMentionStart(QZoneShuoshuoEditActivity activity) {
		return activity.mentionStart;
	}
	
	public static int setMentionStart(QZoneShuoshuoEditActivity activity, int i) {
		activity.mentionStart = i;
		return activity.mentionStart;
	}
	
	public static int findMentionIndex(QZoneShuoshuoEditActivity activity, CharSequence text, int start) {
		return activity.findAtIndex(text, start);
	}

	public static View getEmoticonDivider(QZoneShuoshuoEditActivity activity) {
		return activity.emoticonDivider;
	}

	public static ImageView getEmojiToggleButton(QZoneShuoshuoEditActivity activity) {
		return activity.emojiToggleButton;
	}

	public static ExtendEditText getContentEditText(QZoneShuoshuoEditActivity activity) {
		return activity.contentEditText;
	}

	public static SystemEmoticonPanel getEmoticonPanel(QZoneShuoshuoEditActivity activity) {
		return activity.emoticonPanel;
	}

	public static String getMentionText(QZoneShuoshuoEditActivity activity) {
		return activity.mentionText;
	}

	public static String setMentionText(QZoneShuoshuoEditActivity activity, String text) {
		activity.mentionText = text;
		return activity.mentionText;
	}
	
	/**
	 * Closes the activity through finishSelf without sending anything.
	 */
	public static void finishActivity(QZoneShuoshuoEditActivity activity) {
		activity.finishSelf();
		return;
	}

	public static boolean isEmoticonPanelShown(QZoneShuoshuoEditActivity activity) {
		return activity.emoticonPanelShown;
	}
	
	/**
	 * Runs the same check as isTouchInsideInputFor.
	 */
	public static boolean isTouchInEditArea(QZoneShuoshuoEditActivity activity, MotionEvent event) {
		return activity.isTouchInside(event);
	}
	public static boolean isMentionMatch(QZoneShuoshuoEditActivity activity, String fullMention, boolean autoDelete) {
		return activity.matchMentionedFriend(fullMention, autoDelete);
	}
	
	public static boolean setEmoticonPanelShown(QZoneShuoshuoEditActivity activity, boolean emoticonPanelShown) {
		activity.emoticonPanelShown = emoticonPanelShown;
		return activity.emoticonPanelShown;
	}
	
	public static int getMentionEnd(QZoneShuoshuoEditActivity activity) {
		return activity.mentionEnd;
	}

	public static int setMentionEnd(QZoneShuoshuoEditActivity activity, int i ) {
		activity.mentionEnd = i;
		return activity.mentionEnd;
	}

	public static View getReferBar(QZoneShuoshuoEditActivity activity) {
		return activity.referBar;
	}
	
	/**
	 * Runs the full send path, including the hasSendableContent check.
	 */
	public static void triggerSend(QZoneShuoshuoEditActivity activity)
	{
		activity.sendShuoshuo();
	}

	public static void clearMentionState(QZoneShuoshuoEditActivity activity)
	{
		activity.clearMentionFields();
	}
	
    /** A touch outside the editor and its bar closes the keyboard and the emoticon panel. */
    private ExtendScrollView.OnDownListener scrollDownListener = new ExtendScrollView.OnDownListener() {
        @Override
        public boolean onDown(MotionEvent event) {
            // The listener returns false in every case; it only closes the keyboard and panel as a
            // side effect.
            if (!isTouchInside(event)) {
                hideSoftInputAndPanel(true);
            }
            return false;
        }
    };
   
	/**
	 * The scroll view, picture panel and grid are assigned in initViews.
	 */
	private ExtendScrollView scrollView;
	private ViewGroup picturePanel;
	private ExtendGridView pictureGridView;
}
