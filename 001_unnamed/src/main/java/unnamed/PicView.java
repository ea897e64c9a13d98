/*
 * One line of text is drawn centred in the view on each draw pass, using the album cell and the
 * paint that FeedDynamicAlbumElement provides. Nothing is drawn when either one is missing or when
 * the chosen text is empty.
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
 * The description line over a dynamic album's cover, drawn centred in the element's subtitle
 * paint.
 */
public class PicView extends View {
    final FeedDynamicAlbumElement element;

    public PicView(FeedDynamicAlbumElement element, Context context) {
        super(context);
        this.element = element;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CellDynamicAlbum album = FeedDynamicAlbumElement.getCellAlbum(this.element);
        Paint paint = FeedDynamicAlbumElement.getSubtitlePaint();
        if (album == null || paint == null) {
            return;
        }
        // The description text is preferred, and the layer text is used only when the description
        // is empty.
        String text = !TextUtils.isEmpty(album.descText) ? album.descText : album.layerText;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The horizontal offset is clamped to 0 when drawing, so text wider than the view starts
        // at the left edge instead of at a negative x.
        float x = (getWidth() - paint.measureText(text)) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // The baseline is placed so the text is centred vertically. Ascent is negative, so for a
        // 100 px tall view with ascent -30 and descent 8, y = (100 + 30 - 8) / 2 = 61.
        float y = (getHeight() - metrics.ascent - metrics.descent) / 2f;
        canvas.drawText(text, Math.max(0f, x), y, paint);
    }
}
