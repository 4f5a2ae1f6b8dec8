/*
 * Holds one wallpaper entry, with an id, a path, names and an assets flag set once in the
 * constructor and getters only for path and flag.
 */
package inspirational.morning.wishesmaker.utils;

public class Wallpapermodel {

    String id, path,names;
    boolean isfromassets;

    public Wallpapermodel(String id, String path, String names, boolean isfromassets) {
        this.path = path;
        this.id = id;
        this.names = names;
        this.isfromassets = isfromassets;
    }

    public String getPath() {
        return path;
    }

    public boolean isFromAssets() {
        return isfromassets;
    }
}
