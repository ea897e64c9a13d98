/*
 * Builds a QzoneForbidenUserView from intent extras and shows it as the whole screen. The uin and
 * nickname fill the view, the button gets a UgcForbiddenClickListener for that uin, and the error
 * code picks the message text. The intent must carry extras, since each read calls getExtras()
 * directly.
 */
package com.syteria.detail.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.syteria.common.activities.base.QZoneTitleBarActivity;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.detail.ui.component.QzoneForbidenUserView;

import mqq.app.MobileQQ;

import unnamed.UgcForbiddenClickListener;

public class QzoneUgcForbiddenPage extends QZoneTitleBarActivity implements View.OnClickListener {
    public static final String FORBIDDEN_MSG_KEY = "forbidden_page_msg";
    public static final String FORBIDDEN_UIN_KEY = "forbidden_page_uin";
    public static final String FORBIDDEN_NICK_NAME_KEY = "forbidden_page_nick_name";
    public static final String FORBIDDEN_ERROR_CODE_KEY = "forbidden_page_error_code";

    public QzoneUgcForbiddenPage() {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getExtras().getString(FORBIDDEN_MSG_KEY);
        // getLong gives 0 when the key is missing, so the boxed uin is 0 in that case.
        Long uin = getIntent().getExtras().getLong(FORBIDDEN_UIN_KEY);
        String nickname = getIntent().getExtras().getString(FORBIDDEN_NICK_NAME_KEY);
        int errorCode = getIntent().getExtras().getInt(FORBIDDEN_ERROR_CODE_KEY);
        final QzoneForbidenUserView forbidenUserView = new QzoneForbidenUserView(this);
        if (uin != null) {
            forbidenUserView.setUserId(uin);
        }
        // getString returns null for a missing nickname, which leaves the view's nickname unset.
        if (nickname != null) {
            forbidenUserView.setNickName(nickname);
        }
        forbidenUserView.setBtnOnClickListener(new UgcForbiddenClickListener(this, uin));
        setContentView(forbidenUserView);
        // Only -4403 (the owner's permission text) and -4404 (the content-missing-or-deleted text)
        // set a message. Any other code, including 0 when the key is absent, leaves the view's own
        // message.
        if (errorCode == -4403) {
            forbidenUserView.setMessage("主人设置了权限，你无法查看此内容去他的空间主页看看吧");
        } else if(errorCode == -4404) {
            forbidenUserView.setMessage("该内容不存在或已删除去他的空间主页看看吧");
        }
    }

    @Override
    public void onClick(View v) {
    }
}
