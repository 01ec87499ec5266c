package unnamed;

/**
 * Base fragment of the tab and toolbar screens: BaseFragment4's inflate-once view and lazy load,
 * and a back press the host activity may hand to it first.
 */
public abstract class BaseFragment extends BaseFragment4 {

    /**
     * @return true when the fragment handled the back press itself
     */
    public boolean onBackPressed() {
        return false;
    }
}
