// Stand-in for androidx.lifecycle.MutableLiveData (lifecycle-livedata is an AAR and is not served
// here): a LiveData whose postValue and setValue are public.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    public MutableLiveData() {
        super();
    }

    public MutableLiveData(T value) {
        super(value);
    }

    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
