/*
 * Plain holder for the views of one album list item: a container, a cover image, an icon, name,
 * count and description texts, and a flag image.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syteria.widget.AsyncImageView;

public class AlbumItemViewHolder {
    public RelativeLayout containerLayout;
    public AsyncImageView coverImage;
    public ImageView iconImage;
    public TextView nameText;
    public TextView countText;
    public TextView descText;
    public ImageView flagImage;
}
