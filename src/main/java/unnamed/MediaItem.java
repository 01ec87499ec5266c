/*
 * Describes one media file by id, path, name, MIME type, pixel size and byte size. It is
 * serializable, and equality checks the id and the path, ignoring case.
 */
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


    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        try {
            MediaItem image = (MediaItem) o;
            // For example, "A.jpg" and "a.jpg" match when the mediaId values are equal. hashCode
            // uses only mediaId, so equal items share a hash.
            return (path == null ? image.path == null : path.equalsIgnoreCase(image.path))
                    && mediaId == image.mediaId;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return (int) (mediaId ^ (mediaId >>> 32));
    }
}
