/*
 * Keeps one shared, synchronized queue of payloads: add appends and drops the oldest beyond 100,
 * and drain hands back the whole list.
 */
package unnamed;

import java.util.LinkedList;

public class EntryQueue {

    private static final int MAX_SIZE = 100;

    private LinkedList<Entry> entries = new LinkedList<>();

    public static EntryQueue getInstance() {
        return Entry.INSTANCE;
    }


    /**
     * Removing one entry is enough because each add appends exactly one, so the size never exceeds
     * MAX_SIZE.
     */
    private void trim() {
        if (entries.size() > MAX_SIZE) {
            entries.removeFirst();
        }
    }

    public synchronized LinkedList<Entry> drain() {
        // Swapping in a new list lets the caller own the returned one without holding the lock.
        LinkedList<Entry> old = entries;
        entries = new LinkedList<>();
        return old;
    }

    public synchronized void add(Object payload) {
        entries.add(new Entry(0, payload));
        trim();
    }

    public synchronized int size() {
        return entries.size();
    }


    public static class Entry {

        private static final EntryQueue INSTANCE = new EntryQueue();

        public int type;
        public Object payload;
        public String tag;

        Entry(int type, Object payload) {
            this.type = type;
            this.payload = payload;
        }

    }

}
