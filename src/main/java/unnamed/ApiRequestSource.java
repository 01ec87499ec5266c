/*
 * Declares a nested request contract with path, body and method accessors, parameter map access,
 * and refresh, submit and clear operations.
 */
package unnamed;

import java.util.Map;

public interface ApiRequestSource {
  interface ApiRequest extends Refreshable {
    void setPath(String s);

    void setBody(String str);

    String getPath();
    String getBody();

    void refresh();

    void submit();

    void clear();

    Map<String, String> getApmParams();

    String getMethod();
  }
}
