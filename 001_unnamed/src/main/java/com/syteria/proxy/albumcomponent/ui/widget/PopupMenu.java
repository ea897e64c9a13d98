/*
 * Shows a dropdown list of icon-and-text rows in a focusable popup anchored under a view. The
 * constructor inflates the menu layout, attaches a MenuAdapter that reads the shared items list on
 * every bind, and wraps the layout in a SafePopupWindow. Callers add ListItems and a click
 * listener, then call show and later dismiss. A null context leaves the list, items and window
 * null, and the public methods check for that before acting.
 */
package com.syteria.proxy.albumcomponent.ui.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

import mqq.app.MobileQQ;

import unnamed.PopupMenuTouchListener;
import com.syteria.R;

public class PopupMenu {

    private Context context;
    public ListView listView;
    /**
     * Shared with MenuAdapter, which reads it on each getView; adding items does not notify the
     * adapter, so items should be added before show.
     */
    public ArrayList<ListItem> items;
    private SafePopupWindow popupWindow;

    public PopupMenu(Context context) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }

        if (context != null) {
            this.context = context;
            items = new ArrayList<ListItem>();
            View view = LayoutInflater.from(context).inflate(R.layout.ps_popup_menu, null);
            this.listView = (ListView) view.findViewById(R.id.popup_menu_listview);
            this.listView.setAdapter(new MenuAdapter());
            // Touch events on the list go to PopupMenuTouchListener, which is handed this menu.
            this.listView.setOnTouchListener(new PopupMenuTouchListener(this));
            // The popup takes the size of the inflated content.
            this.popupWindow = new SafePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            // Gives the window a non-null, empty background, which PopupWindow needs before it
            // reacts to touches outside it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        if (this.listView != null && listener != null) {
            this.listView.setOnItemClickListener(listener);
        }
    }

    /**
     * Appends in array order; a null array adds nothing.
     */
    public void addItems(ListItem[] list) {
        if (list != null) {
            for (ListItem item : list) {
                if (items != null) {
                    items.add(item);
                }
            }
        }
    }

    public void addItem(ListItem item) {
        if (items != null && item != null) {
            items.add(item);
        }
    }

    final class MenuAdapter extends BaseAdapter {

        private MenuAdapter() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        @Override
        public int getCount() {
            return (items != null ? items.size() : 0);
        }

        @Override
        public Object getItem(int position) {
            return (items != null ? items.get(position) : null);
        }

        @Override
        public long getItemId(int position) {
            // Ids equal positions, so click listeners get the row index as the id too.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            MenuViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.ps_popup_menu_item, null);
                viewHolder = new MenuViewHolder();
                viewHolder.icon = (ImageView) convertView.findViewById(R.id.popup_menu_item_icon);
                viewHolder.text = (TextView) convertView.findViewById(R.id.popup_menu_item_text);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MenuViewHolder) convertView.getTag();
            }
            Drawable iconDrawable = null;
            String text = "";
            // The visible flag only shows or hides the row's divider line; the row itself always
            // stays on screen.
            if (items != null) {
                iconDrawable = items.get(position).getIcon();
                text = items.get(position).getText();
                boolean visible = items.get(position).isVisible();
                if (!visible) {
                    convertView.findViewById(R.id.popup_menu_item_line).setVisibility(View.GONE);
                } else {
                    convertView.findViewById(R.id.popup_menu_item_line).setVisibility(View.VISIBLE);
                }
            }
            // With a null icon, setImageDrawable clears whatever image a reused row already shows.
            if (viewHolder.icon != null) {
                viewHolder.icon.setImageDrawable(iconDrawable);
            }
            if (viewHolder.text != null) {
                viewHolder.text.setText(text);
            }
            return convertView;
        }
    }

    class MenuViewHolder {

        ImageView icon;
        TextView text;

        MenuViewHolder() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }
    }

    public class ListItem {

        private Drawable icon;
        private String text = "";
        private boolean visible = true;

        public ListItem() {
            if (NotDoVerifyClasses.sForceLoadMobileQQ) {
                MobileQQ.class.getName();
            }
        }

        public Drawable getIcon() {
            return this.icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public String getText() {
            return this.text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }

    /** The menu's context, for the row adapters outside this class. */
    public static Context getContext(PopupMenu menu) {
        return menu.context;
    }

    public void show(View parent) {
        if (popupWindow != null && parent != null) {
            // Drops down from the anchor, shifted up by the common_gap_small dimension so it
            // overlaps the anchor's bottom edge by that amount.
            popupWindow.showAsDropDown(parent, 0, -context.getResources().getDimensionPixelSize(R.dimen.common_gap_small));
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // update applies the focus and outside-touch settings to the window that is already
            // showing.
            popupWindow.update();
        }
    }

    /**
     * Does nothing when the constructor got no context.
     */
    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
