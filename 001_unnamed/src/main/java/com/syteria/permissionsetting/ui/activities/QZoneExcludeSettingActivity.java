/*
 * Binds the list page to the exclude-list calls of QZonePermissionService: each hook acts for the
 * logged-in uin, passes this page's handler, and returns a fixed code from 999981 to 999984. The
 * base class's dispatchMessage uses that code to send the answer to the right handler.
 */
package com.syteria.permissionsetting.ui.activities;

import com.syteria.common.account.LoginData;
import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.syteria.permissionsetting.business.QZonePermissionService;
import com.syteria.util.ViewUtils;

import java.util.Collection;

public class QZoneExcludeSettingActivity extends QZoneBasePermissionListActivity {
    private QZonePermissionService permissionService;

    @Override
    protected Collection loadUsers() {
        return permissionService.getExcludeUsers(LoginData.getInstance().getUin());
    }

    @Override
    protected void initTitle() {
        // Assigned here because the base onCreate calls initTitle before refreshList, and
        // loadUsers would otherwise find the field still null.
        permissionService = QZonePermissionService.getInstance();
        setTitle(2131365274);
        titleTextView.setMaxWidth(ViewUtils.dpToPx(2.1314939E09F));
        setFooterText(2131365292);
        setHeaderText(2131365294);
    }

    @Override
    protected int requestSettings() {
        permissionService.fetchExcludeList(LoginData.getInstance().getUin(), getHandler());
        // Each hook returns its own code, distinct from the other three, so the base class can
        // route every answer.
        return 999981;
    }

    @Override
    protected int requestAddUsers(Collection c) {
        permissionService.setExcludeList(LoginData.getInstance().getUin(), c, getHandler());
        return 999982;
    }

    @Override
    protected int requestRemoveUsers(Collection c) {
        permissionService.addExcludeList(LoginData.getInstance().getUin(), c, getHandler());
        return 999984;
    }

    @Override
    protected int requestAddUser(BusinessSimpleUserData data) {
        permissionService.setExcludeUser(LoginData.getInstance().getUin(), data, getHandler());
        return 999983;
    }

}
