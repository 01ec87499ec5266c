/*
 * Forwards a camera preview frame to a registered handler as a message carrying the configured
 * preview resolution and the raw frame bytes. setPreviewHandler arms delivery, and onPreviewFrame
 * sends once and then clears the handler, so each frame request needs a fresh setPreviewHandler
 * call.
 */
package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class CameraPreviewCallback implements Camera.PreviewCallback {

  private static final String TAG = CameraPreviewCallback.class.getSimpleName();

  private final CameraConfiguration configManager;
  private final boolean useOneShotPreviewCallback;
  private Handler previewHandler;
  private int previewMessage;

  CameraPreviewCallback(CameraConfiguration configManager, boolean useOneShotPreviewCallback) {
    this.configManager = configManager;
    this.useOneShotPreviewCallback = useOneShotPreviewCallback;
  }

  void setPreviewHandler(Handler previewHandler, int previewMessage) {
    this.previewHandler = previewHandler;
    this.previewMessage = previewMessage;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    Point cameraResolution = configManager.getCameraResolution();
    if (!useOneShotPreviewCallback) {
      // In continuous mode the callback unregisters itself so only one frame arrives per request.
      camera.setPreviewCallback(null);
    }
    if (previewHandler != null) {
      // arg1 carries width, arg2 height and obj the frame bytes.
      Message message = previewHandler.obtainMessage(previewMessage, cameraResolution.x,
                                                     cameraResolution.y, data);
      message.sendToTarget();
      // Clearing makes delivery single-use, so later frames only get logged.
      previewHandler = null;
    } else {
      Log.d(TAG, "Got preview callback, but no handler for it");
    }
  }

}
