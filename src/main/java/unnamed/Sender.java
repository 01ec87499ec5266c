package unnamed;

import rx.Subscriber;

/**
 * Both overloads take a position and a Subscriber; the second also takes a path.
 */
public interface Sender {
    void send(int pos, Subscriber subscriber);

    void send(int pos, String path, Subscriber subscriber);
}
