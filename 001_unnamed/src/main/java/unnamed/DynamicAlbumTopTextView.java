package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.syteria.module.feedcomponent.ui.FeedDynamicAlbum;
import com.syteria.proxy.feedcomponent.model.CellDynamicAlbum;

/**
 * The dynamic album's title over its cover, faded in during the album's first show; drawn as the album draws it once the show is over (centred, large white text).
 */
public class DynamicAlbumTopTextView extends View {

    final FeedDynamicAlbum album;

    public DynamicAlbumTopTextView(FeedDynamicAlbum album, Context context) {
        super(context);
        this.album = album;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CellDynamicAlbum cell = FeedDynamicAlbum.getCell(this.album);
        Paint paint = FeedDynamicAlbum.getCountPaint();
        if (cell == null || paint == null || cell.titleText == null) {
            return;
        }
        // Same place as the static drawing: centred, baseline in the middle of the band.
        canvas.drawText(cell.titleText, cell.cachedWidth / 2, cell.titleHeight / 2, paint);
    }
}
