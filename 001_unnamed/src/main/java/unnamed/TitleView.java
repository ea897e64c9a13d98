/*
 * Paints one line of text, the dynamic album's layer title, centred in the view; the album and
 * paint are fetched from the owning element on every draw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.syteria.detail2.ui.FeedDynamicAlbumElement;
import com.syteria.proxy.feedcomponent.model.CellDynamicAlbum;

/**
 * Draws a dynamic album's title over its cover, centred, in the element's title paint.
 */
public class TitleView extends View {
    final FeedDynamicAlbumElement element;

    public TitleView(FeedDynamicAlbumElement element, Context context) {
        super(context);
        this.element = element;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CellDynamicAlbum album = FeedDynamicAlbumElement.getCellAlbum(element);
        Paint paint = FeedDynamicAlbumElement.getTitlePaint();
        // With no album, no paint or an empty title, the view stays blank.
        if (album == null || paint == null || TextUtils.isEmpty(album.layerTitle)) {
            return;
        }
        String text = album.layerTitle;
        // Horizontal centring; the clamp below makes a title wider than the view start at the left
        // edge.
        float x = (getWidth() - paint.measureText(text)) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so with height 100, ascent -30 and descent 10, y = (100 + 30 - 10) /
        // 2 = 60 and the glyphs span 30 to 70, centred on 50.
        float y = (getHeight() - metrics.ascent - metrics.descent) / 2f;
        canvas.drawText(text, Math.max(0f, x), y, paint);
    }
}
