/*
 * View callbacks for warnings, messages and an int progress value.
 */
package unnamed;

public interface FormContract {
    interface FormView extends BaseView {
        void showWarning(String warning);

        void showMessage(String message);

        void setProgress(int progress);
    }
}
