/*
 * Filter that keeps a push service reference and accepts every SelectEvent unconditionally.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class PushServiceFilter implements ItemFilter2{

    final XMPushService service;

    public PushServiceFilter(XMPushService service){
        this.service = service;
    }


    @Override
    public boolean accept(SelectEvent value) {
        return true;
    }
}
