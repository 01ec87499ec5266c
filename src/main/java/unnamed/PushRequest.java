/*
 * Push command that serializes the current config from PushConfigManager into a PushProto and
 * returns its bytes; the XMPushService is only stored.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

import java.util.Map;

public class PushRequest extends BasePushCommand {
    final XMPushService service;

    public PushRequest(XMPushService service, Map policies, int preloadField, String name, PushPriority priority) {
        super( policies, preloadField,  name,  priority);
        this.service = service;
    }

    @Override
    public byte[] toBytes() {
        // Stays null if building or serializing throws, so callers get null instead of an
        // exception; the error is only logged.
        byte[] retBytes = null;
        try {
            PushProto.Builder builder = new PushProto.Builder();
            builder.setContent(PushConfigManager.getInstance().getConfig());
            retBytes = builder.toByteArray();
        } catch (Exception e) {
            Logger4.log("getOBBString err: " + e.toString());
        }
        return retBytes;
    }


}
