/*
 * Declares the callbacks a screen implements to show author details and messages, read a phone
 * number and show a code.
 */
package unnamed;

public interface Contract {

    interface View2 extends LoadingView{
        void showItems(AuthorDetailBean author);

        void showMessage(String msg);

        String getPhone();

        void showCode(String code);

        void showDetail(final AuthorDetailBean author);
    }
}
