/*
 * Ties a thumbnail request and a full request into one Request2 that can itself sit under a parent
 * coordinator. begin, pause, clear and recycle are passed to both children, while most status
 * queries follow the full request. The children check canSetImage and canNotifyStatusChanged
 * before showing an image or reporting status, and report completion through onRequestSuccess.
 * setRequests must come before begin or any query, since those use both requests directly.
 */
package unnamed;

import android.support.annotation.Nullable;

/**
 * Coordinates a thumbnail {@link Request2} and a full size {@link Request2} so that
 * begin, pause, clear and completion are handled together.
 */
public class PairRequestCoordinator implements Request2, RequestCoordinator {
    private Request2 fullRequest;
    private Request2 thumbRequest;
    @Nullable
    private RequestCoordinator parent;
    /**
     * Set to true by begin and to false by pause and clear; only begin reads it.
     */
    private boolean running;

    public PairRequestCoordinator() {
        this(null);
    }

    public PairRequestCoordinator(RequestCoordinator parent) {
        this.parent = parent;
    }

    public void setRequests(Request2 full, Request2 thumb) {
        this.fullRequest = full;
        this.thumbRequest = thumb;
    }

    @Override
    public boolean canSetImage(Request2 request) {
        // The full request may always set its image, as far as the parent allows; the thumbnail
        // may set its image only while the full request has none. For example, a thumbnail that
        // finishes after the full image is shown is not drawn over it.
        return parentCanSetImage() && (request.equals(fullRequest)//full 或 thumb图
                || !fullRequest.isResourceSet());//fullRequest还没有设置过图片
    }

    private boolean parentCanSetImage() {
        return parent == null || parent.canSetImage(this);
    }

    @Override
    public boolean canNotifyStatusChanged(Request2 request) {
        // For example, once the thumbnail has shown an image, the full request's later status
        // changes are not reported, and a thumbnail never reports status.
        return parentCanNotifyStatusChanged()
                && request.equals(fullRequest) //当前request为full请求
                && !isAnyResourceSet();//不存在thumb或full的其中一个图片资源
    }

    private boolean parentCanNotifyStatusChanged() {//是否允许通知状态改变接口
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    @Override
    public boolean isAnyResourceSet() {//是否存在thumb或full的其中一个图片资源
        return parentIsAnyResourceSet() || isResourceSet();
    }

    @Override
    public void onRequestSuccess(Request2 request) {
        //只有非thumb请求完成时才通知parent
        if (!request.equals(thumbRequest)) {
            if (parent != null) {
                parent.onRequestSuccess(this);
            }

            if (!thumbRequest.isComplete()) {
                //若thumb没有完成但是full请求已经完成时直接就停止thumb请求
                thumbRequest.clear();
            }
        }
    }

    private boolean parentIsAnyResourceSet() {//图片资源的判断来源于parent
        return parent != null && parent.isAnyResourceSet();
    }

    @Override
    public void begin() {
        running = true;

        //如果请求没有在运行就直接开始请求
        if (!thumbRequest.isRunning()) {
            thumbRequest.begin();
        }
        // If thumbRequest.begin() leads to pause or clear on this coordinator, running is false
        // here and the full request is not started.
        if (running && !fullRequest.isRunning()) {
            fullRequest.begin();
        }
    }

    @Override
    public void pause() {
        running = false;

        fullRequest.pause();
        thumbRequest.pause();
    }

    @Override
    public void clear() {
        running = false;

        thumbRequest.clear();
        fullRequest.clear();
    }

    @Override
    public boolean isRunning() {
        return fullRequest.isRunning();//定义图片的运行状态不需要管thumbRequest
    }

    @Override
    public boolean isComplete() {
        return fullRequest.isComplete() || thumbRequest.isComplete();//只要有其中一个完成了图片请求就返回true
    }

    @Override
    public boolean isResourceSet() {
        return fullRequest.isResourceSet() || thumbRequest.isResourceSet();//其中一个有资源都返回true
    }

    @Override
    public boolean isCancelled() {
        return fullRequest.isCancelled();//只有当full被取消了才判定取消
    }

    @Override
    public void recycle() {
        fullRequest.recycle();
        thumbRequest.recycle();
    }

    @Override
    public boolean isEquivalentTo(Request2 o) {
        // Two pairs match when each child is equivalent to its counterpart; a null child matches
        // only null, and any other type never matches.
        if (o instanceof PairRequestCoordinator) {
            PairRequestCoordinator that = (PairRequestCoordinator) o;
            return (fullRequest == null ? that.fullRequest == null : fullRequest.isEquivalentTo(that.fullRequest))
                    && (thumbRequest == null ? that.thumbRequest == null : thumbRequest.isEquivalentTo(that.thumbRequest));
        }
        return false;
    }
}
