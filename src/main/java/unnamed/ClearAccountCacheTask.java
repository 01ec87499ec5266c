/*
 * Task whose a() clears the push account via PushAccountHelper, records "5" with Lifecycle, counts
 * cacheKind, passes a new BasePushCommand on, then hands payload and key to the service.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public class ClearAccountCacheTask extends XMPushService.UVBbj6dlrG23U {

    final XMPushService service;
    final int cacheKind;
    final byte[] payload;
    final String key;

    /**
     * The first int goes to the superclass constructor; the others are stored for a().
     */
    public ClearAccountCacheTask(XMPushService xMPushService, int i, int i2, byte[] bArr, String str) {
        super(i);
        this.service = xMPushService;
        this.cacheKind = i2;
        this.payload = bArr;
        this.key = str;
    }

    @Override
    public void a() {
        PushAccountHelper.clearAccount(this.service);
        Lifecycle.getInstance().record("5");
        CountHelper.count(this.cacheKind);
        XMPushService.UVPGbBZt5NUvU(this.service).b(BasePushCommand.createCommand());
        this.service.UVqgZSyjGOVNU(payload, key);
    }

    @Override
    public String b() {
        return "clear account cache.";
    }
}
