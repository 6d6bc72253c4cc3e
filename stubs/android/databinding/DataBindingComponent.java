package android.databinding;

/**
 * Stand-in for the component interface that the data binding compiler generates for each app; this
 * app has no binding adapters, so it has no members. The runtime (com.android.databinding:library)
 * names it.
 */
public interface DataBindingComponent {
}
