package android.a;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.android.ids.ResourceIds;

/**
 * Stand-in for the data binding runtime's base binding, which no registry serves under this name:
 * maps a layout's views to their slots (the root in slot 0) and tags the root with its binding.
 */
public abstract class g {

    /** The layouts a binding includes; the bindings here include none. */
    public static class b {
    }

    protected g(d bindingComponent, View root, int localFieldCount) {
    }

    protected static Object[] a(d bindingComponent, View root, int count, b includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[count];
        bindings[0] = root;
        map(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void map(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int slot = viewsWithIds.get(view.getId(), -1);
        if (slot > 0 && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                map(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }

    protected void a(View root) {
        root.setTag(ResourceIds.IdValues.dataBinding, this);
    }

    public abstract boolean c();

    protected abstract void b();

    /** Runs the pending bindings at once. */
    protected void e() {
        if (c()) {
            b();
        }
    }
}
