package android.a;

/** Stand-in for the data binding runtime's binding component, which no registry serves under this name. */
public interface d {
}
