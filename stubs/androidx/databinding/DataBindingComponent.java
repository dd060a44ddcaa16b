/*
 * Stand-in for the androidx.databinding runtime, which no registry serves: the component handed to
 * bindings. The app has no binding adapters of its own, so it has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
