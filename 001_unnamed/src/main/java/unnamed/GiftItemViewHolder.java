package unnamed;

import android.widget.TextView;

import com.syteria.widget.AsyncImageView;

/**
 * One of the four gift slots of a GiftItemAdapter row: the gift's picture and its name.
 */
public class GiftItemViewHolder {

    public AsyncImageView picture;

    public TextView nameView;
}
