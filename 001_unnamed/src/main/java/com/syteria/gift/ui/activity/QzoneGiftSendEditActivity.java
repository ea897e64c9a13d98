/*
 * Edits and sends one gift to one friend. initData reads the friend, the GiftItem and the back id
 * from the intent, which must carry the item, and shows the item's picture and remark. Tapping the
 * message swaps the preview panel for the GiftEditor, and hideEditor copies the typed text back
 * into message. Back presses close an open editor first. submitGift fills the reused SendGift and
 * passes it to the gift service, and the reply's message code 1000004 shows a success or failure
 * toast.
 */
package com.syteria.gift.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.syteria.R;
import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.QZoneBusinessService;
import com.syteria.common.business.result.QZoneResult;
import com.syteria.gift.business.model.GiftItem;
import com.syteria.gift.business.model.SendGift;
import com.syteria.gift.ui.component.DashedLineView;
import com.syteria.gift.utils.EditorController;
import com.syteria.util.ToolUtils;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.GiftEditor;

import java.util.ArrayList;

import unnamed.GiftSendEditClickListener;
import unnamed.GiftSendEditTouchListener;
import unnamed.ActionBarClickListener;
import unnamed.SendButtonClickListener;
import unnamed.NicknameLengthFilter;

public class QzoneGiftSendEditActivity extends QZoneTitleBarActivity implements EditorController
{

    private long targetUin;

    private String nickname;

    private String giftImageUrl;

    private String message;
    
    private String backId;

    /**
     * One instance is reused for every submit, and each field is overwritten on each call.
     */
    private SendGift sendGift = new SendGift();

    /**
     * The list activity sends these extras under the same string values, so changing a key breaks
     * both sides.
     */
    public final static String INTENT_KEY_UIN = "gift_uin";

    public final static String INTENT_KYE_NICK_NAME = "gift_nickname";

    public final static String INTENT_KYE_GIFT_BACK_ID = "gift_back_id";

    public final static String INTENT_GIFT_INFORL = "gift_INFOR";

    public GiftEditor giftEditor;
    
    private TextView messageView;

    private TextView nicknameView;

    private View previewPanel;

    public View editPanel;

    private AsyncImageView giftImage;

    private CheckBox anonymousCheck;
    
    private GiftItem giftItem;

    private final int maxLength = 60;

    /**
     * Caps the editor input at 60 through NicknameLengthFilter, and initViews applies it to
     * giftEditor.
     */
    private InputFilter[] inputFilters = new InputFilter[]{new NicknameLengthFilter(this, 60)};

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_send);
        // initViews must run first, because initData writes into the views it looks up, and would
        // throw on null views otherwise.
        initViews();
        initData();
    }

    private void initViews()
    {
        nicknameView = (TextView) findViewById(R.id.name_text);
        giftImage = (AsyncImageView) findViewById(R.id.image);
        anonymousCheck = (CheckBox) findViewById(R.id.anonymous_check);
        giftEditor = (GiftEditor) findViewById(R.id.gift_editor_input);
        editPanel = findViewById(R.id.gift_editor_panel);
        previewPanel = findViewById(R.id.preview_panel);
        messageView = (TextView) findViewById(R.id.message_text);
        
        setTitle("赠送礼物");
        // Registers this activity as the editor's EditorController, so the editor can call
        // isModified and dismiss.
        giftEditor.setController(this);

        DashedLineView line = (DashedLineView) findViewById(R.id.dashed_line);
        // Matches the dashed line's spacing to the message text's line height.
        line.setLineHeight(messageView.getLineHeight());

        // 点击文字编辑
        messageView.setOnClickListener(new GiftSendEditClickListener(this));

        View contentBox = findViewById(R.id.send_content_box);
        contentBox.setOnTouchListener(new GiftSendEditTouchListener(this));
        
        updateRightButton(R.string.gift_action, new ActionBarClickListener(this));
        // If there is a right button, the click listener passed to updateRightButton is replaced
        // by SendButtonClickListener.
        if (null != rightButton)
        {
            rightButton.setOnClickListener(new SendButtonClickListener(this));
        }
        
        giftEditor.setFilters(inputFilters);
    }

    private boolean isAnonymous()
    {
        return anonymousCheck.isChecked();
    }

    public final void showEditor()
    {
        previewPanel.setVisibility(View.INVISIBLE);
        editPanel.setVisibility(View.VISIBLE);

        // 显示上一次编辑的内容
        giftEditor.setText((message != null) ? message : "");
        // Places the caret after the last character.
        giftEditor.setSelection(giftEditor.getText().toString().length());
        ToolUtils.showSoftKeyBroad(this, giftEditor);

    }

    public final void hideEditor()
    {
        previewPanel.setVisibility(View.VISIBLE);
        editPanel.setVisibility(View.INVISIBLE);
        String text = giftEditor.getText().toString();
        // Closing the editor saves the typed text as the message, so it reappears the next time
        // the editor opens.
        setMessage(text);
        ToolUtils.hideSoftKeyBroad(this, giftEditor);
    }

    public final void submitGift()
    {
        // 赠送礼物
        ArrayList<Long> uins = new ArrayList<Long>();
        // The single target uin is turned into a string list, so uin 12345 becomes ["12345"].
        uins.add(targetUin);

        // 匿名
        sendGift.isPrivate = isAnonymous();
        // 好友UIN
        sendGift.receiver = new ArrayList<String>();
        for (Long uin : uins)
        {
            sendGift.receiver.add(String.valueOf(uin));
        }
        // 祝贺词
        if (isModified())
        {
            sendGift.content = giftEditor.getText().toString();
        }
        else
        {
            sendGift.content = message != null ? message : "";
        }
        // 礼物回馈 id
        sendGift.backId = backId;
        // A gift from the item list (giftItemId), not a card-only gift.
        // 礼物id
        sendGift.giftItemId = giftItem.itemId;
        sendGift.giftType = 1;

        ToolUtils.hideSoftKeyBroad(this, giftEditor);
        
        QZoneBusinessService.getInstance().getGiftService().sendGift(sendGift, getHandler());
    }

    private void initData()
    {
        Intent intent = getIntent();
        targetUin = intent.getLongExtra(QzoneGiftSendEditActivity.INTENT_KEY_UIN, 0L);
        nickname = intent.getStringExtra(QzoneGiftSendEditActivity.INTENT_KYE_NICK_NAME);
        giftItem =  intent.getParcelableExtra(INTENT_GIFT_INFORL);
        backId = intent.getStringExtra(QzoneGiftSendEditActivity.INTENT_KYE_GIFT_BACK_ID);
        
        // giftItem is used without a null check, so a missing item extra throws here.
        giftImageUrl = giftItem.picUrl;
        message = giftItem.remark;
        // Shows the remark in the preview as the starting message.
        setMessage(giftItem.remark);
        giftImage.setAsyncImage(giftImageUrl);
        nicknameView.setText(nickname);
    }

    private boolean dismissEditor()
    {
        boolean handled = false;

        // An open editor is closed and the back press consumed. Otherwise the result is set to
        // RESULT_CANCELED and the press goes to the base class.
        if (editPanel.getVisibility() == View.VISIBLE)
        {
            hideEditor();
            handled = true;
        }
        else
        {
            setResult(RESULT_CANCELED);
        }

        return handled;
    }

    private void setMessage(String m)
    {
        this.message = m;
        messageView.setText(this.message != null ? this.message : "");
    }

    @Override
    public boolean shouldInterceptBack()
    {
        boolean handled = dismissEditor();
        // Falls back to the base behaviour only when dismissEditor did not handle the press.
        return !handled ? super.shouldInterceptBack() : handled;
    }

    @Override
    public boolean onBackClicked()
    {
        boolean handled = dismissEditor();
        return !handled ? super.onBackClicked() : handled;
    }

    @Override
    public boolean isModified()
    {
        // An open editor panel counts as modified, and submitGift relies on this to choose between
        // the live and saved text.
        return editPanel.getVisibility() == View.VISIBLE;
    }

    @Override
    public void dismiss()
    {
        hideEditor();
    }

    @Override
    protected void onHandleMessage(Message msg)
    {
        switch (msg.what)
        {
        //发礼物
        case 1000004:
            QZoneResult result = QZoneResult.unpack(msg);
            // A reply with no result shows the same failure toast as an unsuccessful one.
            if (result != null)
            {
                if (result.isSuccess())
                {
                    showToast("赠送成功");
                }
                else
                {
                    showToast("赠送失败");
                }
            }
            else
            {
                showToast("赠送失败");
            }
            break;
        default:
            break;
        }
    }
}
