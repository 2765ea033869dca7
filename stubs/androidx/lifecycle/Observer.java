// Stand-in for androidx.lifecycle.Observer (lifecycle-livedata is an AAR and is not served here).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T value);
}
