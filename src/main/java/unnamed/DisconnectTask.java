/*
 * A task bound to one push service instance. a() calls h() on whatever UVv9d7UHGMLCU returns for
 * that service and then passes null to UVqgZSyjGOVNU, and does nothing when that first result is
 * null; b() returns the task's description.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class DisconnectTask extends XMPushService.UVBbj6dlrG23U {
    final XMPushService xmPushService;

    public DisconnectTask(XMPushService xMPushService, int i) {
        super(i);
        this.xmPushService = xMPushService;
    }

    @Override
    public void a() {
        if (XMPushService.UVv9d7UHGMLCU(this.xmPushService) != null) {
            XMPushService.UVv9d7UHGMLCU(this.xmPushService).h();
            XMPushService.UVqgZSyjGOVNU(this.xmPushService, null);
        }
    }

    @Override
    public String b() {
        return "disconnect for disable push";
    }
}
