package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public class ImagePicker {
  private final static String TAG = ImagePicker.class.getSimpleName();

  /**
   * The picked image comes back in the activity's onActivityResult, tagged with this requestCode.
   */
  public static void pickImage(Activity activity, int requestCode) {
    Intent i = new Intent(
        Intent.ACTION_PICK,
        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

    activity.startActivityForResult(i, requestCode);
  }
}
