package unnamed;

import java.util.ArrayList;

/**
 * A folder of images the picker found.
 */
public class Folder {
    public String name;
    public MediaItem cover;
    public ArrayList<MediaItem> images;
}
