// Stands in for the data-binding runtime library (com.android.databinding:library), which is not served.
package android.databinding;

import java.io.Serializable;

/** An observable int value: set() tells the registered callbacks when the value changes. */
public class ObservableInt extends BaseObservable implements Serializable {
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
