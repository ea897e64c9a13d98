/*
 * Shows or hides a photo-size switch row (title, hint, switch) together with a separate content
 * view, based on the selected paths and an availability flag. updateSizeInfo hides both when the
 * view is unavailable, when the path list is empty, or when every path is a network URL, and shows
 * them otherwise. It then picks the title text from the size type and checks the switch only for
 * type 2. After setAvailable(false), later updateSizeInfo calls keep everything hidden until
 * availability is restored.
 */
package com.syteria.album.ui.base;

import android.view.View;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.dalvikhack.NotDoVerifyClasses;
import com.tencent.mobileqq.R;
import com.tencent.widget.Switch;

import java.util.ArrayList;

import mqq.app.MobileQQ;

public class UploadPhotoSizeView {
    protected RelativeLayout container;
    protected TextView titleView;
    protected TextView hintView;
    protected Switch switchView;

    /**
     * Holds the last size type given; 0, 2 and 3 each pick a title text, and only 2 turns the
     * switch on.
     */
    protected int sizeType;
    /**
     * While false, updateSizeInfo only hides the views and leaves sizeType and the texts
     * untouched.
     */
    private boolean available = true;

    protected View contentView;

    public UploadPhotoSizeView(RelativeLayout container, View contentView, int defaultSizeType) {
        if (NotDoVerifyClasses.sForceLoadMobileQQ) {
            MobileQQ.class.getName();
        }
        // With a null container the views stay unbound, and updateSizeInfo only updates the
        // content view and the size type.
        if (container != null) {
            bindViews(container);
            this.container = container;
        }
        this.contentView = contentView;
        sizeType = defaultSizeType;
    }

    /**
     * Any lookup can return null if the container's layout lacks that id, so every later use of
     * these views is null-checked.
     */
    private void bindViews(RelativeLayout container) {
        titleView = (TextView) container.findViewById(R.id.photo_size_switch_title);
        hintView = (TextView) container.findViewById(R.id.photo_size_switch_desc);
        switchView = (Switch) container.findViewById(R.id.photo_size_switch_btn);

    }

    /**
     * A null listener is ignored, so this cannot clear a listener that was set before.
     */
    public void setSwitchListener(CompoundButton.OnCheckedChangeListener listener) {
        if (switchView != null && listener != null) {
            switchView.setOnCheckedChangeListener(listener);
        }
    }

    public void updateSizeInfo(ArrayList<String> paths, int defaultSizeType) {
        // The unavailable branch returns without touching sizeType or the title and switch.
        if (!available) {
            if (container != null) container.setVisibility(View.GONE);
            setContentVisible(false);
        } else if (paths != null) {
            if(paths.size() > 0) {
                boolean allRemote = true;
                for (String path : paths) {
                    if (!URLUtil.isNetworkUrl(path)) {
                        allRemote = false;
                        break;
                    }
                }
                if(allRemote) {
                    if (container != null) container.setVisibility(View.GONE);
                    setContentVisible(false);
                } else {
                    if (container != null) container.setVisibility(View.VISIBLE);
                    setContentVisible(true);
                }
            } else {
                // An empty selection hides the row just like an all-remote one.
                if (container != null) container.setVisibility(View.GONE);
                setContentVisible(false);
            }

            sizeType = defaultSizeType;
            // The title changes only when the hint view was found too, and the hint text is never
            // set here; type 1 or any unlisted type keeps the previous title.
            if (titleView != null && hintView != null) {
                switch (sizeType) {
                    case 0:
                        titleView.setText(R.string.choice_photo_switch_text_tips_big);
                        break;
                    case 2:
                        titleView.setText(R.string.choice_photo_switch_text_tips_original);
                        break;
                    case 3:
                        titleView.setText(R.string.choice_photo_switch_text_tips_super);
                        break;
                    default:
                        break;
                }
            }
            if (switchView != null) {
                // Only type 2 checks the switch; every other value, including unlisted ones,
                // unchecks it.
                switch (sizeType) {
                    case 2:
                        switchView.setChecked(true);
                       break;
                    default:
                        switchView.setChecked(false);
                        break;
                }
            }
        }
    }

    /**
     * Does nothing without a content view; only the content view is toggled, never the container.
     */
    public void setContentVisible(boolean visible) {
        if (contentView != null) {
            if (visible) {
                contentView.setVisibility(View.VISIBLE);
            } else {
                contentView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passing true shows the content view but does not make the container visible again; that only
     * happens through a later updateSizeInfo call.
     */
    public void setAvailable(boolean available) {
        this.available = available;
        if(!available && container != null) {
            container.setVisibility(View.GONE);
        }
        setContentVisible(available);
    }
}
