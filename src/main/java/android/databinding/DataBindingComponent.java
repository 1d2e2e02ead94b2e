package android.databinding;

/**
 * The binding component that data binding 1.3.1 passes to each binding; the app's bindings call
 * their adapters statically, so it has no members.
 */
public interface DataBindingComponent {
}
