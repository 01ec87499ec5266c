/*
 * Opens what a chat message points to, only when its receiver is empty or equals the session
 * account; type 0 hands the message's ad to JumpRouter and other types do nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

public class MessageJumpHelper {

    public static void jumpByMessage(Activity activty, ChatMessage msgBean) {
        // 接收者为空或为当前账号时才处理
        if (TextUtils.isEmpty(msgBean.getReceiverId()) ||
                msgBean.getReceiverId().equals(SessionManager.getInstance(activty).getAccount())) {
            switch (msgBean.getMsgType()) {
                case 0://广告
                    JumpRouter.handleAd(activty, msgBean.getAd());

            }
        }
    }
}
