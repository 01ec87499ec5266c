/*
 * Sends invite-related requests. Each method packs its arguments into RequestHelper.buildRequest
 * as alternating key and value strings with a fixed request code. It hands the built request to
 * the matching InviteService call, and RequestHelper.subscribe attaches the caller's Subscriber.
 * Results reach the caller only through that subscriber.
 */
package unnamed;

import com.valtelin.huifenxiang.user.invite.InviteService;
import rx.Subscriber;

public class InviteRepository implements SelectionDataSource {
    @Override
    public void commitWithdrawal(String passwd, String brokerage, String accountmessage, String withdrawtype, String accountname, Subscriber subscriber) {
        // The array alternates key then value, giving five pairs from passwd to accountname. The
        // request goes out under code 352 to the commitRequest call.
        RequestHelper.subscribe(InviteService.getInstance().commitRequest(RequestHelper.buildRequest(352,
                new String[]{"passwd", passwd, "brokerage", brokerage,
                        "accountmessage", accountmessage, "withdrawtype", withdrawtype, "accountname", accountname})), subscriber);
    }

    @Override
    public void getInviteList(String token, String pageno, Subscriber subscriber) {
        // Same token and page request as getBrokerageList; only the request code and service call
        // differ.
        RequestHelper.subscribe(InviteService.getInstance().getInviteList(RequestHelper.buildRequest(353,
                new String[]{"token", token, "pageno", pageno})), subscriber);
    }

    @Override
    public void getBrokerageList(String token, String pageno, Subscriber subscriber) {
        // Sends the same token and page pairs as getInviteList, but under code 354 and through
        // getBrokerageList.
        RequestHelper.subscribe(InviteService.getInstance().getBrokerageList(RequestHelper.buildRequest(354,
                new String[]{"token", token, "pageno", pageno})), subscriber);
    }
}
