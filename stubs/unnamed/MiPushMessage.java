// Stand-in for Xiaomi push (com.xiaomi.mipush.sdk.MiPushMessage, under the name the app's files give it): a
// pushed message with its id and extras.
package unnamed;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MiPushMessage implements Serializable {
    private final String messageId;
    private final HashMap<String, String> extra;

    public MiPushMessage(String messageId, Map<String, String> extra) {
        this.messageId = messageId;
        this.extra = new HashMap<>(extra);
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "messageId=" + messageId + " extra=" + extra;
    }
}
