/*
 * Binds the offline camera-play screen's layout, which has no data variables and no observable
 * fields, so it only finds views and hands them to the superclass. The static table gives each
 * view that has an id a slot from 1 to 29, and slot 0 holds the root. The constructor runs
 * mapBindings over the tree and passes the slots to the superclass as typed references. It then
 * tags the root and schedules one bind pass. Dirty-flag handling is kept only for the
 * ViewDataBinding protocol, because executeBindings has nothing to write.
 */
package com.sg.ixrebex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sg.ixrebex.R;

public class ActivityDhcameraPlayOfflineBindingImpl extends ActivityDhcameraPlayOfflineBinding {

    /**
     * Null means the layout has no included layouts, so mapBindings fills only the id slots listed
     * below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each view id maps to its index in the bindings array. Slot 0 is taken by the root, so
        // the indexes start at 1 and end at 29.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.containerToolbar, 1);
        sViewsWithIds.put(R.id.viewStatusBar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.live_window, 5);
        sViewsWithIds.put(R.id.live_window_content, 6);
        sViewsWithIds.put(R.id.ivWaitView, 7);
        sViewsWithIds.put(R.id.clTools, 8);
        sViewsWithIds.put(R.id.iv1, 9);
        sViewsWithIds.put(R.id.iv2, 10);
        sViewsWithIds.put(R.id.iv3, 11);
        sViewsWithIds.put(R.id.iv4, 12);
        sViewsWithIds.put(R.id.range2CBg, 13);
        sViewsWithIds.put(R.id.tvRange2CCapture, 14);
        sViewsWithIds.put(R.id.tvRanger2CRecordVideo, 15);
        sViewsWithIds.put(R.id.range2CTools, 16);
        sViewsWithIds.put(R.id.range2ATools, 17);
        sViewsWithIds.put(R.id.tvCapture, 18);
        sViewsWithIds.put(R.id.ivRecordVideo, 19);
        sViewsWithIds.put(R.id.tvRecordVideo, 20);
        sViewsWithIds.put(R.id.ivVoiceSpeakAnimation, 21);
        sViewsWithIds.put(R.id.ivHoldTalk, 22);
        sViewsWithIds.put(R.id.tvHoldTalk, 23);
        sViewsWithIds.put(R.id.ptzBg, 24);
        sViewsWithIds.put(R.id.ptzWhiteBg, 25);
        sViewsWithIds.put(R.id.ivPtzTop, 26);
        sViewsWithIds.put(R.id.ivPtzRight, 27);
        sViewsWithIds.put(R.id.ivPtzBottom, 28);
        sViewsWithIds.put(R.id.ivPtzLeft, 29);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDhcameraPlayOfflineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 30 must be one more than the highest slot index (29), or mapBindings would have no
        // room for ivPtzLeft.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityDhcameraPlayOfflineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observables are registered. Each cast index must
        // match the slot set in the static table; for example, bindings[8] is clTools and
        // bindings[1] is containerToolbar. They are passed in the order the superclass constructor
        // declares its view parameters.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[7]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageView) bindings[24]
            , (android.view.View) bindings[25]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.view.View) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[2]
            );
        // The root ConstraintLayout is always slot 0, because the static table never assigns index
        // 0.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find the root, which leaves the tag free
        // for other use.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later lookup from the view returns the same
        // instance.
        setRootTag(root);
        // Without this first invalidation, hasPendingBindings would depend only on the field's
        // all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only flag this layout defines, so invalidation always sets exactly
                // 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings use to write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored for any id and the initial true is
        // returned unchanged.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change can ever mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole bind pass: no view is written, and
            // hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
