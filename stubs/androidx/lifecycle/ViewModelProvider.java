// Stand-in for androidx.lifecycle.ViewModelProvider (lifecycle-viewmodel is an AAR and is not
// served here): returns the owner's view model of a class, made with its no-argument constructor
// on first use.
package androidx.lifecycle;

public class ViewModelProvider {
    private final ViewModelStore store;

    public ViewModelProvider(ViewModelStoreOwner owner) {
        this.store = owner.getViewModelStore();
    }

    public <T extends ViewModel> T get(Class<T> modelClass) {
        // Keyed by getName; androidx uses a prefixed canonical name and rejects local or anonymous
        // classes.
        String key = modelClass.getName();
        ViewModel existing = store.get(key);
        if (modelClass.isInstance(existing)) {
            return modelClass.cast(existing);
        }
        try {
            T created = modelClass.getDeclaredConstructor().newInstance();
            store.put(key, created);
            return created;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
