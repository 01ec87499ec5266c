package unnamed;

import java.io.Serializable;

public class MediaItem implements Serializable{
    public long mediaId;
    /**
     * 图片的路径
     */
    public String path;
    public String name;
    public String mimeType;
    public int width;
    public int height;
    public long size;


    /**
     * Items are equal when their paths match ignoring case and their mediaIds match. A
     * non-MediaItem argument falls back to identity.
     */
    @Override
    public boolean equals(Object o) {
        try {
            MediaItem image = (MediaItem) o;
            return path.equalsIgnoreCase(image.path) && mediaId == image.mediaId;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }
}
