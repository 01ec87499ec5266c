/*
 * Runs follow operations as requests built by RequestHelper.buildRequest from a code and key/value
 * pairs, each subscribed to the caller's Subscriber through RequestHelper.subscribe. follow and
 * unfollow use the same endpoint and code and differ only in the "type" value.
 */
package unnamed;

import rx.Subscriber;
import com.valtelin.huifenxiang.user.follow.FollowService;

import java.util.List;
import rx.Observable;
import rx.functions.Action1;

public class FollowModel implements ProprietorModel{
    @Override
    public void getFollowList(String pageNo,Subscriber subscriber) {
        // Before the subscriber sees the list, every merchant in it has its follow value set to 2.
        RequestHelper.subscribe(FollowService.createConcernApi()
                .getFollowList(RequestHelper.buildRequest("3181", "pageno", pageNo))
                .doOnNext(new Action1<List<Merchant>>() {
                    @Override public void call(List<Merchant> proprieterBeans) {
                        applyFollow(proprieterBeans);
                    }

                    public void applyFollow(List<Merchant> proprieterBeans) {
                        for (Merchant proprieter : proprieterBeans) {
                            proprieter.setFollow(2);
                        }
                    }
                }), subscriber);
    }

    @Override
    public void follow(String proprieterid,Subscriber subscriber) {
        // Sends "type" "0"; unfollow sends "1" to the same call.
        RequestHelper.subscribe(FollowService.createConcernApi()
                .toFollow(RequestHelper.buildRequest("3182", "proprieterid", proprieterid, "type", "0")),subscriber);

    }

    @Override
    public void unfollow(String proprieterid,Subscriber subscriber) {
        RequestHelper.subscribe(FollowService.createConcernApi()
                .toFollow(RequestHelper.buildRequest("3182", "proprieterid", proprieterid, "type", "1")),subscriber);

    }

    @Override
    public void getFollowStatus(String proprieterid,Subscriber subscriber) {
        // The string status is mapped to an Integer before delivery, with null mapped to 1.
        RequestHelper.subscribe(FollowService.createConcernApi()
                .getFollowStatus(RequestHelper.buildRequest("3183", "proprieterid", proprieterid))
                .flatMap(new Transformer<String, Observable<Integer>>() {
                    @Override public Observable<Integer> call(String status) {
                        return parseStatus(status);
                    }

                    public Observable<Integer> parseStatus(String status) {
                        // A status that is not null is parsed as an integer.
                        return Observable.just(status == null ? 1 : Integer.parseInt(status));
                    }
                }), subscriber);
    }

}
