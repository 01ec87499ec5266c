/*
 * Fetches ad lists through the shared ad API. Each call is handed to RequestHelper.subscribe, so
 * results and errors reach the caller's Subscriber.
 */
package unnamed;

import com.valtelin.huifenxiang.main.api.AdService;

import java.util.concurrent.TimeUnit;
import rx.Subscriber;

public class AdRepository implements AdLoaderContract{

  @Override
  public void loadAds(String cityid, ModuleType moduleType, Subscriber subscriber) {
    // Module-based loads give up after one second. The class-based load below has no such limit.
    RequestHelper.subscribe(AdService.getAdApi().getAds(new FuncTypeRequest(cityid, moduleType))
            .timeout(1000, TimeUnit.MILLISECONDS), subscriber);
  }

  @Override
  public void loadAdsByClass(String cityid, String classid, Subscriber subscriber) {
    RequestHelper.subscribe(AdService.getAdApi().getAds(new FuncTypeRequest(cityid, classid)), subscriber);
  }
}
