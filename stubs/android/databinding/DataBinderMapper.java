/*
 * No binding lookups, unlike generated mappers.
 */
package android.databinding;

/**
 * Stand-in for the layout mapper that the data binding compiler generates for each app. The
 * bindings here are made through their own bind() methods, so the runtime reads only the app's
 * minimum SDK from it.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 21;
}
