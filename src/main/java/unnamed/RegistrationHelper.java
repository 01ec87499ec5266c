/*
 * Builds push command messages for register and unregister requests and hands them to the static
 * registry sender, keyed by the request's key. While registry is null, each method finishes its
 * local work and sends nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistrationHelper {
    private static MessageSender registry;
    private static Map<String, PushStore.PushSubscription> callbackMap = new HashMap<>();

    public static void unregister(Context context, UnregisterRequest request) {
        PushCommandMessage miPushCommandMessage = PushMessageFactory.create(
                "unregister", null, request.id, request.alias, null);
        String key = request.getKey();
        if (registry != null) {
            registry.sendMessageAsync(key, miPushCommandMessage);
        }
    }

    public static void register(Context context, RegisterRequest request) {
        String key = request.getKey();
        // An id of 0 also refreshes the subscription cached under the same key with the new topic
        // and extra and saves it to PushStore; the register message is sent in either case.
        if (request.getId() == 0L) {
            PushStore.PushSubscription pushSubscription = callbackMap.get(key);
            if (pushSubscription != null) {
                pushSubscription.update(request.topic, request.extra);
                PushStore.get(context).save(key, pushSubscription);
            }
        }
        List<String> topics = null;
        // A null or empty topic yields a null topic list, not an empty one.
        if (!TextUtils.isEmpty(request.topic)) {
            topics = new ArrayList<>();
            topics.add(request.topic);
        }
        PushCommandMessage miPushCommandMessage = PushMessageFactory.create(
                "register", topics, request.id, request.alias, null);
        if (registry != null) {
            registry.sendMessage(key, miPushCommandMessage);
        }
    }

    public static void registerCallback(Context context, String key, PushMessage miPushMessage) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (registry != null) {
            registry.sendPushMessage(key, miPushMessage);
        }
    }

}
