// Stand-in for the social server (see Server): the catalogues the server itself offers (gifts,
// seals, quick-comment emoticons, facades, music, cover categories, widget kinds, famous accounts,
// phone labels, personalize center cells, album templates),
// which no request of the program stores. They are read from one small data file beside this
// replacement (server/catalogue.txt); each picture is a plain placeholder image file.
package server;

import com.tencent.common.app.BaseApplicationImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The catalogue's entries, by kind, in the order the data file gives them. */
public final class Catalogue {
    private static final String DATA = "/server/catalogue.txt";
    private static final String PICTURES = "/server/catalogue/";
    private static List<Entry> entries;

    private Catalogue() {
    }

    /** One line of the data file: kind | id | group | name | price | picture | extra. */
    public static final class Entry {
        public final String kind;
        public final int id;
        public final int group;
        public final String name;
        /** 0 for a free entry; a paid one is refused, as every payment is. */
        public final int price;
        /** The placeholder picture's name (no ending), or empty. */
        public final String picture;
        /** What the kind needs beyond the common columns (an account, a type, a text). */
        public final String extra;

        Entry(String[] cells) {
            kind = cells[0];
            id = Integer.parseInt(cells[1]);
            group = Integer.parseInt(cells[2]);
            name = cells[3];
            price = Integer.parseInt(cells[4]);
            picture = cells[5];
            extra = cells.length > 6 ? cells[6] : "";
        }

        /** The url the image loader loads for this entry's picture; empty where it has none. */
        public String pictureUrl() {
            return Catalogue.pictureUrl(picture);
        }
    }

    /** The entries of one kind. */
    public static synchronized List<Entry> of(String kind) {
        if (entries == null) {
            entries = read();
        }
        List<Entry> found = new ArrayList<Entry>();
        for (Entry entry : entries) {
            if (entry.kind.equals(kind)) {
                found.add(entry);
            }
        }
        return found;
    }

    /** The entry of kind with id, or null. */
    public static Entry find(String kind, int id) {
        for (Entry entry : of(kind)) {
            if (entry.id == id) {
                return entry;
            }
        }
        return null;
    }

    /** The path of the named placeholder picture, copied into the app's files folder once. */
    private static synchronized String pictureUrl(String picture) {
        if (picture == null || picture.length() == 0) {
            return "";
        }
        File copy = new File(BaseApplicationImpl.getApplication().getFilesDir(), "server/catalogue/" + picture + ".png");
        if (copy.isFile()) {
            return copy.getAbsolutePath();
        }
        InputStream in = Catalogue.class.getResourceAsStream(PICTURES + picture + ".png");
        if (in == null) {
            return "";
        }
        try {
            copy.getParentFile().mkdirs();
            Files.copy(in, copy);
        } catch (IOException e) {
            return "";
        }
        return copy.getAbsolutePath();
    }

    private static List<Entry> read() {
        List<Entry> read = new ArrayList<Entry>();
        InputStream in = Catalogue.class.getResourceAsStream(DATA);
        if (in == null) {
            return Collections.emptyList();
        }
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.length() == 0 || line.startsWith("#")) {
                        continue;
                    }
                    String[] cells = line.split("\\s*\\|\\s*", -1);
                    read.add(new Entry(cells));
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return Collections.emptyList();
        }
        return read;
    }
}
