package com.syteria.Facade;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.syteria.Facade.model.ConfigArea;
import com.syteria.Facade.ui.FacadeView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One area drawn over a facade picture: where it sits (in the picture's pixels), its place in the
 * facade (index) and the scheme a click on it opens. Each kind makes its own view.
 */
public abstract class Region {

    public int index;
    public int type;
    public int x;
    public int y;
    public int width;
    public int height;
    /** Scheme or url a click on the area opens; empty for none. */
    public String clickUrl;

    /** The view that shows the area inside the facade view. */
    public abstract View createView(FacadeView parentView);

    /** Takes position, index, kind and click scheme from the server's area. */
    protected void initFromConfig(ConfigArea configArea) {
        if (configArea == null) {
            return;
        }
        this.index = configArea.indexId;
        this.type = configArea.type;
        this.x = configArea.x;
        this.y = configArea.y;
        this.width = configArea.width;
        this.height = configArea.height;
        this.clickUrl = configArea.schema;
    }

    protected void applyConfig(ConfigArea configArea) {
        initFromConfig(configArea);
    }

    /**
     * The regions of a facade's areas (ConfigArea items), in their order: an area the user may
     * write in becomes an EditorRegion, one with a picture an ImageRegion, any other a TextRegion.
     * Null items are skipped; a null list gives an empty one.
     */
    public static ArrayList<Region> create(List configAreas, Context context) {
        ArrayList<Region> regions = new ArrayList<Region>();
        if (configAreas == null) {
            return regions;
        }
        for (Iterator it = configAreas.iterator(); it.hasNext();) {
            Object item = it.next();
            if (!(item instanceof ConfigArea)) {
                continue;
            }
            ConfigArea area = (ConfigArea) item;
            if (area.canEdit == 1) {
                regions.add(createEditor(area));
            } else if (!TextUtils.isEmpty(area.imageUrl)) {
                regions.add(ImageRegion.create(area));
            } else {
                regions.add(TextRegion.fromConfig(area));
            }
        }
        return regions;
    }

    private static EditorRegion createEditor(ConfigArea area) {
        EditorRegion region = new EditorRegion();
        region.initFromConfig(area);
        region.text = area.userText;
        region.defaultText = area.text;
        region.textSize = area.fontSize;
        region.normalTextColor = area.textColor;
        region.pressedTextColor = area.textColorClick;
        region.gravity = gravityOf(area.contentStyle);
        region.topOfText = 0;
        region.heightOfText = area.height;
        return region;
    }

    /** Content style 12 centres the text, 13 aligns it right, any other aligns it left. */
    protected static int gravityOf(int contentStyle) {
        switch (contentStyle) {
            case 12:
                return Gravity.CENTER;
            case 13:
                return Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            default:
                return Gravity.LEFT | Gravity.CENTER_VERTICAL;
        }
    }
}
