/*
 * Contract that exposes an AdInfo source and loads settings from a string map, reporting to an
 * RxJava subscriber.
 */
package unnamed;

import java.util.Map;
import rx.Subscriber;

public interface RequestService {
    AdInfo getSource();

    void loadSettings(Map<String, String> map, Subscriber subscriber);
}
