/*
 * Exposes the four id-bearing views of the consent dialog plus its root, located once at
 * construction. Rebinding is tracked through a lock-guarded flag word that invalidateAll() sets
 * and executeBindings() clears, with nothing else bound in between. bind() admits only a root
 * tagged for this layout.
 */
package com.android.pianotilesgame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pianotiles.ozunapianogame.R;

public class DialogConsentBinding extends ViewDataBinding {
    public final Button acceptButton;
    public final TextView declineText;
    private final RelativeLayout rootLayout;
    public final TextView titleText;
    public final LinearLayout topLayout;
    /**
     * -1 sets every bit, so hasPendingBindings() returns true until executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Scheduled after leaving the synchronized block, so the lock is not held during the
        // request.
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
        // Takes and zeroes the flags in one locked step, so hasPendingBindings() turns false until
        // invalidateAll() sets them again.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id by returning false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public DialogConsentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: root at 0 and ids 1 to 4; for example R.id.accept maps to 3, so bindings[3]
        // becomes acceptButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.acceptButton = (Button) bindings[3];
        this.declineText = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the layout tag, so bind() called again on the same root throws.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.topLayout = (LinearLayout) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static DialogConsentBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Any other tag, including null, fails here before the constructor can cast views to the
        // wrong types.
        if (!"layout/dialog_consent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogConsentBinding(dataBindingComponent, view);
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.top, 2);
        sViewsWithIds.put(R.id.accept, 3);
        sViewsWithIds.put(R.id.decline, 4);
    }
}
