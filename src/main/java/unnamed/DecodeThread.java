/*
 * Runs barcode decoding on its own Looper thread: the constructor builds the decode hints, run()
 * creates a DecodeHandler bound to this thread, and getHandler() blocks callers until that handler
 * exists.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import io.github.xudaojie.qrcodelib.CaptureActivity;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Hashtable<DecodeHintType, Object> hints;
    private Handler handler;
    private final CountDownLatch decodeLatch;

    /**
     * When no formats are given, it defaults to the 1D, QR Code and Data Matrix formats.
     */
    DecodeThread(CaptureActivity activity,
                 Vector<BarcodeFormat> decodeFormats,
                 String characterSet,
                 ResultPointCallback resultPointCallback) {
        this.activity = activity;
        decodeLatch = new CountDownLatch(1);

        hints = new Hashtable<>(3);

        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<>();
            decodeFormats.addAll(BarcodeFormats.ONE_D_FORMATS);
            decodeFormats.addAll(BarcodeFormats.QR_CODE_FORMATS);
            decodeFormats.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    Handler getHandler() {
        try {
            // Waits until run() has created the handler. If the wait is interrupted, it returns
            // the field as it is, which may still be null.
            decodeLatch.await();
        } catch (InterruptedException ie) {
            // return the handler as it is
        }
        return handler;
    }

    @Override
    public void run() {
        // prepare() must come before the handler is created so the handler binds to this thread's
        // Looper.
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        // The latch is released only after the field is assigned, so waiting getHandler() callers
        // see the handler.
        decodeLatch.countDown();
        // loop() blocks this thread and processes decode messages until the Looper quits.
        Looper.loop();
    }

}
