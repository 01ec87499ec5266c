/*
 * Declares navigation calls: two showPage overloads and seven loadPage overloads. They name the
 * target by module, router, destination, category, id, page path, class loader, activity or
 * fragment. Every call reports its outcome to a raw rx Subscriber passed last.
 */
package unnamed;

import rx.Subscriber;

public interface Router {
    /**
     * 页面跳转接口
     */
    void showPage(String module, String router, String destination,
                  Subscriber onResult);

    /**
     * 页面跳转接口
     */
    void showPage(String destination, String extras, String animIn,
                  String animOut, String flags,
                  Subscriber onResult);

    /*************************************加载页面****************************************************/
    void loadPage(int id, PageModule module, int flags,
                  Subscriber onResult);

    /**
     * Names the page by string id and category, and takes a PageModule.
     */
    void loadPage(String id, String category, PageModule module,
                  Subscriber onResult);

    /**
     * Extends the category form with a page path, class loader, activity, params and flags.
     */
    void loadPage(String id, String category, PageModule module,
                  String pagePath,
                  String classLoader, String activity, String params, int flags,
                  Subscriber onResult);

    /**
     * Names the page by id, module and fragment.
     */
    void loadPage(String id, String module, String fragment,
                  Subscriber onResult);

    /**
     * Same as the id, module and fragment form, with an extras string added.
     */
    void loadPage(String id, String module, String fragment, String extras,
                  Subscriber onResult);

    /**
     * Adds a page path and class loader before the fragment.
     */
    void loadPage(String id, String module, String pagePath,
                  String classLoader, String fragment, Subscriber onResult);

    /**
     * Adds extras to the page path and class loader form.
     */
    void loadPage(String id, String module, String pagePath,
                  String classLoader, String fragment, String extras,
                  Subscriber onResult);
}
