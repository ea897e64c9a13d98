/*
 * Binds the list page to the block-list calls of QZonePermissionService: each hook acts for the
 * logged-in uin, passes this page's handler, and returns a fixed code from 999985 to 999988. The
 * base class's dispatchMessage uses that code to send the answer to the right handler.
 */
package com.syteria.permissionsetting.ui.activities;

import com.syteria.common.account.LoginData;
import com.syteria.permissionsetting.business.BusinessSimpleUserData;
import com.syteria.permissionsetting.business.QZonePermissionService;

import java.util.Collection;

public class QZoneBlockSettingActivity extends QZoneBasePermissionListActivity {
    private QZonePermissionService permissionService;

    @Override
    protected Collection loadUsers() {
        return permissionService.getBlockUsers(LoginData.getInstance().getUin());
    }

    @Override
    protected void initTitle() {
        // Assigned here because the base onCreate calls initTitle before refreshList, and
        // loadUsers would otherwise find the field still null.
        permissionService = QZonePermissionService.getInstance();
        setTitle(2131365275);
        setFooterText(2131365293);
        setHeaderText(2131365295);
    }

    @Override
    protected int requestSettings() {
        permissionService.fetchBlockList(LoginData.getInstance().getUin(), getHandler());
        // The four codes in this class differ from each other, which is what lets dispatchMessage
        // tell the answers apart.
        return 999985;
    }

    @Override
    protected int requestAddUsers(Collection c) {
        permissionService.setBlockList(LoginData.getInstance().getUin(), c, getHandler());
        return 999986;
    }

    @Override
    protected int requestRemoveUsers(Collection c) {
        permissionService.addBlockList(LoginData.getInstance().getUin(), c, getHandler());
        return 999988;
    }

    @Override
    protected int requestAddUser(BusinessSimpleUserData data) {
        permissionService.setBlockUser(LoginData.getInstance().getUin(), data, getHandler());
        return 999987;
    }

}
