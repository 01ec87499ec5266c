/*
 * Sends traveler requests through TravelerService's API and passes each one, with the caller's
 * subscriber, to RequestHelper.subscribe. The list and detail calls build requests with codes
 * "211" and "212" from key and value strings, adding salecode only when it is non-empty. The
 * update call sends the body as given, with a one-second timeout.
 */
package unnamed;

import android.text.TextUtils;

import com.valtelin.huifenxiang.user.travelers.TravelerService;

import java.util.concurrent.TimeUnit;

import rx.Subscriber;

public class TravelerModelImpl implements FavoriteApi {

    @Override
    public void getMyTravelers(String token, String salecode, String pageno, final Subscriber subscriber) {
        // TextUtils.isEmpty is true for both null and "", and in either case the salecode key is
        // left out of the request.
        if (TextUtils.isEmpty(salecode)) {
            RequestHelper.subscribe(TravelerService.getTravelerApi()
                    .getMyTravelers(RequestHelper.buildRequest("211",
                            new String[]{"token", token, "pageno", pageno})), subscriber);
        } else {
            RequestHelper.subscribe(TravelerService.getTravelerApi()
                    .getMyTravelers(RequestHelper.buildRequest("211",
                            new String[]{"token", token, "salecode", salecode, "pageno", pageno})), subscriber);
        }
    }

    @Override
    public void getTravelerDetail(String token, String trid, String salecode, final Subscriber subscriber) {
        // When both ids are empty, only a log line is written and nothing is subscribed, so the
        // subscriber gets no callback.
        if (TextUtils.isEmpty(trid) && TextUtils.isEmpty(salecode)) {
            Logger2.e("*** TravelerModelImp ***", "*** empty params !!! ***");
        } else if (!TextUtils.isEmpty(salecode)) {
            RequestHelper.subscribe(TravelerService.getTravelerApi()
                    .getTravelerDetail(RequestHelper.buildRequest("212",
                            new String[]{"token", token, "salecode", salecode})), subscriber);
        } else {
            RequestHelper.subscribe(TravelerService.getTravelerApi()
                    .getTravelerDetail(RequestHelper.buildRequest("212",
                            new String[]{"token", token, "trid", trid})), subscriber);
        }
    }

    /**
     * The RxJava timeout operator sends the subscriber an error if the call emits nothing within
     * 1000 ms.
     */
    @Override
    public void updateTraveler(PassengerInfo body, Subscriber subscriber) {

        // time out:
        RequestHelper.subscribe(
                TravelerService.getTravelerApi()
                        .updateTraveler(body)
                        .timeout(1000L, TimeUnit.MILLISECONDS),
                subscriber);
    }

}
