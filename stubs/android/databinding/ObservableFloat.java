// Stands in for the data-binding runtime library (com.android.databinding:library), which is not served.
package android.databinding;

import java.io.Serializable;

/** An observable float value: set() tells the registered callbacks when the value changes. */
public class ObservableFloat extends BaseObservable implements Serializable {
    private float mValue;

    public ObservableFloat(float value) {
        mValue = value;
    }

    public ObservableFloat() {
    }

    public float get() {
        return mValue;
    }

    public void set(float value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
