/*
 * Gives typed access to seven views of one item layout: an image, a title, a best-score text,
 * three star images and a play button, all inside a LinearLayout root. The views are found once at
 * construction. A single flag word under the instance lock marks whether a rebind is pending.
 * invalidateAll() sets it and schedules executeBindings(), which only clears it. bind() checks the
 * root's tag before building the binding.
 */
package com.android.pianotilesgame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pianotiles.ozunapianogame.R;

public class HolderItemBinding extends ViewDataBinding {
    public final TextView bestText;
    public final ImageView imageView;
    public final Button playButton;
    public final ImageView star1View;
    public final ImageView star2View;
    public final ImageView star3View;
    public final TextView titleText;
    private final LinearLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings() reports pending work from construction on.
     */
    private long mDirtyFlags = -1L;
    private static final IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block; each value is the array index that the constructor reads for
     * that view.
     */
    private static final SparseIntArray sViewsWithIds;

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Scheduled outside the lock so the monitor is not held during the request.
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
     * Swaps the flags to zero under the lock, so hasPendingBindings() returns false until
     * invalidateAll() runs again.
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
        // False for any id; this binding takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, since the constructor registers 0 observed fields.
        return false;
    }

    public HolderItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots: root at 0 and ids 1 to 7; for example R.id.play maps to 7, so bindings[7]
        // becomes playButton.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.bestText = (TextView) bindings[3];
        this.imageView = (ImageView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag, so a second bind() on this root throws.
        this.rootLayout.setTag(null);
        this.playButton = (Button) bindings[7];
        this.star1View = (ImageView) bindings[4];
        this.star2View = (ImageView) bindings[5];
        this.star3View = (ImageView) bindings[6];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static HolderItemBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Only a root tagged for this layout passes, so a mismatched view fails here rather than
        // with a cast error.
        if (!"layout/holder_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HolderItemBinding(dataBindingComponent, view);
    }
    static {
        // Slot numbers here must stay in step with the bindings[] indexes read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.best, 3);
        sViewsWithIds.put(R.id.star1, 4);
        sViewsWithIds.put(R.id.star2, 5);
        sViewsWithIds.put(R.id.star3, 6);
        sViewsWithIds.put(R.id.play, 7);
    }
}
