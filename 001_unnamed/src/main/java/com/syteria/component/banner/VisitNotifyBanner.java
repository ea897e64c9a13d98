/*
 * Shows a visitor notice that steps through up to three recent visitors, one avatar and visit line
 * at a time. setData passes the struct to parseVisitors, which keeps the struct and a capped
 * visitor count, then shows the first user. Each onDismiss after that shows the next user and
 * restarts the enter animation. Once visitIndex reaches the cap, it resets to 1 and the banner
 * hides. visitIndex, visitorCount and bannerData are shared between these calls, so setData must
 * run before onDismiss can step through users.
 */
package com.syteria.component.banner;

import NS_MOBILE_MAIN_PAGE.s_user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.syteria.config.preference.QZoneConfigHelper;
import com.syteria.cover.business.model.WidgetVisitorsData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.feed.business.model.BannerStruct;
import com.syteria.network.report.ClickReport;
import com.syteria.widget.AvatarImageView;

import java.util.ArrayList;

import mqq.app.MobileQQ;

/**
 * 用户空间访问通知，最多显示三位访客
 */
public class VisitNotifyBanner extends BasePushBanner {

	public VisitNotifyBanner(Context context) {
        super(context);
        // 强制加载 MobileQQ 类
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
    }

    /**
     * Unlike the one-argument constructor, this one does not touch MobileQQ.
     */
    public VisitNotifyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Holds an entry for every user in the last parsed struct, not only the first three.
     */
    private ArrayList<WidgetVisitorsData.WidgetVistor> visitors;
    private int totalVisitCount;
    /**游客的总数，最多只有三个**/
    private int visitorCount;
    /**需要显示的游客的index，默认从1开始**/
    private int visitIndex = 1;
    
    private int shownCount;
    
    private int avatarMargin;
    private int avatarSize;
    private BannerStruct bannerData;

    private View.OnClickListener clickListener;

    @Override
    public void initView(ViewStub viewStub) {

        // These sizes are read once here and reused by setData and onDismiss for each avatar and
        // its left margin.
        avatarMargin = getResources().getDimensionPixelOffset(2131232258);
        avatarSize = getResources().getDimensionPixelOffset(2131232560);
        clickListener = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		};
		
        // showBanner does nothing until initialized is set below, and the view is forced to GONE
        // anyway, so the banner starts hidden.
        boolean isVisible = QZoneConfigHelper.isBannerVisible();
        showBanner(isVisible);
        this.setVisibility(View.GONE);
        initialized = true;
    }

    @Override
    public void showBanner(boolean loadFeed) {
        if (initialized) {
            this.setVisibility(loadFeed ? View.VISIBLE : View.GONE);

            if (loadFeed) {
                this.startEnterAnimation();

                hasPendingData = false;
                
                ClickReport.report("302", "14", "210", false);
            }
        }
    }

    @Override
    public void onShown() {
    	
    }
    
    @Override
    //依次显示下一位访客，显示完后隐藏
    public void onDismiss() {
    	// Trace with three users: setData leaves visitIndex at 1. The first dismiss shows user 1
    	// and sets it to 2, the second shows user 2 and sets 3, and the third finds 3 < 3 false
    	// and hides. With a single user the first dismiss hides at once.
    	if (visitIndex < visitorCount) {
    		// The avatar row is cleared before bannerData is checked, so it is emptied even when
    		// no user can be shown.
    		avatarContainer.removeAllViews();
    		if (bannerData != null && bannerData.userList != null)  {
    			AvatarImageView avatar = new AvatarImageView(getContext());
    			ArrayList<s_user> temp = bannerData.userList;
    			if (visitIndex < temp.size()) {
    				s_user user = temp.get(visitIndex);
    				avatar.loadAvatar(user.uin);
    				String visit_info = user.visit_info;
	                LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(avatarSize, avatarSize);
	                vlp.setMargins(avatarMargin, 0, 0, 0);
	                avatarContainer.addView(avatar, vlp);
	                if (!TextUtils.isEmpty(visit_info)) {
	                    sampleText.setText(visit_info);
	                    sampleText.setVisibility(View.VISIBLE);
	                } else {
	                    sampleText.setText("");
	                    sampleText.setVisibility(View.GONE);
	                }
	                this.setVisibility(View.VISIBLE);
	                setOnClickListener(clickListener);
	                startEnterAnimation();
	                visitIndex ++;
    			}
    		}
    	} else {
    		// Reset here so a further onDismiss starts again from user 1; setData also resets it.
    		visitIndex = 1;
    		avatarContainer.removeAllViews();
    		hideBanner();
    	}
    }

    @Override
    public boolean isBannerShown() {
        return initialized && (this.getVisibility() == View.VISIBLE);
    }

    @Override
    public int getBannerType() {
        return 8;
    }

    /** The visitor banner's place among the others, as the other copy of it (VisitNofityBanner) gives it. */
    @Override
    public int getPriority() {
        return 300;
    }
    
    /**
     * Returns true only when the struct has at least one user; userList must not be null. Example:
     * five users give visitorCount 3 and five entries in visitors. With no users it returns false,
     * but totalVisitCount, visitorCount and bannerData are still replaced.
     */
    public boolean parseVisitors(BannerStruct bannerStruct) {
        if (bannerStruct != null) {
        	totalVisitCount = bannerStruct.visitCount;
        	// visitors is rebuilt from each struct's users.
        	if (visitors == null) {
        		visitors = new ArrayList<>();
        	} else {
        		visitors.clear();
        	}
            ArrayList<s_user> bannerUserList = bannerStruct.userList;
            visitorCount = bannerUserList.size();
            if (visitorCount > 3) {
            	visitorCount = 3;
            }
            bannerData = bannerStruct;
        	for (int i = 0; i < bannerUserList.size(); i++) {
        		s_user user = bannerUserList.get(i);
        		WidgetVisitorsData.WidgetVistor visitor = new WidgetVisitorsData.WidgetVistor();
        		visitor.uin = user.uin;
        		visitor.visit_time = (int) user.vtime;
        		visitors.add(visitor);
            }
        	if (bannerUserList.size() != 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void setData(BannerStruct bannerStruct) {
        if (initialized) {
            if (bannerStruct != null) {
            	// When parsing finds no users, nothing on screen changes and no refresh is asked
            	// for.
            	if (parseVisitors(bannerStruct) == false) {
            		return;
            	}
            	// setData shows user 0 itself, so stepping on dismiss starts at index 1.
            	visitIndex = 1;
            	int type = bannerStruct.bannerType;
                avatarContainer.removeAllViews();
                switch (type) {
                // Only type 8, the same value getBannerType returns, builds an avatar. Any other
                // type leaves the avatar row empty and still refreshes.
                case 8: {
                	AvatarImageView avatar = new AvatarImageView(getContext());
                	if (bannerStruct.userList.size() > 0) {
                		avatar.loadAvatar(bannerStruct.userList.get(0).uin);
                		// If the first user has no visit_info, the method returns before adding
                		// the avatar and before marking pending data, so the row stays empty.
                		if (!TextUtils.isEmpty(bannerStruct.userList.get(0).visit_info)) {
                			sampleText.setText(bannerStruct.userList.get(0).visit_info);
                			sampleText.setVisibility(View.VISIBLE);
                			LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(avatarSize, avatarSize);
                            vlp.setMargins(avatarMargin, 0, 0, 0);
                            avatarContainer.addView(avatar, vlp);
                            setOnClickListener(clickListener);
                		} else {
                			return;
                		}
                	}
                        break;
                }
                default:
                    break;
                }
                hasPendingData = true;
                this.refreshDisplay();
            }
        }
    }

	@Override
	public int getBannerFlags() {
		return 1;
	}
	
	
}
