package unnamed;

import com.valtelin.huifenxiang.discovery.DiscoveryService;

import rx.Subscriber;

/**
 * 作者详情: the author and one page of their advertorials, from the discovery service.
 */
public class AuthorDetailRepository implements DetailCallback {
    @Override
    public void getAuthorDetail(String authorId, String pageno, Subscriber subscriber) {
        RequestHelper.subscribe(DiscoveryService.getDiscoveryApi().getAuthorDetail(
                RequestHelper.buildRequest(52, "authorid", authorId, "pageno", pageno)), subscriber);
    }
}
