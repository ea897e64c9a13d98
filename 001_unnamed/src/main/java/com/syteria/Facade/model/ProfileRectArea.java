/*
 * Holds a profile rectangle taken from a server ProfileRect and uses it to select and reposition
 * config areas. adjustConfigAreas hands the areas to QzoneFacadeService and keeps those whose
 * position matches the sorted index list. When some kept areas have no text, it spreads the ones
 * with text evenly along the rect, horizontally or vertically by alignType. The layout helpers
 * mutate the shared ConfigArea objects directly.
 */
package com.syteria.Facade.model;

import NS_MOBILE_CUSTOM.ProfileRect;

import android.os.Parcelable;
import android.text.TextUtils;

import com.syteria.Facade.QzoneFacadeService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import unnamed.ProfileRectAreaCreator;

public class ProfileRectArea
        extends _ProfileRectArea {

    public static final Parcelable.Creator CREATOR = new ProfileRectAreaCreator();

    public static ArrayList adjustConfigAreas(ProfileRectArea profileRectArea, ArrayList configAreas) {
        if (profileRectArea == null || configAreas == null) {
            configAreas = null;
        } else {
            QzoneFacadeService.getInstance().updateConfigAreas(configAreas);
            // Sorts in place; because fromProfileRect assigns the server list by reference, the
            // vector in ProfileRect is reordered too.
            Collections.sort(profileRectArea.indexContainer);
            ArrayList configAreaList = new ArrayList();
            int i = 0;
            // Matching is by position: the i-th sorted index must equal the indexId of the i-th
            // area. Sorted [0,2] against ids [0,1,2] keeps only area 0, since id 1 at position 1
            // differs from 2.
            for (Iterator iterator = profileRectArea.indexContainer.iterator(); iterator.hasNext();) {
                Integer integer = (Integer) iterator.next();
                if (((ConfigArea) configAreas.get(i)).indexId == integer.intValue()) {
                    configAreaList.add(configAreas.get(i));
                }
                i++;
            }
            ArrayList filteredAreaList = filterTextAreas(configAreaList);
            // Layout runs only when the text filter dropped something. The returned list is
            // configAreaList, which still includes areas without text but shares the repositioned
            // objects with filteredAreaList.
            if (filteredAreaList.size() != configAreaList.size()) {
                if (profileRectArea.alignType == 1) {
                    layoutAreasY(profileRectArea, filteredAreaList);
                } else if (profileRectArea.alignType == 2) {
                    layoutAreasX(profileRectArea, filteredAreaList);
                }
                configAreas = configAreaList;
            } else {
                configAreas = configAreaList;
            }
        }
        return configAreas;
    }

    private static void layoutAreasX(ProfileRectArea profileRectArea, ArrayList list) {
        // Total width of the areas with text. The divisor size()+1 below is at least 1, so an
        // empty list divides safely and places nothing, and the truncated remainder of the spare
        // width ends up after the last area.
        int j = 0;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            int width = ((ConfigArea) iterator.next()).width;
            j += width;
        }

        // The spare width is split evenly into the start offset and the gap after every area. Widths
        // 30 and 20 in a rect of width 100 at x=0 give a gap of 16, placing them at 16 and 62,
        // inside the rect.
        int i1 = (profileRectArea.width - j) / (list.size() + 1);
        int startX = profileRectArea.x + i1;
        for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
            startX = placeAreaX(i1, startX, (ConfigArea) iterator1.next());
        }
    }

    /**
     * Places one area at startX and returns where the next one starts: its right edge plus the
     * gap.
     */
    private static int placeAreaX(int gap, int startX, ConfigArea currentArea) {
        currentArea.x = startX;
        return currentArea.x + currentArea.width + gap;
    }

    private static void layoutAreasY(ProfileRectArea profileRectArea, ArrayList list) {
        int j = 0;
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            int height = ((ConfigArea) iterator.next()).height;
            j += height;
        }

        // Same scheme vertically: the spare height is split evenly into the start offset and every
        // gap between areas.
        int i1 = (profileRectArea.height - j) / (list.size() + 1);
        int startY = profileRectArea.y + i1;
        for (Iterator iterator1 = list.iterator(); iterator1.hasNext();) {
            startY = placeAreaY(i1, startY, (ConfigArea) iterator1.next());
        }
    }

    /**
     * Vertical twin of placeAreaX: sets y and returns the bottom edge plus the gap.
     */
    private static int placeAreaY(int gap, int startY, ConfigArea currentArea) {
        currentArea.y = startY;
        return currentArea.y + currentArea.height + gap;
    }

    /**
     * Keeps areas whose text is non-null and non-empty, in their original order; userText is not
     * considered.
     */
    private static ArrayList filterTextAreas(ArrayList list) {
        ArrayList arraylist1 = new ArrayList();
        ConfigArea configArea;
        for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
            configArea = (ConfigArea)iterator.next();
            if (!TextUtils.isEmpty(configArea.text)) {
                arraylist1.add(configArea);
            }
        }
        return arraylist1;
    }

    /**
     * Null input yields null; the index list is shared with the ProfileRect, not copied.
     */
    public static ProfileRectArea fromProfileRect(ProfileRect profileRect) {
        ProfileRectArea area = null;
        if (profileRect != null) {
            area = new ProfileRectArea();
            area.alignType = profileRect.eAlignType;
            area.indexContainer = profileRect.vecIndexContainer;
            area.width = profileRect.iWp;
            area.height = profileRect.iHp;
            area.x = profileRect.iXp;
            area.y = profileRect.iYp;
        }
        return area;
    }

}
