// Stand-in for Glide 3.7.0's RequestManager (see Glide.java): starts loads, pauses and resumes them.
package com.bumptech.glide;

public class RequestManager {
    private static boolean paused;

    public DrawableTypeRequest<String> load(String path) {
        return new DrawableTypeRequest<>(path, paused);
    }

    public void pauseRequests() {
        paused = true;
    }

    public void resumeRequests() {
        paused = false;
    }
}
