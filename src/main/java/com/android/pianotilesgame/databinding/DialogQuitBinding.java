/*
 * Exposes three image buttons of the quit dialog and its LinearLayout root, found once at
 * construction. A lock-guarded flag word records whether a rebind is pending. invalidateAll() sets
 * it, and executeBindings() clears it without binding any values. bind() accepts only a root
 * tagged for this layout.
 */
package com.android.pianotilesgame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.pianotiles.ozunapianogame.R;

public class DialogQuitBinding extends ViewDataBinding {
    public final ImageButton quitButton;
    public final ImageButton rateButton;
    public final ImageButton shareButton;
    private final LinearLayout rootLayout;
    /**
     * Every bit is set at first, so hasPendingBindings() is true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;
    /**
     * Null, so no included layouts take part in mapping.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Requested after the lock is released rather than inside it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so hasPendingBindings() goes false until the
        // next invalidateAll().
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; no variable is taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public DialogQuitBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots: root at 0, then R.id.rate at 1, R.id.share at 2 and R.id.quit at 3, as read
        // below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // With its tag cleared, the root fails bind()'s check if bound a second time.
        this.rootLayout.setTag(null);
        this.quitButton = (ImageButton) bindings[3];
        this.rateButton = (ImageButton) bindings[1];
        this.shareButton = (ImageButton) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static DialogQuitBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Rejects a root with any other tag before the constructor casts its views.
        if (!"layout/dialog_quit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogQuitBinding(dataBindingComponent, view);
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rate, 1);
        sViewsWithIds.put(R.id.share, 2);
        sViewsWithIds.put(R.id.quit, 3);
    }
}
