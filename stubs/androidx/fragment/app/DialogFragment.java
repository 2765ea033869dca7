// Stand-in for androidx.fragment.app.DialogFragment (AndroidX fragment is an AAR and is not served
// here): the platform android.app.DialogFragment.
package androidx.fragment.app;

public class DialogFragment extends android.app.DialogFragment {
    public DialogFragment() {
    }
}
