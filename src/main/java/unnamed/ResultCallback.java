package unnamed;

import rx.Subscriber;

/**
 * Callbacks for a request: one for its result text with a description, one for completion.
 */
public interface ResultCallback {

    /**
     * 完成时的回调方法。
     *
     * @param callback 请求回调
     */
    void getLowPriceCategory(Subscriber subscriber);

    /**
     * 结果处理的回调方法。
     *
     * @param result 请求的结果
     * @param desc 描述
     * @param callback 请求回调
     */
    void getLowPriceList(String page, String id, Subscriber subscriber);

}
