/*
 * Holds typed references to five views of the main screen, including a RecyclerView, located once
 * at construction and exposed as final fields. A dirty-flag word guarded by the instance lock
 * records pending rebinds. invalidateAll() sets it and schedules executeBindings(), which clears
 * it without binding any values. bind() rejects any root whose tag does not name this layout.
 */
package com.android.pianotilesgame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pianotiles.ozunapianogame.R;

public class ActivityMainBinding extends ViewDataBinding {
    public final RelativeLayout bannerView;
    public final LinearLayout headerView;
    public final ImageView imageView;
    public final RecyclerView listView;
    public final TextView titleText;
    private final RelativeLayout rootLayout;
    /**
     * Every bit is set at first, so hasPendingBindings() is true from construction on.
     */
    private long mDirtyFlags = -1L;
    /**
     * Null, so no included layouts are mapped and every slot comes from sViewsWithIds or the root.
     */
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Runs outside the lock so the rebind request does not happen while the monitor is held.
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


    /**
     * Clearing happens under the same lock hasPendingBindings() reads with, so
     * hasPendingBindings() returns false once this runs,
     * until the next invalidateAll().
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false: this binding takes no variables, whatever the id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // Passes 0 observed fields, matching onFieldChange() returning false for any change.
        super(bindingComponent, root, 0);
        // Six slots: the root at 0 and ids at 1 to 5; for example R.id.banner is slot 5 and
        // becomes bannerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.bannerView = (RelativeLayout) bindings[5];
        this.headerView = (LinearLayout) bindings[2];
        this.imageView = (ImageView) bindings[3];
        this.listView = (RecyclerView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // With the layout tag removed, a second bind() on this root fails its tag check and
        // throws.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityMainBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Guards the casts below: only a root tagged for this layout is known to hold these view
        // types.
        if (!"layout/activity_main_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainBinding(dataBindingComponent, view);
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.image, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.banner, 5);
    }
}
