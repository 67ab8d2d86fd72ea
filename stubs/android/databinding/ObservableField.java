// Stands in for the data-binding runtime library (com.android.databinding:library), which is not served.
package android.databinding;

import java.io.Serializable;

/** An observable object reference: set() tells the registered callbacks when the value changes. */
public class ObservableField<T> extends BaseObservable implements Serializable {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
