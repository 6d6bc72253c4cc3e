/*
 * Gives typed access to the twelve id-bearing views of the finish dialog, among them three star
 * images, three image buttons and a banner container. They are located once when the constructor
 * walks the tree. A single flag word, guarded by the instance lock, marks pending rebinds.
 * invalidateAll() raises it and schedules executeBindings(), which resets it without setting any
 * view values. bind() refuses roots not tagged for this layout.
 */
package com.android.pianotilesgame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pianotiles.ozunapianogame.R;

public class DialogFinishBinding extends ViewDataBinding {
    public final RelativeLayout bannerView;
    public final TextView bestText;
    public final LinearLayout buttonsLayout;
    public final ImageButton quitButton;
    public final ImageButton replayButton;
    public final TextView scoreText;
    public final ImageButton shareButton;
    public final LinearLayout shareViewLayout;
    public final ImageView star1View;
    public final ImageView star2View;
    public final ImageView star3View;
    public final TextView titleText;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings() is true even before the
     * constructor's invalidateAll() narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * No includes, so mapBindings() resolves slots only by id and root tag.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table filled in the static block; slot numbers must match the indexes read in the
     * constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Sets the flags to 1 under the lock, then calls requestRebind() after the lock is released.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Read under the same lock that writers use, so a flag set on another thread is
                // seen here.
                return true;
            }
        }
        return false;
    }


    /**
     * Resets the flags to zero under the lock, so hasPendingBindings() reports false until
     * invalidateAll() sets them again.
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
        // False for any id; no variable is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public DialogFinishBinding(DataBindingComponent bindingComponent, View root) {
        // 0 observed fields, so onFieldChange() is never asked about a tracked field.
        super(bindingComponent, root, 0);
        // Thirteen slots: root at 0 and ids 1 to 12; for example R.id.share_view maps to 1, so
        // bindings[1] becomes shareViewLayout, and R.id.banner maps to 12 for bannerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.bannerView = (RelativeLayout) bindings[12];
        this.bestText = (TextView) bindings[7];
        this.buttonsLayout = (LinearLayout) bindings[8];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clearing the layout tag means a repeat bind() on this root no longer matches and throws.
        this.rootLayout.setTag(null);
        this.quitButton = (ImageButton) bindings[9];
        this.replayButton = (ImageButton) bindings[10];
        this.scoreText = (TextView) bindings[6];
        this.shareButton = (ImageButton) bindings[11];
        this.shareViewLayout = (LinearLayout) bindings[1];
        this.star1View = (ImageView) bindings[3];
        this.star2View = (ImageView) bindings[4];
        this.star3View = (ImageView) bindings[5];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static DialogFinishBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // Checked first, so the casts in the constructor only ever run on a root of this layout.
        if (!"layout/dialog_finish_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogFinishBinding(dataBindingComponent, view);
    }
    static {
        // Each id here gets its own slot; changing a number requires changing the matching
        // bindings[] index above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.share_view, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.star1, 3);
        sViewsWithIds.put(R.id.star2, 4);
        sViewsWithIds.put(R.id.star3, 5);
        sViewsWithIds.put(R.id.score, 6);
        sViewsWithIds.put(R.id.best, 7);
        sViewsWithIds.put(R.id.buttons, 8);
        sViewsWithIds.put(R.id.quit, 9);
        sViewsWithIds.put(R.id.replay, 10);
        sViewsWithIds.put(R.id.share, 11);
        sViewsWithIds.put(R.id.banner, 12);
    }
}
