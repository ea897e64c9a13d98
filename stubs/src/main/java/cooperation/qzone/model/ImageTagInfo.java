// Stand-in for the host messenger app's model of a text tag placed on a picture.
package cooperation.qzone.model;

import NS_MOBILE_FEEDS.stPhotoTag;

import java.util.ArrayList;
import java.util.List;

/**
 * A tag: its text, where it points (x, y in thousandths of the picture's width and height) and
 * which way the label runs from that point (direction 0 to 3).
 */
public class ImageTagInfo {
    public String text;
    public int direction;
    public int x;
    public int y;
    public int posX;
    public int posY;

    public ImageTagInfo() {
    }

    public ImageTagInfo(stPhotoTag tag) {
        this.text = tag.content;
        this.direction = tag.direction;
        this.x = tag.x_scale;
        this.y = tag.y_scale;
        this.posX = tag.x_scale;
        this.posY = tag.y_scale;
    }

    /** The tags of a picture (server tags or tags already converted) as a list of ImageTagInfo. */
    public static ArrayList<ImageTagInfo> convertToTagData(List tags) {
        ArrayList<ImageTagInfo> out = new ArrayList<ImageTagInfo>();
        if (tags == null) {
            return out;
        }
        for (Object tag : tags) {
            if (tag instanceof ImageTagInfo) {
                out.add((ImageTagInfo) tag);
            } else if (tag instanceof stPhotoTag) {
                out.add(new ImageTagInfo((stPhotoTag) tag));
            }
        }
        return out;
    }

    public static ArrayList<ImageTagInfo> toTagData(List tags) {
        return convertToTagData(tags);
    }
}
