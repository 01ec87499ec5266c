/*
 * A push-service job that first prepares the push account and then asks the service to connect,
 * but only when push is enabled for it. The constructor's int is passed unchanged to the base Job.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class PrepareAccountJob extends XMPushService.Job {
    final XMPushService pushService;

    public PrepareAccountJob(XMPushService xMPushService, int i) {
        super(i);
        this.pushService = xMPushService;
    }

    @Override
    public void execute() {
        // Runs before the enabled check, so the account is prepared even when no connection
        // follows.
        PushAccountHelper.prepare(this.pushService);
        if (PushUtils.isPushEnabled(this.pushService)) {
            this.pushService.connect(true);
        }
    }

    @Override
    public String getDescription() {
        return "prepare the mi push account.";
    }
}
