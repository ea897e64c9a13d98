/*
 * Shows a child's age timeline as a vertical list inside a semi-transparent panel. setData takes
 * the parenting time-line list from the album data, and the inner adapter rebuilds its rows from
 * it. The rows are a today row first, then age rows from newest to oldest, with a spacer and a
 * marker row wherever the whole-year age changes, and an end row last. setSelection highlights the
 * age row whose time range contains a photo's shoot time. A tap highlights rows with the same
 * range and layout type and passes the row's TimeLine to the listener. The adapter reads the
 * view's albumData and timeLines fields while building rows, so setData should come before any
 * selection call.
 */
package com.syteria.proxy.albumcomponent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syteria.album.business.model.AlbumCacheData;
import com.syteria.album.business.model.PhotoCacheData;
import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.syteria.proxy.albumcomponent.env.photopage.AlbumEnv;
import com.syteria.album.business.model.TimeLine;
import com.syteria.proxy.albumcomponent.ui.QZoneAlbumUtil;
import com.syteria.proxy.feedcomponent.model.SafeTextView;
import com.syteria.widget.CommonLine;
import com.syteria.widget.QZonePullToRefreshListView;
import com.tencent.widget.AdapterView;

import java.util.ArrayList;
import java.util.Calendar;

import mqq.app.MobileQQ;
import java.util.Iterator;
import com.syteria.R;

public class ParentingPhotoTimeLineView extends RelativeLayout {

    private static String TAG = ParentingPhotoTimeLineView.class.getSimpleName();
    /**
     * Row heights in dp, converted to pixels in getView by layoutType: VIEW_SMALL and VIEW_LARGE
     * use YEAR_ROW_HEIGHT, VIEW_NORMAL uses ITEM_HEIGHT, VIEW_END uses END_HEIGHT and VIEW_SPACER
     * uses SPACER_HEIGHT.
     */
    public static int YEAR_ROW_HEIGHT = 46;
    public static int ITEM_HEIGHT = 36;
    public static int END_HEIGHT = 50;
    public static int SPACER_HEIGHT = 10;
    /**
     * Row content kinds: a row's type chooses its icon and which texts getView shows, separately
     * from its layoutType.
     */
    public static int TYPE_BIRTH = 1;
    public static int TYPE_YEAR = 2;
    public static int TYPE_TODAY = 3;
    public static int TYPE_AGE = 4;
    public static int TYPE_END = 5;
    public static int TYPE_SPACER = 6;
    /**
     * Row layout kinds: layoutType sets the row height and takes part in selection matching, so a
     * today row (VIEW_LARGE) and an age row (VIEW_NORMAL) built on the same TimeLine are never
     * selected together by a tap.
     */
    public static int VIEW_NORMAL = 1;
    public static int VIEW_SMALL = 2;
    public static int VIEW_LARGE = 3;
    public static int VIEW_END = 4;
    public static int VIEW_SPACER = 5;
    private View rootView;
    private RelativeLayout backgroundLayout;
    private ParentingTimeLineAdapter adapter;
    private QZonePullToRefreshListView listView;
    private AlbumCacheData albumData;
    private PhotoCacheData photoData;
    /**
     * Starts empty and is replaced by the album's list in setData; the adapter indexes this field
     * when it builds birth and year markers, so it has to be the same list the rows were built
     * from.
     */
    private ArrayList<TimeLine> timeLines = new ArrayList<>();
    /**
     * Receives the TimeLine of each tapped row; it is assigned only through setTimeLineListener.
     */
    private QZonePhotoTimeLineListener timeLineListener;

    public ParentingPhotoTimeLineView(Context context) {
        super(context);
        // Touches MobileQQ only when the flag is set; of the three view constructors, only this
        // one does so.
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        initView();
    }

    public ParentingPhotoTimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ParentingPhotoTimeLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void initView() {
        // With this view passed as the root, inflate attaches the layout to it and returns the
        // root, so rootView is this view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.ps_parenting_time_line, this);
        listView = (QZonePullToRefreshListView) rootView.findViewById(R.id.time_line_listview);
        backgroundLayout = (RelativeLayout) rootView.findViewById(R.id.time_line_root);
        // Draws the panel background at 90% opacity.
        AlbumEnv.getInstance().setBackgroundAlpha(backgroundLayout, 0.9F);
        adapter = new ParentingTimeLineAdapter(getContext());
        // The adapter holds no rows until setData supplies timelines.
        listView.getListView().setAdapter(adapter);
        listView.getListView().setOnItemClickListener(new ItemClickHandler());
        listView.setBackgroundResource(0);
        // Pull-down refresh is switched off, so the list only scrolls.
        listView.setSupportPullDown(false);
    }

    /**
     * If data or its parentingData is null, the previous timeLines is kept and the adapter still
     * rebuilds from it; a null timeLineList turns setTimeLines into a no-op.
     */
    public void setData(AlbumCacheData data) {
        albumData = data;

        if (albumData != null && albumData.parentingData != null) {
            timeLines = albumData.parentingData.timeLineList;
        }

        if (adapter != null) {
            adapter.setTimeLines(timeLines);
        }
    }

    /**
     * Highlights the age row covering the photo's shoottime; a null photo, or a shoot time of 0 or
     * less, leaves the current highlight in place.
     */
    public void setSelection(PhotoCacheData photoData) {
        this.photoData = photoData;
        if (adapter != null && this.photoData != null) {
            adapter.selectTime(this.photoData.shoottime);
        }
    }

    /**
     * Redraws the existing rows without rebuilding them, so the today row keeps the date taken at
     * the last setTimeLines.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // Accessors used by the helper classes in the unnamed package.
    public static ParentingTimeLineAdapter getAdapter(ParentingPhotoTimeLineView view) {
        return view.adapter;
    }

    public static QZonePhotoTimeLineListener getTimeLineListener(ParentingPhotoTimeLineView view) {
        return view.timeLineListener;
    }

    public void setTimeLineListener(QZonePhotoTimeLineListener timeLineListener) {
        this.timeLineListener = timeLineListener;
    }

    /**
     * Joins the year part read from birthDateTime, combined with age by +, then the month and the
     * day, with dots between them. Year markers pass their age and birth rows pass 0. Without
     * album data the result is an empty string.
     */
    public String formatBirthDate(int age) {
        if (albumData != null) {
            return QZoneAlbumUtil.getYear(albumData.birthDateTime) + age + "." + QZoneAlbumUtil.getMonth(albumData.birthDateTime) + "." + QZoneAlbumUtil.getDay(albumData.birthDateTime);
        } else {
            return "";
        }
    }

    /**
     * Calendar.MONTH counts from 0, hence the +1: month index 2 is printed as 3.
     */
    public String getTodayDate() {
        Calendar calendar = Calendar.getInstance();
        if (calendar != null) {
            return calendar.get(Calendar.YEAR) + "." + (calendar.get(Calendar.MONTH) + 1) + "." + calendar.get(Calendar.DAY_OF_MONTH);
        } else {
            return "";
        }
    }

    /**
     * Turns the time-line list into display rows and keeps each row's selected flag. As an inner
     * class it reads the view's albumData and timeLines directly.
     */
    public class ParentingTimeLineAdapter extends BaseAdapter {

        /**
         * Display rows in screen order, rebuilt by setTimeLines or updateItems; both constructors
         * create the list, so it is never null afterwards.
         */
        private ArrayList<ParentingTimeLineItemData> items;
        private Context context;

        public ParentingTimeLineAdapter(Context context) {
            // Binds owner to the enclosing view.
            owner = ParentingPhotoTimeLineView.this;
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
            items = new ArrayList<>();
            this.context = context;
        }

        /**
         * Clears and rebuilds every row; a null list leaves the old rows untouched. Order: today
         * row, an optional spacer and birth row, then the entries from last to first, each as an
         * optional age row followed by an optional spacer and marker, and an end row last. Trace
         * with years [0, 0, 1, 1] at indices 0..3: entries 3 and 2 add age rows and then a "1
         * year" marker, because entry 2's age differs from entry 1's; entries 1 and 0 add age rows
         * only. That gives 8 rows.
         */
        public void setTimeLines(ArrayList<TimeLine> timeLines) {
            if (timeLines != null) {
                items.clear();
                int size = timeLines.size();
                // The today row borrows the newest (last) TimeLine, so tapping it selects and
                // reports that entry; with an empty list it has no TimeLine.
                ParentingTimeLineItemData todayItem = new ParentingTimeLineItemData();
                if (size > 0) {
                    todayItem.timeLine = timeLines.get(size - 1);
                } else {
                    todayItem.timeLine = null;
                }
                todayItem.layoutType = VIEW_LARGE;
                todayItem.type = TYPE_TODAY;
                todayItem.ageText = "";
                todayItem.title = "今天";
                todayItem.date = getTodayDate();
                todayItem.selected = false;
                items.add(todayItem);

                //只有一个时间段时补充出生节点
                if (size == 1 && albumData != null && albumData.birthDateTime != 0 &&
                    QZoneAlbumUtil.isWithinOneYear(System.currentTimeMillis(), albumData.birthDateTime)) {

                    // With a single entry and a birth date within a year of now, a spacer and a
                    // birth row follow today directly, because the loop below never builds a
                    // marker for index 0.
                    ParentingTimeLineItemData spaceItem = new ParentingTimeLineItemData();
                    spaceItem.layoutType = VIEW_SPACER;
                    spaceItem.type = TYPE_SPACER;
                    spaceItem.ageText = "";
                    spaceItem.title = "";
                    spaceItem.date = "";
                    spaceItem.selected = false;
                    items.add(spaceItem);

                    ParentingTimeLineItemData oneYearItem = new ParentingTimeLineItemData();
                    // Entry 0 comes from the view's timeLines field, which setData makes the same
                    // list as the one passed in.
                    oneYearItem.timeLine = ParentingPhotoTimeLineView.this.timeLines.get(0);
                    oneYearItem.ageText = "";
                    oneYearItem.title = "出生";
                    oneYearItem.date = formatBirthDate(0);
                    oneYearItem.type = TYPE_BIRTH;
                    oneYearItem.layoutType = VIEW_SMALL;
                    oneYearItem.selected = false;
                    items.add(oneYearItem);
                }

                // Walks from newest to oldest, so rows read downward backward in time; null
                // entries and entries with years below -1 add no rows at all.
                for (int i = size - 1; i >= 0; i--) {
                    if (timeLines.get(i) != null && timeLines.get(i).years >= -1) {
                        // An age row is left out only for an exact whole-year entry, meaning years
                        // 0 or more with months, weeks and days all zero. An entry with years -1
                        // always gets one. For example, years 2, months 0, weeks 0, days 0 gets no
                        // age row, while years 2, months 3 does.
                        if (timeLines.get(i) == null || timeLines.get(i).years < 0 || timeLines.get(i).months != 0 || timeLines.get(i)
                            .weeks != 0 || timeLines.get(i).days != 0) {
                            ParentingTimeLineItemData item = new ParentingTimeLineItemData();
                            item.timeLine = timeLines.get(i);
                            item.ageText = timeLines.get(i).getAgeLabel();
                            item.type = TYPE_AGE;
                            item.layoutType = VIEW_NORMAL;
                            item.selected = false;
                            items.add(item);
                        }

                        // A marker follows entry i when its whole-year age differs from the older
                        // entry i-1, and a spacer goes before it. createYearItem builds a new
                        // object on each call; the second one is the one added.
                        if (createYearItem(i) != null) {

                            ParentingTimeLineItemData spaceItem = new ParentingTimeLineItemData();
                            spaceItem.layoutType = VIEW_SPACER;
                            spaceItem.type = TYPE_SPACER;
                            spaceItem.ageText = "";
                            spaceItem.title = "";
                            spaceItem.date = "";
                            spaceItem.selected = false;
                            items.add(spaceItem);

                            items.add(createYearItem(i));
                        }
                    }
                }

                // The end row closes the list in every rebuild, so an empty list yields just the
                // today and end rows.
                ParentingTimeLineItemData endItem = new ParentingTimeLineItemData();
                endItem.layoutType = VIEW_END;
                endItem.type = TYPE_END;
                endItem.ageText = "";
                endItem.title = "";
                endItem.date = "";
                endItem.selected = false;
                items.add(endItem);
                // Rebuilt rows all start unselected, so any highlight is lost until selectTime or
                // selectItem runs again.
                notifyDataSetChanged();
            }
        }

        /**
         * Returns a marker for the boundary between entry index and the older entry index-1. It
         * returns null for index 0, an out-of-range index, a null entry or no album data. Trace:
         * if index-1 has years 0 and index has years 1, the result is a TYPE_YEAR row titled 1 and
         * dated formatBirthDate(1). Years -1 then 0 gives a TYPE_BIRTH row. Equal years, or a
         * current value below 0, give null.
         */
        private ParentingTimeLineItemData createYearItem(int index) {
            ParentingTimeLineItemData timeLineItem = null;

            if (index > 0 && timeLines.size() > index && timeLines.get(index) != null && timeLines.get(index - 1) != null && albumData != null) {

                long year = timeLines.get(index).years;
                long lastYear = timeLines.get(index - 1).years;
                long birthDate = albumData.birthDateTime;

                if (year >= 1 && year != lastYear) {
                    timeLineItem = new ParentingTimeLineItemData();
                    timeLineItem.timeLine = timeLines.get(index);
                    timeLineItem.ageText = "";
                    timeLineItem.title = timeLineItem.timeLine.years + "岁";
                    timeLineItem.date = formatBirthDate(timeLineItem.timeLine.years);
                    timeLineItem.type = TYPE_YEAR;
                    timeLineItem.layoutType = VIEW_SMALL;
                    timeLineItem.selected = false;
                } else if (year == 0 && year != lastYear) {
                    timeLineItem = new ParentingTimeLineItemData();
                    timeLineItem.timeLine = timeLines.get(index);
                    timeLineItem.ageText = "";
                    timeLineItem.title = "出生";
                    timeLineItem.date = formatBirthDate(0);
                    timeLineItem.type = TYPE_BIRTH;
                    timeLineItem.layoutType = VIEW_SMALL;
                    timeLineItem.selected = false;
                }
            }
            return timeLineItem;
        }

        /**
         * Selects each row whose TimeLine has the same startTime and endTime as the tapped row's
         * and the same layoutType, and clears every other row that has a TimeLine. Spacer and end
         * rows have none and keep their flag.
         */
        public void selectItem(ParentingTimeLineItemData item) {
            if (items != null && item != null) {
                for (ParentingTimeLineItemData itemData : items) {
                    if (itemData != null && itemData.timeLine != null && item.timeLine != null) {
                        if (itemData.timeLine.startTime == item.timeLine.startTime && itemData.timeLine.endTime == item.timeLine.endTime && itemData
                            .layoutType == item.layoutType) {
                            itemData.selected = true;
                        } else {
                            itemData.selected = false;
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }

        /**
         * Selects each VIEW_NORMAL row whose range contains shootTime, both ends included, so two
         * age rows sharing a boundary instant can both light up. Today and marker rows are cleared
         * here. A shootTime of 0 or less changes nothing.
         */
        public void selectTime(long shootTime) {
            if (items != null && shootTime > 0) {
                for (ParentingTimeLineItemData item : items) {
                    if (item != null && item.timeLine != null) {
                        if (item.timeLine.startTime <= shootTime && item.timeLine.endTime >= shootTime && item.layoutType == VIEW_NORMAL) {
                            item.selected = true;
                        } else {
                            item.selected = false;
                        }
                    }
                }
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return getItemData(position);
        }

        /**
         * Throws IndexOutOfBoundsException for a position outside the rows.
         */
        public ParentingTimeLineItemData getItemData(int position) {
            return items != null ? items.get(position) : null;
        }

        /**
         * Every row reports id 0; clicks are resolved through the row data, not the id.
         */
        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Takes the holder from a recycled row's tag. Rows are recycled across all types, so each
         * bind sets the height, text colours, icon and area visibility again.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ParentingTimeLineAdapter.Holder holder = null;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ps_parenting_timeline_item, null);
                holder = new ParentingTimeLineAdapter.Holder();
                holder.container = (RelativeLayout) convertView.findViewById(R.id.parenting_time_item_container);
                holder.dateLayout = (RelativeLayout) convertView.findViewById(R.id.parenting_time_item_date_container);
                holder.lineLayout = (RelativeLayout) convertView.findViewById(R.id.parenting_time_item_line_container);
                holder.icon = (ImageView) convertView.findViewById(R.id.parenting_time_item_icon);
                holder.topLine = (CommonLine) convertView.findViewById(R.id.parenting_time_item_line_top);
                holder.bottomLine = (CommonLine) convertView.findViewById(R.id.parenting_time_item_line_bottom);
                holder.ageText = (SafeTextView) convertView.findViewById(R.id.parenting_time_item_age_text);
                holder.titleText = (SafeTextView) convertView.findViewById(R.id.parenting_time_item_title_text);
                holder.dateText = (SafeTextView) convertView.findViewById(R.id.parenting_time_item_date_text);
                convertView.setTag(holder);
            } else {
                holder = (ParentingTimeLineAdapter.Holder) convertView.getTag();
            }

            ParentingTimeLineItemData item = getItemData(position);
            if (item != null) {
                // Both areas are shown again on every bind because a recycled end or spacer row
                // had them hidden.
                holder.dateLayout.setVisibility(View.VISIBLE);
                holder.lineLayout.setVisibility(View.VISIBLE);

                if (holder.container != null) {
                    ViewGroup.LayoutParams params = holder.container.getLayoutParams();
                    if (params != null) {
                        // A layoutType outside the four handled values leaves whatever height the
                        // recycled row last had.
                        if (item.layoutType == VIEW_SMALL || item.layoutType == VIEW_LARGE) {
                            params.height = AlbumEnv.getInstance().dpToPx(YEAR_ROW_HEIGHT);
                        } else if (item.layoutType == VIEW_NORMAL) {
                            params.height = AlbumEnv.getInstance().dpToPx(ITEM_HEIGHT);
                        } else if (item.layoutType == VIEW_END) {
                            params.height = AlbumEnv.getInstance().dpToPx(END_HEIGHT);
                        } else if (item.layoutType == VIEW_SPACER) {
                            params.height = AlbumEnv.getInstance().dpToPx(SPACER_HEIGHT);
                        }
                        holder.container.setLayoutParams(params);
                    }
                }

                // Selected rows draw all three texts in the common cover colour; all other rows
                // draw them in black.
                if (item.selected) {
                    holder.ageText.setTextColor(getResources().getColor(R.color.common_cover_default_bg));
                    holder.titleText.setTextColor(getResources().getColor(R.color.common_cover_default_bg));
                    holder.dateText.setTextColor(getResources().getColor(R.color.common_cover_default_bg));
                } else {
                    holder.ageText.setTextColor(getResources().getColorStateList(R.color.black));
                    holder.titleText.setTextColor(getResources().getColorStateList(R.color.black));
                    holder.dateText.setTextColor(getResources().getColorStateList(R.color.black));
                }

                // Age rows show only the age label, with a filled icon when selected; today, year
                // and birth rows each show a fixed icon with title and date.
                if (item.type == TYPE_AGE) {
                    if (item.selected) {
                        holder.icon.setBackgroundResource(R.drawable.photo_parenting_timeline_green_circle_white_bg);
                    } else {
                        holder.icon.setBackgroundResource(R.drawable.photo_parenting_timeline_transparent_circle_bg);
                    }
                    holder.ageText.setText(item.ageText);
                    holder.ageText.setVisibility(View.VISIBLE);
                    holder.titleText.setVisibility(View.GONE);
                    holder.dateText.setVisibility(View.GONE);
                } else if (item.type == TYPE_TODAY) {
                    holder.icon.setBackgroundResource(R.drawable.photo_parenting_timeline_green_circle_transparent_bg);
                    holder.ageText.setText(item.ageText);
                    holder.ageText.setVisibility(View.GONE);
                    holder.titleText.setText(item.title);
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.dateText.setText(item.date);
                    holder.dateText.setVisibility(View.VISIBLE);
                } else if (item.type == TYPE_YEAR) {
                    holder.icon.setBackgroundResource(R.drawable.photo_parenting_timeline_gray_circle_transparent_bg);
                    holder.ageText.setText(item.ageText);
                    holder.ageText.setVisibility(View.GONE);
                    holder.titleText.setText(item.title);
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.dateText.setText(item.date);
                    holder.dateText.setVisibility(View.VISIBLE);
                } else if (item.type == TYPE_BIRTH) {
                    holder.icon.setBackgroundResource(R.drawable.photo_parenting_timeline_yellow_circle_transparent_bg);
                    holder.ageText.setText(item.ageText);
                    holder.ageText.setVisibility(View.GONE);
                    holder.titleText.setText(item.title);
                    holder.titleText.setVisibility(View.VISIBLE);
                    holder.dateText.setText(item.date);
                    holder.dateText.setVisibility(View.VISIBLE);
                } else if (item.type == TYPE_END || item.type == TYPE_SPACER) {
                    holder.dateLayout.setVisibility(View.GONE);
                    holder.lineLayout.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * One display row. type and layoutType hold TYPE_ and VIEW_ constants, timeLine is the
         * entry behind the row (null for spacer and end rows), and selected drives the colours in
         * getView.
         */
        public class ParentingTimeLineItemData {
            int type;
            int layoutType;
            public TimeLine timeLine;
            String ageText = "";
            String title = "";
            String date = "";
            boolean selected = false;

            public ParentingTimeLineItemData() {
                if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                    MobileQQ.class.getName();
                }
            }
        }

        /**
         * Caches a row's child views so recycled rows skip findViewById; it is stored as the row's
         * tag.
         */
        public class Holder {
            RelativeLayout container;
            RelativeLayout dateLayout;
            RelativeLayout lineLayout;
            ImageView icon;
            CommonLine topLine;
            CommonLine bottomLine;
            SafeTextView ageText;
            SafeTextView titleText;
            SafeTextView dateText;

            /**
             * Binds owner to the enclosing adapter.
             */
            public Holder() {
                owner = ParentingTimeLineAdapter.this;
                if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                    MobileQQ.class.getName();
                }
            }

            final ParentingPhotoTimeLineView.ParentingTimeLineAdapter owner;

            /**
             * Binds owner to the given adapter instead of the enclosing one.
             */
            public Holder(ParentingPhotoTimeLineView.ParentingTimeLineAdapter paramParentingTimeLineAdapter)
            {
                owner = paramParentingTimeLineAdapter;
                // 标志开启时引用MobileQQ类
                if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                    MobileQQ.class.getName();
                }
            }
        }

        /**
         * Set by each constructor: to the enclosing view in the one-argument form, or to the
         * passed view in the two-argument form.
         */
        final ParentingPhotoTimeLineView owner;

        /**
         * Binds the adapter to the given view, so updateItems and buildYearMarker read that view's
         * albumData and timeLines.
         */
        public ParentingTimeLineAdapter(ParentingPhotoTimeLineView paramParentingPhotoTimeLineView, Context paramContext) {
        	owner = paramParentingPhotoTimeLineView;
        	// 标志开启时引用MobileQQ类
        	if (NotDoVerifyClasses.sForceLoadMobileQQ) {
        		MobileQQ.class.getName();
        	}
        	items = new ArrayList();
        	context = paramContext;
        }

        /**
         * Builds the same row sequence as setTimeLines, reading album data, the date helpers and
         * timeLines through owner. Entries are cast to TimeLine, so the list may hold only
         * TimeLine objects or null.
         */
        public void updateItems(ArrayList timeLineList) {
        if (timeLineList != null) {
        items.clear();
        int size = timeLineList.size();
        ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData item = new ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData();
        if (size > 0)
        item.timeLine = ((TimeLine)timeLineList.get(size - 1));
        else {
        item.timeLine = null;
        }

        item.layoutType = ParentingPhotoTimeLineView.VIEW_LARGE;
        item.type = ParentingPhotoTimeLineView.TYPE_TODAY;
        item.ageText = "";
        item.title = "今天";
        item.date = owner.getTodayDate();
        item.selected = false;
        items.add(item);
        if ((size == 1) && (owner.albumData != null) && (owner.albumData.birthDateTime != 0L) && (QZoneAlbumUtil.isWithinOneYear(System.currentTimeMillis(), owner.albumData.birthDateTime)))
        {
        ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData spacerItem = new ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData();
        spacerItem.layoutType = ParentingPhotoTimeLineView.VIEW_SPACER;
        spacerItem.type = ParentingPhotoTimeLineView.TYPE_SPACER;
        spacerItem.ageText = "";
        spacerItem.title = "";
        spacerItem.date = "";
        spacerItem.selected = false;
        items.add(spacerItem);
        ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData lastMomentItem = new ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData();
        // Entry 0 comes from owner.timeLines, so it matches timeLineList only when both are the
        // same list.
        lastMomentItem.timeLine = owner.timeLines.get(0);
        lastMomentItem.ageText = "";
        lastMomentItem.title = "出生";
        lastMomentItem.date = owner.formatBirthDate(0);
        lastMomentItem.type = ParentingPhotoTimeLineView.TYPE_BIRTH;
        lastMomentItem.layoutType = ParentingPhotoTimeLineView.VIEW_SMALL;
        lastMomentItem.selected = false;
        items.add(lastMomentItem);
        }

        for (int timeline = size - 1; timeline >= 0; timeline--)
        {
        // Null entries and years below -1 are skipped completely, with neither an age row nor a
        // marker.
        if ((timeLineList.get(timeline) == null) || (((TimeLine)timeLineList.get(timeline)).years < -1)) {
        continue;
        }
        // 整岁节点（月、周、日均为0）不单独显示年龄项
        if ((timeLineList.get(timeline) == null) || (((TimeLine)timeLineList.get(timeline)).years < 0) || (((TimeLine)timeLineList.get(timeline)).months != 0) || (((TimeLine)timeLineList.get(timeline)).weeks != 0) || (((TimeLine)timeLineList.get(timeline)).days != 0))
        {
        ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData timelineItem = new ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData();
        timelineItem.timeLine = ((TimeLine)timeLineList.get(timeline));
        timelineItem.ageText = ((TimeLine)timeLineList.get(timeline)).getAgeLabel();
        timelineItem.type = ParentingPhotoTimeLineView.TYPE_AGE;
        timelineItem.layoutType = ParentingPhotoTimeLineView.VIEW_NORMAL;
        timelineItem.selected = false;
        items.add(timelineItem);
        }
        // As in setTimeLines, buildYearMarker is called twice and the second result is added after
        // a spacer.
        if (buildYearMarker(timeline) != null) {
        ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData spacerItem = new ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData();
        spacerItem.layoutType = ParentingPhotoTimeLineView.VIEW_SPACER;
        spacerItem.type = ParentingPhotoTimeLineView.TYPE_SPACER;
        spacerItem.ageText = "";
        spacerItem.title = "";
        spacerItem.date = "";
        spacerItem.selected = false;
        items.add(spacerItem);
        items.add(buildYearMarker(timeline));
        }
        }
        ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData lastMomentItem = new ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData();
        lastMomentItem.layoutType = ParentingPhotoTimeLineView.VIEW_END;
        lastMomentItem.type = ParentingPhotoTimeLineView.TYPE_END;
        lastMomentItem.ageText = "";
        lastMomentItem.title = "";
        lastMomentItem.date = "";
        lastMomentItem.selected = false;
        items.add(lastMomentItem);
        notifyDataSetChanged();
        }

        }

        /**
         * Uses the same marker rule as createYearItem, but indexes owner.timeLines. Years of 1 or
         * more that differ from entry index-1 give an age marker, 0 after a different value gives
         * a birth marker, and anything else gives null.
         */
        private ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData buildYearMarker(int index) {
        	if ((index > 0) && (owner.timeLines.size() > index) && (owner.timeLines.get(index) != null) && (owner.timeLines.get(index - 1) != null)) {
        if (owner.albumData != null) {
        long curYearAge = owner.timeLines.get(index).years;
        long prevYearAge = owner.timeLines.get(index - 1).years;
        long birthTime = owner.albumData.birthDateTime;
        if (curYearAge >= 1L && curYearAge != prevYearAge) {
        ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData timeLineItem = new ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData();
        timeLineItem.timeLine = owner.timeLines.get(index);
        timeLineItem.ageText = "";
        timeLineItem.title = (timeLineItem.timeLine.years + "岁");
        timeLineItem.date = (owner.formatBirthDate(timeLineItem.timeLine.years));
        timeLineItem.type = ParentingPhotoTimeLineView.TYPE_YEAR;
        timeLineItem.layoutType = ParentingPhotoTimeLineView.VIEW_SMALL;
        timeLineItem.selected = false;
        return timeLineItem;
        } else if (curYearAge == 0L && curYearAge != prevYearAge) {
        ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData timeLineItem = new ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData();
        timeLineItem.timeLine = owner.timeLines.get(index);
        timeLineItem.ageText = "";
        timeLineItem.title = "出生";
        timeLineItem.date = (owner.formatBirthDate(0));
        timeLineItem.type = ParentingPhotoTimeLineView.TYPE_BIRTH;
        timeLineItem.layoutType = ParentingPhotoTimeLineView.VIEW_SMALL;
        timeLineItem.selected = false;
        return timeLineItem;
        }
        }
        }
        return null;
        }

        /**
         * Matches the same way as selectItem: a row is selected when its TimeLine start, end and
         * its layoutType all equal the given row's, and rows without a TimeLine are left alone.
         */
        public void updateSelection(ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData selectedItem) {
        	if ((this.items != null) && (selectedItem != null)) {
        		Iterator localIterator = this.items.iterator();
        		while (localIterator.hasNext()) {
        			ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData localTimeLineItemData = (ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData)localIterator.next();
        			if ((localTimeLineItemData != null) && (localTimeLineItemData.timeLine != null) && (selectedItem.timeLine != null)) {
        				if ((localTimeLineItemData.timeLine.startTime != selectedItem.timeLine.startTime) || (localTimeLineItemData.timeLine.endTime != selectedItem.timeLine.endTime) || (localTimeLineItemData.layoutType != selectedItem.layoutType)) {
        					localTimeLineItemData.selected = false;
        					continue;
        				} 
        				localTimeLineItemData.selected = true;
        }
        }
        notifyDataSetChanged();
        } 
        }

        /**
         * Works like selectTime: an inclusive range test on VIEW_NORMAL rows only, ignored for
         * times of 0 or less.
         */
        public void updateSelectionByTime(long paramLong) {
        	if ((items != null) && (paramLong > 0L)) {
        		Iterator localIterator = items.iterator();
        		while (localIterator.hasNext()) {
        			ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData localTimeLineItemData = (ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData)localIterator.next();
        			if ((localTimeLineItemData != null) && (localTimeLineItemData.timeLine != null)) {
        				if ((localTimeLineItemData.timeLine.startTime <= paramLong) && (localTimeLineItemData.timeLine.endTime >= paramLong) && (localTimeLineItemData.layoutType == ParentingPhotoTimeLineView.VIEW_NORMAL)) {
        					localTimeLineItemData.selected = true; continue;
        				} 
        				localTimeLineItemData.selected = false;
        			}
        		}	
        		notifyDataSetChanged();
        	}
        }

        /**
         * Same lookup as getItemData, throwing for out-of-range positions.
         */
        public ParentingPhotoTimeLineView.ParentingTimeLineAdapter.ParentingTimeLineItemData getItemAt(int paramInt) {
        	if (items != null) {
        		return items.get(paramInt);
        	}
        	return null;
        }
    }

    /**
     * Passes list taps on to the adapter's selection and to the view's listener.
     */
    class ItemClickHandler implements AdapterView.OnItemClickListener {

        private ItemClickHandler() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Object obj = parent.getItemAtPosition(position);
            if (obj != null && obj instanceof ParentingTimeLineAdapter.ParentingTimeLineItemData) {
                ParentingTimeLineAdapter.ParentingTimeLineItemData item = (ParentingTimeLineAdapter.ParentingTimeLineItemData) obj;
                if (item != null) {
                    // Spacer and end rows carry no TimeLine, so tapping them changes no flag and
                    // hands null to the listener.
                    adapter.selectItem(item);
                    timeLineListener.onTimeLineSelected(item.timeLine);
                }
            }
        }
    }
}
