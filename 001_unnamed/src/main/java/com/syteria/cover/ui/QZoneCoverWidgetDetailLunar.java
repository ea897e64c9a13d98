/*
 * Shows a lunar almanac day. inflateView builds the layout once and caches eleven views, and it
 * reports itself loaded right away because it waits on no image. bindData fills those views from a
 * WidgetLunarData and then makes the root visible. It does nothing before inflation or when given
 * another type. Unlike the other panels, getView returns an inner detail view rather than the
 * root.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.syteria.cover.business.model.WidgetLunarData;
import com.syteria.util.QZLog;
import com.tencent.qphone.base.util.BaseApplication;
import com.syteria.R;

public class QZoneCoverWidgetDetailLunar extends QZoneCoverWidgetDetail {
    /**
     * Inner view found inside rootView; getView returns it, while bindData changes the visibility
     * of rootView.
     */
    private View detailView;
    private TextView lunarDateView;
    private TextView lunarExView;
    private TextView solarView;
    private TextView yiView;
    private TextView jiView;
    private TextView chongView;
    private TextView shaView;
    private TextView chengView;
    private TextView zhengChongView;
    private TextView taiShenView;

    private String title;

    public QZoneCoverWidgetDetailLunar(Context context) {
        super(context);
        // Matches case 1 in the base class factory.
        this.type = 1;
    }

    @Override
    public View inflateView() {
        View view = null;
        if (context == null) {
            return null;
        } else if (rootView != null) {
            view = rootView;
        } else {
            rootView = LayoutInflater.from(context).inflate(R.layout.qz_item_cover_widget_detail_lunar, null);
            detailView = rootView.findViewById(R.id.qz_widget_lunar_detail);
            lunarDateView = (TextView) rootView.findViewById(R.id.qz_widget_lunar_date);
            lunarExView = (TextView) rootView.findViewById(R.id.qz_widget_lunar_ex);
            solarView = (TextView) rootView.findViewById(R.id.qz_widget_solar_date);
            yiView = (TextView) rootView.findViewById(R.id.qz_widget_yi_info);
            jiView = (TextView) rootView.findViewById(R.id.qz_widget_ji_info);
            chongView = (TextView) rootView.findViewById(R.id.qz_widget_chong_info);
            shaView = (TextView) rootView.findViewById(R.id.qz_widget_sha_info);
            chengView = (TextView) rootView.findViewById(R.id.qz_widget_cheng_info);
            zhengChongView = (TextView) rootView.findViewById(R.id.qz_widget_zhengchong_info);
            taiShenView = (TextView) rootView.findViewById(R.id.qz_widget_taishen_info);

            inflated = true;
            // Fires synchronously on the first successful inflation, since this layout loads no
            // remote image; later calls take the cached branch and do not notify again.
            notifyLoaded();
            view = rootView;
        }
        return view;
    }

    @Override
    public void bindData(Object data) {
        // Calls before inflation are dropped, as are objects of other types.
        if (data == null || !inflated || !(data instanceof WidgetLunarData)) {
            return;
        }
        WidgetLunarData lunarData = (WidgetLunarData) data;
        QZLog.log("QZLog",
                "CoverWidget \t DETAIL: lunar animal: " + lunarData.animal + ", lunar_m: " + lunarData.lunarMonth
                        + ", lunar_d: " + lunarData.lunarDay + ", lunar_ex: " + lunarData.lunarEx + ", solar: "
                        + lunarData.solar + ", week: " + lunarData.week + ", yi_ex: " + lunarData.yiEx + ", ji_ex: "
                        + lunarData.jiEx + ", chong: " + lunarData.chong + ", sha: " + lunarData.sha + ", cheng: "
                        + lunarData.cheng + ", zhengchong: " + lunarData.zhengchong + ", taishen: "
                        + lunarData.taishen + ", updatetime: " + lunarData.updateTime);

        // 农历日期
        StringBuilder sb = new StringBuilder();
        // Month and day are joined with no separator, and a null or empty part is skipped; if both
        // are empty the view is cleared.
        if (!TextUtils.isEmpty(lunarData.lunarMonth)) {
            sb.append(lunarData.lunarMonth);
        }
        if (!TextUtils.isEmpty(lunarData.lunarDay)) {
            sb.append(lunarData.lunarDay);
        }
        lunarDateView.setText(sb.toString());

        // 农历辅助
        if (!TextUtils.isEmpty(lunarData.lunarEx)) {
            lunarExView.setText(lunarData.lunarEx);
        } else {
            lunarExView.setText("");
        }

        // 公历日期
        sb.setLength(0); //这里蛋疼不,直接对StringBuilder对象操作而不开辟新的变量
        // The same builder is cleared and reused. The space is added only before a non-empty week,
        // so a solar date alone has no trailing space. A week with no solar date starts with a
        // space: an empty solar and a week "W" give " W".
        if (!TextUtils.isEmpty(lunarData.solar)) {
            sb.append(lunarData.solar);
        }
        if (!TextUtils.isEmpty(lunarData.week)) {
            sb.append(" ");
            sb.append(lunarData.week);
        }
        solarView.setText(sb.toString());

        // These seven fields go through setTextOrEmpty, so a null or empty field clears text left
        // by a previous bind.
        setTextOrEmpty(yiView, lunarData.yiEx);
        setTextOrEmpty(jiView, lunarData.jiEx);
        setTextOrEmpty(chongView, lunarData.chong);
        setTextOrEmpty(shaView, lunarData.sha);
        setTextOrEmpty(chengView, lunarData.cheng);
        setTextOrEmpty(zhengChongView, lunarData.zhengchong);
        setTextOrEmpty(taiShenView, lunarData.taishen);

        rootView.setVisibility(View.VISIBLE); // 更新数据完成（且未异常），才显示最外层布局
    }

    @Override
    public String getTitle() {
        if (title == null) {
            title = BaseApplication.getContext().getResources().getString(R.string.qz_widget_name_lunar);
        }
        return title;
    }

    @Override
    public View getView() {
        // Null before inflation; this is the inner view, not rootView.
        return detailView;
    }
}
