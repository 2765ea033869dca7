// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX fragment is an AAR and is not
// served here): a platform Activity; its fragment manager is the platform one.
package androidx.fragment.app;

import android.app.Activity;
import android.app.FragmentManager;

/**
 * Unlike androidx, not a LifecycleOwner or ViewModelStoreOwner.
 */
public class FragmentActivity extends Activity {
    public FragmentActivity() {
    }

    public FragmentManager getSupportFragmentManager() {
        return getFragmentManager();
    }
}
