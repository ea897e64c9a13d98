package com.syteria.homepage.ui.component;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import com.syteria.R;
import com.syteria.common.account.LoginData;
import com.syteria.homepage.business.model.BusinessUserInfoData;
import com.syteria.network.report.ClickReport;

import unnamed.YellowDiamondClickListener;
import android.content.Context;

/**
 * The yellow-diamond (VIP) entry of the user's own home page: shown to a user who has VIP score
 * (a member, or one who was), with a "new" icon until the user has clicked it once. Clicking opens
 * the VIP page (YellowDiamondClickListener). Not shown on other users' pages.
 */
public class YellowDiamondPanel extends UserInfoPanel {
    private static final String PREFS = "qz_yellow_diamond";
    private static final String KEY_CLICKED = "clicked_";

    public final Activity activity;
    /** True once the entry is visible. */
    public boolean entryVisible;
    /** True once the entry has been shown (and reported) on this page. */
    public boolean shown;

    private View diamondLayout;
    private View diamondIcon;

    public YellowDiamondPanel(Activity activity, long uin) {
        super(activity, uin);
        this.activity = activity;
        setListener(new YellowDiamondClickListener(this));
    }

    public static View getDiamondLayout(YellowDiamondPanel panel) {
        return panel.diamondLayout;
    }

    public static View getDiamondIcon(YellowDiamondPanel panel) {
        return panel.diamondIcon;
    }

    /** Remembers that the user has clicked the entry, so the "new" icon stays hidden. */
    public static void markClicked(YellowDiamondPanel panel) {
        prefs(panel).edit().putBoolean(KEY_CLICKED + panel.getUin(), true).apply();
    }

    private static SharedPreferences prefs(YellowDiamondPanel panel) {
        return panel.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public void attachView(View parent, Activity activity) {
        diamondLayout = parent.findViewById(R.id.user_home_yellow_diamond);
        diamondIcon = parent.findViewById(R.id.user_home_yellow_diamond_new);
        if (diamondLayout != null) {
            diamondLayout.setOnClickListener(this);
            diamondLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateUserInfo(BusinessUserInfoData info) {
        boolean show = !isOtherUser() && (LoginData.getInstance().getVipScore() > 0 || (info != null && info.isVip));
        entryVisible = show && diamondLayout != null;
        if (diamondLayout == null) {
            return;
        }
        diamondLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        if (diamondIcon != null) {
            boolean clicked = prefs(this).getBoolean(KEY_CLICKED + getUin(), false);
            diamondIcon.setVisibility(show && !clicked ? View.VISIBLE : View.GONE);
        }
        if (show && !shown) {
            shown = true;
            ClickReport.report("", "", "", false, new String[] {"308", "52"});
        }
    }
}
