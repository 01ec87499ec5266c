/*
 * Declares send methods, keyed by a uuid string, for push messages and command messages, including
 * an asynchronous variant.
 */
package unnamed;

public class MessageSender {
    public void sendMessageAsync(String uuid, final MiPushCommandMessage msg) {}
    public void sendMessage(String uuid, final MiPushMessage msg) {}
    public void sendMessage(String uuid, final MiPushCommandMessage msg) {}
}
