// Stand-in for the app's server (server.do / imgserver.do): a server-side error answer, sent as
// {"retcode": code, "msg": msg}. retcode 11 means the token has no session (the app logs out).
package stubserver;

public class Fail extends RuntimeException {
    public final int code;

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
