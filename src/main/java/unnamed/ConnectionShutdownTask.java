/*
 * A prioritized push-service job: a() passes the stored error code and cause to the connection
 * listener's onShutdown, and b() returns a readable description such as "shutdown the connection.
 * 3, null".
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

class ConnectionShutdownTask extends XMPushService.UVBbj6dlrG23U {

    final Connection connection;

    final int errorCode;

    final Exception cause;

    ConnectionShutdownTask(Connection connection, int priority, int errorCode, Exception cause) {
        // The priority is handed unchanged to the superclass.
        super(priority);
        this.connection = connection;
        this.errorCode = errorCode;
        this.cause = cause;
    }

    @Override
    public void a() {
        this.connection.listener.onShutdown(errorCode, this.cause);
    }

    @Override
    public String b() {
        return "shutdown the connection. " + errorCode + ", " + cause;
    }
}
