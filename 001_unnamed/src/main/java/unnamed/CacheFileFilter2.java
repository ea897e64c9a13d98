package unnamed;

import java.io.File;
import java.io.FilenameFilter;

/**
 * The finished files of the video cache: VideoDownloadManager names each cached video by its url's
 * hash code, so a cached video's name is a (possibly negative) whole number. Anything else in the
 * directory, such as partial downloads, is not counted.
 */
public class CacheFileFilter2 implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        if (name == null || name.length() == 0) {
            return false;
        }
        int start = name.charAt(0) == '-' ? 1 : 0;
        if (start == name.length()) {
            return false;
        }
        for (int i = start; i < name.length(); i++) {
            if (!Character.isDigit(name.charAt(i))) {
                return false;
            }
        }
        return new File(dir, name).isFile();
    }
}
