// Stand-in for the app's server: the handlers by request type (the URL's ?type=) and, for the calls
// that post to a bare server.do, by the body's cmd.
package stubserver;

import java.util.HashMap;
import java.util.Map;

public class Routes {
    final Map<String, Handler> types = new HashMap<>();
    final Map<String, Handler> cmds = new HashMap<>();

    public Routes type(String type, Handler handler) {
        if (types.put(type, handler) != null) throw new IllegalStateException("type twice: " + type);
        return this;
    }

    public Routes cmd(String cmd, Handler handler) {
        if (cmds.put(cmd, handler) != null) throw new IllegalStateException("cmd twice: " + cmd);
        return this;
    }

    Handler find(String type, String cmd) {
        Handler h = type == null || type.isEmpty() ? null : types.get(type);
        return h != null ? h : cmd == null ? null : cmds.get(cmd);
    }
}
