/*
 * Screen for picking a post's visibility from four options, each marked by a check image. It reads
 * a starting code and uin list from the intent extras, shows the check for that code, and sends
 * clicks on the four rows to one shared listener. openMemberPicker starts SelectMemberActivity. A
 * non-cancelled result from it sets the code to 16, replaces the uin list and returns both to the
 * caller through finishWithResult.
 */
package com.syteria.publish.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.common.business.model.User;
import com.tencent.mobileqq.R;
import com.tencent.mobileqq.activity.selectmember.SelectMemberActivity;
import com.tencent.qphone.base.util.BaseApplication;

import java.util.ArrayList;

import unnamed.PrivSettingClickListener;

public class QZoneMoodPrivSettingActivity extends QZoneTitleBarActivity
{   
    public static final String KEY_PERMISSION_CODE = "permission_code";
    public static final String KEY_UIN_LIST = "uin_list";
    private static final String TAG = QZoneMoodPrivSettingActivity.class.getSimpleName();
    private ImageView publicCheck;
    private ImageView friendsCheck;
    private ImageView specifiedCheck;
    private ImageView qqFriendsCheck;
    private Intent intent;
    /**
     * Starts empty. readIntent replaces it with the caller's list, and handleSelectResult refills
     * it with the picker's result.
     */
    private ArrayList<String> selectedUins = new ArrayList<String>();
    /**
     * Defaults to 1, which showCheck displays as the public option, when the intent carries no
     * code.
     */
    public int permissionCode = 1;
    private View.OnClickListener optionClickListener = new PrivSettingClickListener(this);

    private static final int REQUEST_SELECT_FRIEND = 1;

   
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privsetting);
        setLeftButtonText(2131494726);
        setTitle("权限设置");
        // bindViews must run before readIntent, because readIntent ends in refreshOptions, which
        // uses the check views.
        bindViews();
        readIntent();
    }

    public void bindViews()
    {
        RelativeLayout publicLayout = (RelativeLayout) findViewById(R.id.public_layout);
        RelativeLayout friendsLayout = (RelativeLayout) findViewById(R.id.friends_layout);
        RelativeLayout qqFriendsLayout = (RelativeLayout) findViewById(R.id.qqfriends_layout);
        RelativeLayout specifiedLayout = (RelativeLayout) findViewById(R.id.specified_layout);

        publicCheck = (ImageView) findViewById(R.id.public_checked);
        friendsCheck = (ImageView) findViewById(R.id.friends_checked);
        qqFriendsCheck = (ImageView) findViewById(R.id.qqfriends_checked);
        specifiedCheck = (ImageView) findViewById(R.id.specified_checked);

        publicLayout.setOnClickListener(optionClickListener);
        friendsLayout.setOnClickListener(optionClickListener);
        qqFriendsLayout.setOnClickListener(optionClickListener);
        specifiedLayout.setOnClickListener(optionClickListener);
    }

    public void readIntent()
    {
        intent = getIntent();
        if (intent != null)
        {
            Bundle argument = intent.getExtras();
            if (argument != null)
            {
               // Each value is taken only when present, so missing extras keep the defaults of
               // code 1 and an empty list.
               if (argument.containsKey(KEY_PERMISSION_CODE))
               {
                   permissionCode = argument.getInt(KEY_PERMISSION_CODE);
               }
               if (argument.getStringArrayList(KEY_UIN_LIST) != null)
               {
                   selectedUins = argument.getStringArrayList(KEY_UIN_LIST);
               }
            }
        }
        refreshOptions();
    }

    public void refreshOptions()
    {
        // Hiding all four first and then showing one leaves exactly one check visible.
        hideAllChecks(permissionCode);
        showCheck(permissionCode);
    }

    private void hideAllChecks(int permissionCode)
    {
        publicCheck.setVisibility(View.GONE);
        friendsCheck.setVisibility(View.GONE);
        specifiedCheck.setVisibility(View.GONE);
        qqFriendsCheck.setVisibility(View.GONE);
    }

    private void showCheck(int permissionCode)
    {
        // Codes 1, 4, 64 and 16 each map to one row, and any other value falls back to the public
        // check.
        switch (permissionCode)
        {
            case 1:
                publicCheck.setVisibility(View.VISIBLE);
                break;
            case 4:
                friendsCheck.setVisibility(View.VISIBLE);
                break;
            case 64:
                qqFriendsCheck.setVisibility(View.VISIBLE);
                break;
            case 16:
                specifiedCheck.setVisibility(View.VISIBLE);
                break;
            default:
                publicCheck.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onResume()
    {
        super.onResume();
    }


    private void onPickerDismissed()
    {

    }

    public void finishWithResult()
    {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PERMISSION_CODE, permissionCode);
        // The uin list is left out of the result when null, but the code is always returned.
        if (selectedUins != null)
            bundle.putStringArrayList(KEY_UIN_LIST, selectedUins);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // A cancel from any request only redraws the checks from the unchanged permissionCode.
        if (resultCode == RESULT_CANCELED)
        {
            // 返回时恢复视图状态
            refreshOptions();
        } else
        {
            switch (requestCode)
            {
                case REQUEST_SELECT_FRIEND:
                    // A non-cancelled picker result sets code 16 even when data is null, then ends
                    // this screen at once with the result.
                    permissionCode = 16;
                    handleSelectResult(data);
                    refreshOptions();
                    finishWithResult();
                    break;
                default:
                    break;
            }
        }
    }

    public final void openMemberPicker()
    {
        Intent intent = new Intent(BaseApplication.getContext(), SelectMemberActivity.class);

        // The picker is asked for 1 to 100 members. A non-empty current list is passed as its
        // default selection, together with the unselectable flag.
        int max = 100;
        intent.putExtra("param_entrance", 8);
        if(selectedUins.size() > 0)
        {
            intent.putStringArrayListExtra("param_uins_selected_default", selectedUins);
            intent.putExtra("param_uins_selected_default_unselectable", true);
        }
        intent.putExtra("param_min", 1);
        intent.putExtra("param_max", max);
        this.startActivityForResult(intent, REQUEST_SELECT_FRIEND);
    }

    public void handleSelectResult(Intent data)
    {
        // A null data intent changes nothing. Otherwise the list is cleared even if result_set is
        // missing, which leaves it empty.
        if (data != null)
        {
            permissionCode = 16;
            // The result replaces the earlier list rather than adding to it. Records with an empty
            // uin are skipped.
            selectedUins.clear();
            ArrayList<SelectMemberActivity.ResultRecord> result = data.getParcelableArrayListExtra("result_set");
            if (result != null)
            {
                for (SelectMemberActivity.ResultRecord record : result)
                {
                    User user = new User();
                    if (!TextUtils.isEmpty(record.uin))
                    {
                        selectedUins.add(record.uin);
                    }
                }
            }
        }
    }
}
