/*
 * Classifies Uris as MediaStore items by the content scheme and the media authority. It then
 * splits them into video or image by whether any path segment is exactly "video".
 */
package unnamed;

import android.net.Uri;

/**
 * Helpers for telling apart MediaStore content Uris.
 */
public final class MediaUriUtils {

    public static boolean isMediaUri(Uri uri) {
        // A null Uri yields false, so the two callers below are also null-safe.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    private static boolean hasVideoSegment(Uri uri) {
        return uri.getPathSegments().contains("video");
    }

    public static boolean isVideoUri(Uri uri) {
        return isMediaUri(uri)
                && hasVideoSegment(uri);
    }

    public static boolean isImageUri(Uri uri) {
        // Any other media Uri counts as an image, including one under an audio path.
        return isMediaUri(uri)
                && !hasVideoSegment(uri);
    }

    // Whether the size fits within the thumbnail bounds.
    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public static boolean fitsWithin(int newWidth, int newHeight) {
        int maxThumbnailWidth = 512;
        int maxThumbnailHeight = 384;

        // Both bounds are inclusive. For example, 512x384 fits, but 513x100 does not.
        return newWidth <= maxThumbnailWidth && newHeight <= maxThumbnailHeight;
    }
}
