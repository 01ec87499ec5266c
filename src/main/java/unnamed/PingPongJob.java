/*
 * Checks one ping: if the connection is still up but the ping with pingId was never acknowledged,
 * it disconnects with code 22 and reconnects.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

class PingPongJob extends XMPushService.Job {
  final long pingId;
  final XMPushConnection owner;

  PingPongJob(XMPushConnection connect, int id, long pingId) {
    super(id);
    this.owner = connect;
    this.pingId = pingId;
  }

  @Override
  public void process() {
    Thread.yield();
    // 本次ping的连接是否连接
    if (owner.isConnected() && !owner.isPingAcked(pingId)) {
      // Disconnecting first tears down the stale connection before the reconnect starts.
      owner.connectionManager.disconnect(22, null);
      owner.connectionManager.reconnect(true);
    }
  }

  @Override
  public String getDescription() {
    return "check the ping-pong." + pingId;
  }
}
