// Stands in for the data-binding runtime library (com.android.databinding:library), which is not served.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Inflates binding layouts and creates, or finds, their generated binding objects. */
public class DataBindingUtil {
    /**
     * The application's mapper, android.databinding.DataBinderMapperImpl, which the binding
     * compiler emits into the project; it is looked up by name so this library does not depend
     * on the project's classes.
     */
    private static final DataBinderMapper sMapper = createMapper();
    /**
     * This stays null in the stub, which has no setDefaultComponent(), so every bind passes a null
     * component; the library lets the app set a default component there.
     */
    private static DataBindingComponent sDefaultComponent = null;

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        final boolean useChildren = parent != null && attachToParent;
        final int startChildren = useChildren ? parent.getChildCount() : 0;
        final View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(sDefaultComponent, parent, startChildren, layoutId);
        }
        return bind(sDefaultComponent, view, layoutId);
    }

    private static DataBinderMapper createMapper() {
        try {
            java.lang.reflect.Constructor<?> constructor =
                    Class.forName("android.databinding.DataBinderMapperImpl").getDeclaredConstructor();
            constructor.setAccessible(true);
            return (DataBinderMapper) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("android.databinding.DataBinderMapperImpl is missing", e);
        }
    }

    /** Returns the binding of a binding layout's root view, creating it if there is none yet. */
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tagObj = root.getTag();
        if (!(tagObj instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = sMapper.getLayoutId((String) tagObj);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tagObj);
        }
        return bind(sDefaultComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View[] roots, int layoutId) {
        return (T) sMapper.getDataBinder(bindingComponent, roots, layoutId);
    }

    /** The binding whose root is this view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) ViewDataBinding.getBinding(view);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View decorView = activity.getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) decorView.findViewById(android.R.id.content);
        return bindToAddedViews(sDefaultComponent, contentView, 0, layoutId);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component,
            ViewGroup parent, int startChildren, int layoutId) {
        final int endChildren = parent.getChildCount();
        final int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(component, parent.getChildAt(endChildren - 1), layoutId);
        }
        final View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bind(component, children, layoutId);
    }
}
