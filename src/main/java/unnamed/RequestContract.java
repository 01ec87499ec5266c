/*
 * A view contract for requests that carry a user id, a session id and a parameter map.
 */
package unnamed;

import java.util.Map;

public interface RequestContract {
    interface ParamRequest extends LoadingView {
        void setUserId(String userId);

        void setSessionId(String sessionId);

        Map<String, String> getParams();
    }
}
