package unnamed;

import java.util.Map;

public interface RequestService {
    AdInfo getSource();

    /**
     * Results and failures for args go to subscriber; nothing is returned.
     */
    void request(Map<String, String> args, Subscriber subscriber);
}
