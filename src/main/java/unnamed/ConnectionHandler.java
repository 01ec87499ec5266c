/*
 * Connection contract: writing a message yields a Response, frames are written and read, output is
 * flushed, one frame can replace another, and failures go to onError.
 */
package unnamed;

import java.io.IOException;

public abstract interface ConnectionHandler {
    public abstract void onError(Failure error);

    public abstract Response writeMessage(HttpResponse message) throws IOException;

    public abstract void writeFrame(Request3 pFrame) throws IOException;

    public abstract HttpResponse readFrame(Request3 pFrame) throws IOException;

    public abstract void flush();

    public abstract void replace(HttpResponse pFrameOld, HttpResponse pFrameNew);
}
