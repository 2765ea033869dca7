// Stand-in for androidx.fragment.app.DialogFragment (AndroidX fragment is an AAR and is not served
// here): the platform android.app.DialogFragment with the androidx members a dialog needs.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;

/**
 * Unlike androidx, not a subclass of this package's Fragment, so it has no Lifecycle, view
 * lifecycle owner or ViewModelStore.
 */
public class DialogFragment extends android.app.DialogFragment {
    public DialogFragment() {
    }

    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("DialogFragment " + this + " not attached to a context.");
        }
        return context;
    }

    public final Activity requireActivity() {
        Activity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("DialogFragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final FragmentManager getParentFragmentManager() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            throw new IllegalStateException("DialogFragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }
}
