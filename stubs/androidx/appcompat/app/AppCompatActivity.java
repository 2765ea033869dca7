// Stand-in for androidx.appcompat.app.AppCompatActivity (AndroidX appcompat is an AAR and is not
// served here): a FragmentActivity, itself a platform Activity.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
    public AppCompatActivity() {
    }
}
