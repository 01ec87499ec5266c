/*
 * Runs a push message send as a job for the push service: a() sends the payload on the given topic
 * and, on a PushSendException, logs it and passes it to the service, while b() returns a
 * description.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class SendMiPushJob extends XMPushService.UVBbj6dlrG23U {

    final XMPushService service;
    final String topic;
    final byte[] payload;

    public SendMiPushJob(XMPushService service, int type, String topic, byte[] data) {
        super(type);
        this.service = service;
        this.topic = topic;
        this.payload = data;
    }

    @Override
    public void a() {
        try {
            PushAccountHelper.send(service, topic, payload);
        } catch (PushSendException e) {
            Logger4.log(e);
            service.UVqgZSyjGOVNU(10, e);
        }

    }

    @Override
    public String b() {
        return "send mi push message";
    }
}
