// Stand-in for androidx.lifecycle.ViewModel (lifecycle-viewmodel is an AAR and is not served
// here): state kept by a ViewModelStore and told when that store is cleared.
package androidx.lifecycle;

public abstract class ViewModel {
    protected void onCleared() {
    }
}
