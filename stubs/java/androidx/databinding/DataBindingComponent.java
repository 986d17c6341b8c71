/*
 * Stand-in for the data binding runtime (androidx.databinding), which no registry serves:
 * only what the app's bindings and its mapper use.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
