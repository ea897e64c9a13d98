/*
 * Fills the header row of a feed item: the poster's nickname as a clickable cell, a VIP icon, a
 * tag icon, an age-level badge and the post time. The constructor reads colours and margins from
 * resources, inflates the feed_title layout into this view and looks up its children once. setData
 * then sets visibility, text and margins for each item shown. setData needs the view to already
 * have LinearLayout layout params, because it casts and edits them in place.
 */
package com.syteria.feed.ui.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syteria.proxy.feedcomponent.model.User;
import com.syteria.config.BaseConfig;
import com.syteria.util.ViewUtils;
import com.syteria.widget.textwidget.CellTextView;
import com.syteria.widget.textwidget.CellTextView.OnCellClickListener;
import com.syteria.widget.textwidget.TextCell;
import com.syteria.widget.textwidget.UserNameCell;
import com.syteria.widget.util.DateUtil;
import com.syteria.R;

public class FeedTitle extends BaseFeedView {
    private int marginTop = 0;
    private int marginBottom = 0;
    private int marginRight = 0;
    private int timeColor;
    private int nickColor;
    private Context context;


    public View spaceView;

    private View container;
    private CellTextView nameView;

    /** The nickname line of the title, for the title's cell listener. */
    public static CellTextView getTitleView(FeedTitle title) {
        return title.nameView;
    }
    private ImageView levelIcon;
    private ImageView vipIcon;
    private TextView timeView;
    private ImageView tagIcon;

    /**
     * Eight badges per VIP kind, picked by age - 1, so only ages 1 to 8 have a badge.
     */
    private int[] vipIconsType1 = {R.drawable.rec_glvip_1_age,R.drawable.rec_glvip_2_age,R.drawable.rec_glvip_3_age,R.drawable.rec_glvip_4_age,R.drawable.rec_glvip_5_age,R.drawable.rec_glvip_6_age,R.drawable.rec_glvip_7_age,R.drawable.rec_glvip_8_age};
    private int[] vipIconsType2 = {R.drawable.rec_svip_1_age,R.drawable.rec_svip_2_age,R.drawable.rec_svip_3_age,R.drawable.rec_svip_4_age,R.drawable.rec_svip_5_age,R.drawable.rec_svip_6_age,R.drawable.rec_svip_7_age,R.drawable.rec_svip_8_age};


    
    public FeedTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        timeColor =  this.context.getResources().getColor(R.color.feed_light_gray);
        nickColor = getResources().getColor(R.color.feed_link_color);
        marginTop = context.getResources().getDimensionPixelSize(R.dimen.feed_content_margin_top);
        marginBottom = context.getResources().getDimensionPixelSize(R.dimen.feed_content_margin_bottom);
        marginRight = context.getResources().getDimensionPixelSize(R.dimen.feed_nick_vip_margin_right);
        spaceView = new View(context);
        
        LayoutInflater.from(context).inflate(R.layout.feed_title, this);
        container = findViewById(R.id.title_container);
        nameView = (CellTextView) findViewById(R.id.title_nick);
        // The keyed tag marks this view as the owner's nickname. setData later stores the uin in
        // the plain tag, which is a separate slot and leaves this one intact.
        nameView.setTag(R.id.area_type,FeedElement.FEED_OWNER_NICKNAME);
        nameView.setMaxLine(1);
        // The nickname stays on a single line and is at most 150 dp wide.
        nameView.setMaxWidth(ViewUtils.dip2px(150));
        levelIcon = (ImageView) findViewById(R.id.title_age_icon);
        vipIcon = (ImageView) findViewById(R.id.title_vip_icon);
        tagIcon = (ImageView) findViewById(R.id.title_tag_icon);

        timeView = (TextView) findViewById(R.id.feed_title_time);
    }

    public void setData(User info, String time, long longTime, boolean isVip,boolean showAge,boolean showVip,boolean showTag,boolean isReplyLabel){
        used = true;
        
        // The params are cast in place, so the parent must already have given this view
        // LinearLayout params or setData fails here.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)getLayoutParams();
    
            if(showTag && !isReplyLabel){
                // When the tag is shown and this is not a reply label, a bottom margin of -6 dp
                // (-18 px at density 3) pulls the next view up and the other margins drop to 0. In
                // every other case the resource margins apply, with no left margin.
                params.setMargins(0,0,0,(int)(-6*BaseConfig.getDensity()));

            }else{
                params.setMargins(0,marginTop,marginRight,marginBottom);
            }
            setLayoutParams(params);

        vipIcon.setVisibility(showVip?View.VISIBLE:View.GONE);
        tagIcon.setVisibility((showTag&&!isReplyLabel)?View.VISIBLE:View.GONE);
        //设置昵称
        long uin = 0;
        String nickName = null;
        if(info != null) {
            uin = info.uin;
            nickName = info.nickName;
       }
        // A null info leaves nickName null, so that case takes the else branch. A name made only
        // of spaces is replaced by the uin, so "   " with uin 12345 shows 12345.
        if(!TextUtils.isEmpty(nickName)){
            showView(nameView);
            if(nickName.trim().equals("")){
                nickName = String.valueOf(uin);
            }
        	
            nameView.setTag(uin);
            UserNameCell cell = new UserNameCell(3);
            cell.setTextBold(true);
            cell.setUin(info.uin);
            cell.text = nickName;
            cell.setTextColor(nickColor);
            nameView.setText(cell);
            nameView.setContentDescription(cell.text);
            nameView.setTextColor(nickColor);
            nameView.setCellClickable(true);
            nameView.setOnCellClickListener(nickClickListener);
        }else{
            setViewVisibility(4, nameView);
        }

        // The time is hidden whenever a tag is shown or the string is null or empty. Screen
        // readers get longTime as formatted by DateUtil, not the string shown on screen.
        if(showTag || (time == null || time.length() <= 0)){
            hideView(timeView);
        }else{
            showView(timeView);
            timeView.setTextColor(timeColor);
            timeView.setText(time);
            timeView.setContentDescription(DateUtil.formatTime(longTime, true));
 
        }
        // The badge needs non-null info, an age from 1 to 8, showAge and a non-zero vipType.
        // vipType 1 or 2 chooses the array, so age 3 with vipType 2 shows vipIconsType2[2]. Any
        // other non-zero vipType makes the icon visible with whatever image it had before.
        if(info!=null&& info.age>0 && info.age <= vipIconsType1.length && info.age <= vipIconsType2.length && showAge && info.vipType != 0){
            levelIcon.setVisibility(View.VISIBLE);
            if(info.vipType == 1){              //info.vipLevel = 1  蓝钻等级
                 levelIcon.setImageResource(vipIconsType1[info.age - 1]);
            }else if(info.vipType == 2){       //info.vipLevel = 2  SVIP
                 levelIcon.setImageResource(vipIconsType2[info.age - 1]);
            }
        }else{
            levelIcon.setVisibility(View.GONE);
        }
    }
    private OnCellClickListener nickClickListener = new OnCellClickListener(){

        @Override
        public void onCellClicked(CellTextView textView, TextCell cell, int cellIndex) {
        }
    };

enum ButtonStatus {
    REPLY, COMMENT, NONE;
}
}
