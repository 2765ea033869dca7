// Stand-in for androidx.lifecycle.ViewModelStoreOwner (lifecycle-viewmodel is an AAR and is not
// served here).
package androidx.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
