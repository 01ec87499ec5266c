/*
 * Reports whether a push message's metadata string has already been seen under a given message id,
 * remembering the 25 most recent entries per id. Each id's entries live in an in-memory queue. The
 * queue is loaded from the "push_message_ids" SharedPreferences on first use and written back as a
 * comma-joined string after each new entry. A single static lock serializes all calls, so the
 * memory and stored copies stay in step.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.push.service.XMPushService;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

@SuppressWarnings("unused")
public class PushMessageDeduplicator {

    private static Object LOCK = new Object();

    private static Map<String, Queue<String>> messageQueues = new HashMap<String, Queue<String>>();

    public static boolean isDuplicate(XMPushService context, String msgId, String metaStr) {
        boolean ret = false;
        synchronized (LOCK) {
            SharedPreferences sp = context.getSharedPreferences("push_message_ids", Context.MODE_PRIVATE);
            Queue<String> dedupe = messageQueues.get(msgId);
            if (dedupe == null) {
                String[] ss = sp.getString(msgId, "").split(",");
                dedupe = new LinkedList<String>();
                for (String s : ss) {
                    dedupe.add(s);
                }
                messageQueues.put(msgId, dedupe);
            }

            // A repeated metaStr returns true and leaves both the queue and the stored string
            // unchanged.
            if (dedupe.contains(metaStr)) {
                ret = true;
            } else {
                dedupe.add(metaStr);
                // Keep only the 25 most recent entries per key
                if (dedupe.size() > 25) {
                    // poll drops the oldest entry, so adding a 26th entry removes the first.
                    dedupe.poll();
                }

                String s = StringUtils.join(dedupe, ",");
                SharedPreferences.Editor editor = sp.edit();
                editor.putString(msgId, s);
                // commit writes synchronously while the lock is still held.
                editor.commit();
                ret = false;
            }
        }
        return ret;
    }
}
