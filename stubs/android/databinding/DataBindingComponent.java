// Stands in for the data-binding runtime (the DataBindingComponent the binding compiler emits), which is not served.
package android.databinding;

/**
 * Gives bindings the instances of non-static binding adapters. The project's adapters are all
 * static, so the component has no getters.
 */
public interface DataBindingComponent {
}
