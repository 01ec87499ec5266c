/*
 * Calls ImagePicker.takePicture from a bare Robolectric Activity, where no app is registered to
 * answer the camera Intent.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {
    /** Taking a picture on a device with no camera app starts nothing. */
    @Test
    public void noCameraAppStartsNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImagePicker.getInstance().takePicture(activity, 1001);
        // Had the picker started anything, its Intent would appear here.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
