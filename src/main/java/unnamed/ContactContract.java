/*
 * Declares the view side of a contact form: getters and setters for the entered fields, plus
 * showing and hiding progress.
 */
package unnamed;

/**
 * description: a contract for contacts information validate.
 */

public interface ContactContract {

    interface ContactView extends BaseView {

        void setName(String name);

        String getName();

        void setEmail(String email);

        String getEmail();

        String getRemark();

        void showProgress();

        void hideProgress();

        String getPhone();
    }
}
