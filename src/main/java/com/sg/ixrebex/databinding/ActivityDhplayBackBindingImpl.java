/*
 * Keeps the playback screen's views in step with CameraPlayBackViewModel. The model exposes four
 * LiveData values: isPlaying, playTimes, playProgress and isVoiceOpen. Each value has a local
 * field slot (0 to 3) and a dirty bit, the model itself has bit 0x10, and a full invalidation sets
 * 0x20. When a LiveData changes, or a new model is set, the matching bits are set under the lock
 * and a rebind is requested. executeBindings then snapshots the bits and re-reads, re-registers
 * and applies only the groups whose mask matches.
 */
package com.sg.ixrebex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sg.ixrebex.R;

public class ActivityDhplayBackBindingImpl extends ActivityDhplayBackBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the views without binding expressions are listed here, at slots 5 to 7. The bound
        // views in slots 1 to 4 are found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivGoBack, 5);
        sViewsWithIds.put(R.id.live_window, 6);
        sViewsWithIds.put(R.id.live_window_content, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDhplayBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus seven child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDhplayBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, one for each LiveData slot that onFieldChange handles.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.SeekBar) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tags used during mapping on each view that receives expression
        // values.
        this.ivPlayPause.setTag(null);
        this.ivVoice.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.processSeekBar.setTag(null);
        this.tvTimeValue.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask in executeBindings, so the first pass after this call
                // refreshes all four views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the viewModel variable. Any other id is rejected with false so the caller knows
        // it was not handled.
        if (1 == variableId) {
            setViewModel((com.sg.ixvenex.viewmodel.CameraPlayBackViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.sg.ixvenex.viewmodel.CameraPlayBackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of all four masks (0x31, 0x32, 0x34, 0x38), so a new model causes every
            // LiveData to be re-read and re-registered.
            mDirtyFlags |= 0x10L;
        }
        // Tells property-change listeners on this binding that viewModel (id 1) changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration. A slot outside 0 to 3
        // returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelPlayTimes((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelPlayProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelIsVoiceOpen((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPlaying, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Setting 0x1 and returning true makes
        // the base class schedule a rebind of ivPlayPause only.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayTimes(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPlayTimes, int fieldId) {
        // Sets 0x2 so that only tvTimeValue is refreshed on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPlayProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPlayProgress, int fieldId) {
        // Sets 0x4 so that only the seek bar's progress is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsVoiceOpen(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsVoiceOpen, int fieldId) {
        // Sets 0x8 so that only ivVoice's selected state is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. A change that arrives while views are
            // being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPlaying = null;
        java.lang.String viewModelPlayTimesGetValue = null;
        java.lang.Boolean viewModelIsPlayingValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelPlayProgress = null;
        boolean viewModelIsPlayingGetValue = false;
        int viewModelPlayProgressGetValue = 0;
        com.sg.ixvenex.viewmodel.CameraPlayBackViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsVoiceOpen = null;
        java.lang.Boolean viewModelIsVoiceOpenValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPlayTimes = null;
        java.lang.Integer viewModelPlayProgressValue = null;
        boolean viewModelIsVoiceOpenGetValue = false;

        // 0x3f covers all six flags, so this section is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 = 0x20 | 0x10 | 0x1. For example, a change only to playTimes (0x2) leaves
            // isPlaying unread.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPlaying
                        viewModelIsPlaying = viewModel.isPlaying();
                    }
                    // Points slot 0 at the model's current LiveData. If the model is null, null is
                    // registered, which drops the previous observation.
                    updateLiveDataRegistration(0, viewModelIsPlaying);


                    if (viewModelIsPlaying != null) {
                        // read viewModel.isPlaying.getValue()
                        viewModelIsPlayingValue = viewModelIsPlaying.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isPlaying.getValue())
                    viewModelIsPlayingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPlayingValue);
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playTimes
                        viewModelPlayTimes = viewModel.getPlayTimes();
                    }
                    // Re-registers slot 1 so that later playTimes updates reach
                    // onChangeViewModelPlayTimes.
                    updateLiveDataRegistration(1, viewModelPlayTimes);


                    if (viewModelPlayTimes != null) {
                        // read viewModel.playTimes.getValue()
                        viewModelPlayTimesGetValue = viewModelPlayTimes.getValue();
                    }
            }
            // 0x34 = 0x20 | 0x10 | 0x4.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playProgress
                        viewModelPlayProgress = viewModel.getPlayProgress();
                    }
                    // Slot 2 follows the playProgress LiveData.
                    updateLiveDataRegistration(2, viewModelPlayProgress);


                    if (viewModelPlayProgress != null) {
                        // read viewModel.playProgress.getValue()
                        viewModelPlayProgressValue = viewModelPlayProgress.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.playProgress.getValue())
                    viewModelPlayProgressGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelPlayProgressValue);
            }
            // 0x38 = 0x20 | 0x10 | 0x8.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVoiceOpen
                        viewModelIsVoiceOpen = viewModel.isVoiceOpen();
                    }
                    // Slot 3 follows isVoiceOpen.
                    updateLiveDataRegistration(3, viewModelIsVoiceOpen);


                    if (viewModelIsVoiceOpen != null) {
                        // read viewModel.isVoiceOpen.getValue()
                        viewModelIsVoiceOpenValue = viewModelIsVoiceOpen.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isVoiceOpen.getValue())
                    viewModelIsVoiceOpenGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsVoiceOpenValue);
            }
        }
        // Views are written only after every read and registration for this pass, using the same
        // masks.
        if ((dirtyFlags & 0x31L) != 0) {

            // The selected state stands for playing, so the drawable can switch through a state
            // selector.
            this.ivPlayPause.setSelected(viewModelIsPlayingGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.ivVoice.setSelected(viewModelIsVoiceOpenGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The adapter writes progress only when it differs from the seek bar's current value.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.processSeekBar, viewModelPlayProgressGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // playTimes text is null when no model or value is present. The adapter skips the
            // write when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeValue, viewModelPlayTimesGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isPlaying
        flag 1 (0x2L): viewModel.playTimes
        flag 2 (0x4L): viewModel.playProgress
        flag 3 (0x8L): viewModel.isVoiceOpen
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
