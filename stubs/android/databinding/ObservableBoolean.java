// Stands in for the data-binding runtime library (com.android.databinding:library), which is not served.
package android.databinding;

import java.io.Serializable;

/** An observable boolean value: set() tells the registered callbacks when the value changes. */
public class ObservableBoolean extends BaseObservable implements Serializable {
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
