/*
 * Runs the lover-zone entry inside the home header. attachView looks up the entry's views, loads
 * its title and background from config, aligns its bottom line on the user's own home and installs
 * a click listener. updateUserInfo then decides from the user data whether the entry and its info
 * row are shown. saveStampTime records a per-account timestamp and is exposed with the info layout
 * through the static accessors.
 */
package com.syteria.homepage.ui.component;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.album.business.model.RedInfo;
import com.syteria.common.account.LoginData;
import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.network.report.ClickReport;
import com.syteria.widget.AsyncImageView;
import com.syteria.widget.AvatarImageView;
import com.syteria.widget.CommonBtmLine;
import com.tencent.mobileqq.R;

import cooperation.qzone.LocalMultiProcConfig;
import cooperation.qzone.webviewplugin.MapUtil;

import java.util.ArrayList;
import java.util.Map;

import mqq.app.MobileQQ;

import unnamed.LoverZoneClickListener;

public class LoverZonePanel extends UserInfoPanel {
    private View rootView;
    public ArrayList<RedInfo> loverSpaceList;
    private TextView titleView;
    private TextView summaryView;
    CommonBtmLine bottomLine;
    private AsyncImageView bgImage;
    private RelativeLayout loverInfoLayout;
    private AvatarImageView avatarView;

    // 供外部监听类访问
    public static RelativeLayout accessLoverInfoLayout(LoverZonePanel panel) {
        return panel.loverInfoLayout;
    }

    public static void accessSaveStampTime(LoverZonePanel panel) {
        panel.saveStampTime();
    }

    public LoverZonePanel(Context ctx, long uin) {
        super(ctx, uin);
        // 开关打开时引用MobileQQ类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    @Override
    public void attachView(View parent, Activity activity) {
        rootView = parent.findViewById(R.id.user_home_lover);
        rootView.setOnClickListener(this);
        titleView = (TextView) rootView.findViewById(R.id.lovezone_entry_title);
        bgImage = (AsyncImageView) rootView.findViewById(R.id.lovezone_entry_background_img);
        loverInfoLayout = (RelativeLayout) rootView.findViewById(R.id.user_home_lover_info_layout);
        summaryView = (TextView) rootView.findViewById(R.id.lover_info_summary);
        avatarView = (AvatarImageView) rootView.findViewById(R.id.lover_info_avatar);

        loadTitle();
        loadBackground();

        bottomLine = (CommonBtmLine) rootView.findViewById(R.id.common_bottom_line);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
        // The line is aligned left with the title only on the user's own home.
        if (!isOtherUser()) {
            params.addRule(RelativeLayout.ALIGN_LEFT, R.id.lovezone_entry_title);
        }
        bottomLine.setLayoutParams(params);

        setListener(new LoverZoneClickListener(this));
    }

    @Override
    public void updateUserInfo(BusinessUserInfoData businessUserInfo) {
        if (businessUserInfo != null && businessUserInfo.isLoverZoneUser) {
            if (QZoneConfigHelper.getLoverZoneSwitch() == 1) {
                rootView.setVisibility(View.VISIBLE);

                // The last report value is "2" on another user's home and "1" on the user's own.
                ClickReport.report("", "", "", false,
                        new String[]{"308", "47", isOtherUser() ? "2" : "1"});

                loverSpaceList = businessUserInfo.loverSpaceList;
                // The info row uses only the first entry, and only when the list has entries and
                // this panel's uin is the logged-in account.
                if (loverSpaceList != null && loverSpaceList.size() > 0 && getUin() == LoginData.getInstance().getUin()) {
                    RedInfo info = loverSpaceList.get(0);

                    loverInfoLayout.setVisibility(View.VISIBLE);

                    summaryView.setText(info.summary);
                    avatarView.setAsyncImage(info.logo);
                } else {
                    loverInfoLayout.setVisibility(View.GONE);
                }
            }
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    private void saveStampTime() {
        // Reads the stored map for this account, sets key 25 to the current time in seconds and
        // writes it back, so other keys are kept. Example: 1700000000123 ms is stored as
        // 1700000000.
        Map map = MapUtil.stringToMap(LocalMultiProcConfig.getString("qzone_bar_time_stamp" + LoginData.getInstance().getUin(), ""));
        map.put(25, System.currentTimeMillis() / 1000L);
        LocalMultiProcConfig.putString("qzone_bar_time_stamp" + LoginData.getInstance().getUin(), MapUtil.mapToString(map));
    }

    private void loadTitle() {
        String title = QZoneConfigHelper.getLoverZoneTitle();
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    private void loadBackground() {
        String bg = QZoneConfigHelper.getLoverZoneBackgroundUrl();
        // TextUtils.isEmpty treats null and "" alike, so either falls back to the bundled default
        // picture.
        if (!TextUtils.isEmpty(bg)) {
            bgImage.setAsyncImage(bg);
        } else {
            bgImage.setImageResource(R.drawable.qz_user_home_lover_zone_default_pic);
        }
    }
}
