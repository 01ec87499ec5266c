/*
 * Centered dialog that shows a QR code image built from the given string and closes from its close
 * icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtelin.huifenxiang.R;

public class QrCodeDialog extends CenterDialog {
    private SimpleDraweeView mSimpleDraweeView;
    public QrCodeDialog(Context context, String qrcode) {
        super(context, R.layout.view_qrcode);
        mSimpleDraweeView = (SimpleDraweeView) findViewById(R.id.sdv_qrcode);
        // CommonUtils.toUri turns the string into a Uri before the Drawee view loads it.
        mSimpleDraweeView.setImageURI(CommonUtils.toUri(qrcode));
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
