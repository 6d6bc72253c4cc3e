/*
 * Holds typed references to the eleven id-bearing views of the game screen, found once in the
 * constructor by walking the view tree. Whether a rebind is pending is tracked in one flag word
 * that is read and written only under the instance lock. The constructor maps the views, tags the
 * root and calls invalidateAll(), which schedules executeBindings(). That method only clears the
 * flags, because no variables or observed fields are bound. bind() accepts only a root whose tag
 * names this layout.
 */
package com.android.pianotilesgame.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pianotilesgame.support.TileView;
import com.pianotiles.ozunapianogame.R;

public class ActivityGameBinding extends ViewDataBinding {
    public final TextView bestText;
    public final TextView countdownText;
    public final TextView endView;
    public final ProgressBar progressBar;
    public final Button resumeButton;
    public final TextView resumeText;
    public final RelativeLayout resumeView;
    public final TextView scoreView;
    public final LinearLayout startView;
    public final TileView tileView;
    public final TextView titleText;
    private final RelativeLayout rootLayout;
    /**
     * Starts at -1 with every bit set, so hasPendingBindings() reports pending work even before
     * invalidateAll() narrows it to 1.
     */
    private long mDirtyFlags = -1L;
    /**
     * Null, so mapBindings() fills the array from view ids and the root tag alone, with no
     * included layouts.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings() returns; it is filled in the
     * static block below.
     */
    private static final SparseIntArray sViewsWithIds;

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Called after the synchronized block ends, so scheduling the rebind never holds this
        // object's lock.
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
     * Reads and clears the flags in one locked step, so hasPendingBindings() returns false
     * afterwards until invalidateAll() runs again.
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
        // Returns false for every id, so no variable set on this binding is ever accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ActivityGameBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 is the count of observed fields, which is why onFieldChange() never has a field to
        // react to.
        super(bindingComponent, root, 0);
        // Size 12 is slot 0 for the root plus slots 1 to 11 from sViewsWithIds; for example
        // R.id.tile_view maps to 1, so bindings[1] becomes tileView.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.bestText = (TextView) bindings[7];
        this.countdownText = (TextView) bindings[10];
        this.endView = (TextView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the plain layout tag that bind() checks, so calling bind() again on this same
        // root throws.
        this.rootLayout.setTag(null);
        this.progressBar = (ProgressBar) bindings[2];
        this.resumeButton = (Button) bindings[11];
        this.resumeText = (TextView) bindings[9];
        this.resumeView = (RelativeLayout) bindings[8];
        this.scoreView = (TextView) bindings[3];
        this.startView = (LinearLayout) bindings[5];
        this.tileView = (TileView) bindings[1];
        this.titleText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public static ActivityGameBinding bind(View view, DataBindingComponent dataBindingComponent) {
        // A root inflated from another layout, or one already bound, carries a different tag and
        // is rejected here.
        if (!"layout/activity_game_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityGameBinding(dataBindingComponent, view);
    }
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tile_view, 1);
        sViewsWithIds.put(R.id.progress, 2);
        sViewsWithIds.put(R.id.score_view, 3);
        sViewsWithIds.put(R.id.end_view, 4);
        sViewsWithIds.put(R.id.start_view, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.best, 7);
        sViewsWithIds.put(R.id.resume_view, 8);
        sViewsWithIds.put(R.id.resume_text, 9);
        sViewsWithIds.put(R.id.countdown, 10);
        sViewsWithIds.put(R.id.resume, 11);
    }
}
