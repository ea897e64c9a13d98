package unnamed;

import com.tencent.component.media.image.ImageManager;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files of ImageManager's disk cache: plain files named by the numeric hash that
 * ImageManager.toFileName gives a cached url. Anything else in the folder is left out of the scan.
 */
public final class ImageFileFilter implements FilenameFilter {

    @Override
    public boolean accept(File dir, String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        if (ImageManager.parseId(name) == 0 && !"0".equals(name)) {
            return false;
        }
        return new File(dir, name).isFile();
    }
}
