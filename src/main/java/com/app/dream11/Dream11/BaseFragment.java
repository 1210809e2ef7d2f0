package com.app.dream11.Dream11;

import android.support.v4.app.Fragment;
import android.view.View;

import com.app.dream11.Utils.CommonUtils;

/**
 * Base of the app's fragments: the toolbar title of the hosting screen, the message snackbars
 * and the check made before touching the screen from a late reply.
 */
public class BaseFragment extends Fragment {

    /** The page that last registered itself as the one on show. */
    public static Fragment currentFragment;

    /** The app component handed on to the controllers and adapters a page builds. */
    public AppComponent appComponent;

    public void setToolbarTitle(String title) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setToolbarTitle(title);
        }
    }

    /** Registers the page on show, e.g. when a page comes back from the back stack. */
    public void setCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
    }

    /** Back pressed on the hosting screen: true when this page consumed it (default: not). */
    public boolean handleBackPress() {
        return false;
    }

    /** True when the fragment has no live screen any more, so a late reply must not touch it. */
    public boolean isDetachedFromActivity() {
        return getActivity() == null || !isAdded() || getActivity().isFinishing();
    }

    public void showErrorMessage(View view, String code, String message) {
        if (!isDetachedFromActivity()) {
            CommonUtils.showErrorSnackbar(getActivity(), view, code, message);
        }
    }

    public void showSuccessMessage(View view, String code, String message) {
        if (!isDetachedFromActivity()) {
            CommonUtils.showSuccessSnackbar(getActivity(), view, code, message);
        }
    }
}
