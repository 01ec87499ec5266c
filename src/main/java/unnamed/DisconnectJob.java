/*
 * A job bound to an XMPushService whose a() calls UVPGbBZt5NUvU(15, null) on the object returned
 * by XMPushService.UVv9d7UHGMLCU, then passes null to UVqgZSyjGOVNU; b() returns its description.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class DisconnectJob extends XMPushService.UVBbj6dlrG23U {
    final XMPushService service;

    public DisconnectJob(XMPushService xMPushService, int i) {
        super(i);
        this.service = xMPushService;
    }

    @Override
    public void a() {
        // Both calls are skipped when the accessor returns null.
        if (XMPushService.UVv9d7UHGMLCU(this.service) != null) {
            XMPushService.UVv9d7UHGMLCU(this.service).UVPGbBZt5NUvU(15, null);
            XMPushService.UVqgZSyjGOVNU(this.service, null);
        }
    }

    @Override
    public String b() {
        return "disconnect for service destroy.";
    }
}
