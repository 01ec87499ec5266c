/*
 * Wraps either an array of push messages or an array of push commands as a task built with super
 * argument 4. When run, a() hands whichever array was set to the service's UVqgZSyjGOVNU. On
 * PushException it logs the exception and passes code 10 with it to the service.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class BatchSendTask extends XMPushService.UVBbj6dlrG23U {
    private XMPushService service = null;
    private PushMessage[] messages;
    private PushCommand[] commands;

    public BatchSendTask(XMPushService xmPushService, PushMessage[] pushMessageArr) {
        super(4);
        this.service = xmPushService;
        this.messages = pushMessageArr;
    }

    public BatchSendTask(XMPushService xmPushService, PushCommand[] pushCommandArr) {
        super(4);
        this.service = xmPushService;
        this.commands = pushCommandArr;
    }

    @Override
    public String b() {
        return "batch send message.";
    }

    @Override
    public void a() {
        try {
            // Each constructor sets only one array, so a null commands field means the task was
            // built with messages.
            if (this.commands != null) {
                this.service.UVqgZSyjGOVNU(this.commands);
            } else {
                this.service.UVqgZSyjGOVNU(this.messages);
            }
        } catch (PushException e) {
            Logger4.log(e);
            this.service.UVqgZSyjGOVNU(10, e);
        }
    }
}
