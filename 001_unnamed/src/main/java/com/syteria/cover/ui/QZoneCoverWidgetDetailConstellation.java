/*
 * Shows one constellation forecast. inflateView builds the layout once and caches the icon, the
 * text views and five rows of five star images. bindData copies a WidgetConstellationData into
 * those views and then makes the root visible. It ignores calls made before inflation and objects
 * of any other type. The background comes from the shared ImageLoader with the inherited image
 * listener. A drawable returned at once is applied and reported right away; otherwise readiness is
 * left to that listener. setStars draws each rating by lighting the first N images of a row and
 * dimming the rest.
 */
package com.syteria.cover.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syteria.cover.business.QZoneWidgetConstellationController;
import com.syteria.cover.business.model.WidgetConstellationData;
import com.syteria.util.QZLog;
import com.syteria.widget.AsyncImageView;
import com.tencent.component.media.image.ImageLoader;
import com.tencent.qphone.base.util.BaseApplication;
import com.syteria.R;

public class QZoneCoverWidgetDetailConstellation extends QZoneCoverWidgetDetail {

    /**
     * Filled on the first getTitle call from the application's resources rather than from context,
     * then reused.
     */
    private String title;

    private AsyncImageView iconView;
    private TextView nameView;
    private TextView intervalView;
    private TextView summaryView;

    /**
     * Each holder owns one row of five ImageViews filled by inflateView; until then its array
     * holds only nulls, so setStars needs inflation first.
     */
    private QZoneCoverWidgetDetailConstellation.StarHolder overallStars = new QZoneCoverWidgetDetailConstellation.StarHolder();
    private QZoneCoverWidgetDetailConstellation.StarHolder loveStars = new QZoneCoverWidgetDetailConstellation.StarHolder();
    private QZoneCoverWidgetDetailConstellation.StarHolder careerStars = new QZoneCoverWidgetDetailConstellation.StarHolder();
    private QZoneCoverWidgetDetailConstellation.StarHolder wealthStars = new QZoneCoverWidgetDetailConstellation.StarHolder();
    private QZoneCoverWidgetDetailConstellation.StarHolder healthStars = new QZoneCoverWidgetDetailConstellation.StarHolder();

    private TextView titleView;
    private TextView subtitleView;
    private TextView goodView;
    private TextView badView;
    private TextView descView;

    /**
     * Loaded once during inflation; setStars puts these same two Drawable instances into every
     * star view of all five rows.
     */
    private Drawable starOn;
    private Drawable starOff;

    public QZoneCoverWidgetDetailConstellation(Context context) {
        super(context);
        // Matches case 2 in the base class factory.
        this.type = 2;
    }

    @Override
    public View inflateView() {
        View view = null;
        // With no context nothing is built: null is returned and inflated stays false, which keeps
        // bindData a no-op.
        if (context == null) {
            return null;
        } else if (rootView != null) {
            view = rootView;
        } else {

            // Inflated with no parent, so attaching the returned view is left to the caller.
            rootView = LayoutInflater.from(context).inflate(R.layout.qz_item_cover_widget_detail_constellation, null);
            iconView = (AsyncImageView) rootView.findViewById(R.id.qz_widget_constellation_icon);
            nameView = (TextView) rootView.findViewById(R.id.qz_widget_constellation_title);
            intervalView = (TextView) rootView.findViewById(R.id.qz_widget_constellation_interval);
            summaryView = (TextView) rootView.findViewById(R.id.qz_widget_constellation_challenge);

            overallStars.stars[0] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_overall1);
            overallStars.stars[1] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_overall2);
            overallStars.stars[2] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_overall3);
            overallStars.stars[3] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_overall4);
            overallStars.stars[4] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_overall5);

            loveStars.stars[0] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_love1);
            loveStars.stars[1] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_love2);
            loveStars.stars[2] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_love3);
            loveStars.stars[3] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_love4);
            loveStars.stars[4] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_love5);

            careerStars.stars[0] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_career1);
            careerStars.stars[1] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_career2);
            careerStars.stars[2] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_career3);
            careerStars.stars[3] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_career4);
            careerStars.stars[4] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_career5);

            wealthStars.stars[0] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_wealth1);
            wealthStars.stars[1] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_wealth2);
            wealthStars.stars[2] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_wealth3);
            wealthStars.stars[3] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_wealth4);
            wealthStars.stars[4] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_wealth5);

            healthStars.stars[0] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_health1);
            healthStars.stars[1] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_health2);
            healthStars.stars[2] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_health3);
            healthStars.stars[3] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_health4);
            healthStars.stars[4] = (ImageView) rootView.findViewById(R.id.qz_widget_constellation_star_health5);

            titleView = (TextView) rootView.findViewById(R.id.qz_widget_constellation_title_info);
            subtitleView = (TextView) rootView.findViewById(R.id.qz_widget_constellation_summary_info);
            goodView = (TextView) rootView.findViewById(R.id.qz_widget_constellation_good_info);
            badView = (TextView) rootView.findViewById(R.id.qz_widget_constellation_bad_info);
            descView = (TextView) rootView.findViewById(R.id.qz_widget_constellation_desc_info);

            inflated = true; // 下面有加载图片异步延时的可能, 所以先标志inflate完成, 以使bind数据能够生效

            starOn = context.getResources().getDrawable(R.drawable.qz_widget_constellation_star_on);
            starOff = context.getResources().getDrawable(R.drawable.qz_widget_constellation_star_off);

            // A non-null result is set as the root background and reported through notifyLoaded
            // immediately; on null neither happens here, and the outcome is left to imageListener.
            Drawable bgDrawable = ImageLoader.getInstance().loadImage(
                    "https://images.example/resource/desk_widget/constellation_detail_bg.jpg", imageListener);
            if (bgDrawable != null) {
                rootView.setBackgroundDrawable(bgDrawable);
                notifyLoaded();
            }

            view = rootView;
        }

        return view;
    }

    @Override
    public void bindData(Object data) {
        // A call made before inflation is dropped, not queued, so the caller must bind again after
        // inflateView; wrong types are dropped the same way.
        if (data == null || !inflated || !(data instanceof WidgetConstellationData)) {
            return;
        }
        WidgetConstellationData constellation = (WidgetConstellationData) data;
        QZLog.log("QZLog",
                "CoverWidget \t DETAIL: constellation id: " + constellation.id + ", interval: " + constellation.interval
                        + ", name: " + constellation.name + ", good: " + constellation.good + ", bad: "
                        + constellation.bad + ", desc: " + constellation.desc + ", iUpdateTime: "
                        + constellation.iUpdateTime);

        // The constellation id is mapped to a drawable resource by the static
        // getConstellationIconId on QZoneCoverWidgetConstellation.
        int icon = QZoneCoverWidgetConstellation.getConstellationIconId(constellation.id);
        iconView.setImageResource(icon);
        setTextOrEmpty(nameView, constellation.name);
        setTextOrEmpty(intervalView, constellation.interval);
        setTextOrEmpty(summaryView, constellation.summary);
        // 星数
        setStars(overallStars, constellation.overallStar);
        // Each rating fills one row; for example, a loveStar of 3 lights stars 0 to 2 and dims 3
        // and 4.
        setStars(loveStars, constellation.loveStar);
        setStars(careerStars, constellation.careerStar);
        setStars(wealthStars, constellation.wealthStar);
        setStars(healthStars, constellation.healthStar);

        setTextOrEmpty(titleView, constellation.title);
        setTextOrEmpty(subtitleView, constellation.subtitle);

        setTextOrEmpty(goodView, constellation.good);
        setTextOrEmpty(badView, constellation.bad);
        setTextOrEmpty(descView, constellation.desc);

        rootView.setVisibility(View.VISIBLE); // 更新数据完成（且未异常），才显示最外层布局
    }

    @Override
    public String getTitle() {
        // Resolved once from the application context's resources and kept in the field for later
        // calls.
        if (title == null) {
            title = BaseApplication.getContext().getResources().getString(R.string.qz_widget_name_constellation);
        }
        return title;
    }

    @Override
    public View getView() {
        // Null until inflateView has succeeded.
        return rootView;
    }

    /**
     * Clamps the value to STAR_COUNT, then lights indices [0, value) and dims the rest. For
     * example, 7 becomes 5 and lights all five. A value of 0 or below leaves the first loop empty,
     * so the second loop dims all five. A null holder is ignored.
     */
    public void setStars(QZoneCoverWidgetDetailConstellation.StarHolder holder, int value) {
        if (holder == null) {
            return;
        }
        value = Math.min(value, QZoneCoverWidgetDetailConstellation.StarHolder.STAR_COUNT);
        int i;
        for (i = 0; i < value; i++) {
            holder.stars[i].setImageDrawable(starOn);
        }
        for (; i < QZoneCoverWidgetDetailConstellation.StarHolder.STAR_COUNT; i++) {
            holder.stars[i].setImageDrawable(starOff);
        }
    }

/**
 * Holder for one rating row; stars is package-private and is written directly by inflateView.
 */
public static class StarHolder {
    public static final int STAR_COUNT = 5;
    ImageView[] stars = new ImageView[STAR_COUNT];
}
}
