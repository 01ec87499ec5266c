/*
 * Declares a view contract that supplies a query and accepts from and to values.
 */
package unnamed;

/**
 * Detail:我的晒单
 */

public interface ExposeContract {

    /**
     *  发起晒单的View
     */
    interface View2 extends BaseView {
        String getQuery();

        void setFrom(String from);

        void setTo(String to);

    }
}
