// Stand-in for the ads SDK's id transform (outside code, not served): hands the id on as the
// signal.
package ads.internal.events;

import com.google.common.base.Function;

public enum IdTransform implements Function<Object, Object> {
    INSTANCE;

    @Override
    public Object apply(Object id) {
        return id;
    }
}
