/*
 * Keeps the camera play screen's views in step with a CameraPlayViewModel. Each change to one of
 * the view model's nine LiveData properties sets one bit in mDirtyFlags. executeBindings later
 * reads only the affected values and pushes them into visibility, selected state, text and the
 * progress view. setViewModel and invalidateAll set broad bits that force every value to be reread
 * and every observer re-registered. Clicks on three views route through _internalCallbackOnClick
 * into view model actions, and every read or write of the dirty flags holds the lock on this
 * object.
 */
package com.sg.ixrebex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sg.ixrebex.R;

public class ActivityDhcameraPlayBindingImpl extends ActivityDhcameraPlayBinding implements com.sg.ixrebex.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that are found by id to their slot in the bindings array, slots 20 to 35. Slots
     * below 20 hold the views that carry expressions or listeners, whose tags the constructor
     * clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewStatusBar, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.live_window, 22);
        sViewsWithIds.put(R.id.live_window_content, 23);
        sViewsWithIds.put(R.id.iv1, 24);
        sViewsWithIds.put(R.id.iv2, 25);
        sViewsWithIds.put(R.id.tvCapture, 26);
        sViewsWithIds.put(R.id.ivVoiceSpeakAnimation, 27);
        sViewsWithIds.put(R.id.ptzBg, 28);
        sViewsWithIds.put(R.id.ptzWhiteBg, 29);
        sViewsWithIds.put(R.id.ivPtzTop, 30);
        sViewsWithIds.put(R.id.ivPtzRight, 31);
        sViewsWithIds.put(R.id.ivPtzBottom, 32);
        sViewsWithIds.put(R.id.ivPtzLeft, 33);
        sViewsWithIds.put(R.id.orientation_tab_sd_history, 34);
        sViewsWithIds.put(R.id.orientation_tab_alarm_history, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * talkGroup, recordIcon, waitIcon and toolsGroup, like rootLayout, are bound but not passed to
     * the base constructor, so only this class reaches them; they come from slots 14, 17, 4 and 9.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group talkGroup;
    @NonNull
    private final android.widget.ImageView recordIcon;
    @NonNull
    private final android.widget.ImageView waitIcon;
    @NonNull
    private final androidx.constraintlayout.widget.Group toolsGroup;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    /**
     * Each listener is created once in the constructor and carries a source id that
     * _internalCallbackOnClick switches on: mCallback7 is 1, mCallback9 is 2 and mCallback8 is 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    /**
     * mapBindings walks the view tree under root and fills a 36-slot array, which the private
     * constructor then unpacks by slot number.
     */
    public ActivityDhcameraPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 9 is the number of observable slots the base class reserves, one per LiveData, matching
     * ids 0 to 8 in onFieldChange. The slot numbers cast below must match what mapBindings
     * produced, or the casts fail.
     */
    private ActivityDhcameraPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 9
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[27]
            , (android.view.View) bindings[3]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (com.sg.ixvenex.weight.ProgressDialog) bindings[5]
            , (android.widget.ImageView) bindings[28]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[20]
            );
        // Clears the tag mapBindings used to locate each bound view, leaving the tag null
        // afterwards.
        this.clTools.setTag(null);
        this.containerToolbar.setTag(null);
        this.horizontalShowTabBar.setTag(null);
        this.iv3.setTag(null);
        this.iv4.setTag(null);
        this.ivChangeScreenTwo.setTag(null);
        this.ivHoldTalk.setTag(null);
        this.ivRecordVideo.setTag(null);
        this.ivWaitView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.talkGroup = (androidx.constraintlayout.widget.Group) bindings[14];
        this.talkGroup.setTag(null);
        this.recordIcon = (android.widget.ImageView) bindings[17];
        this.recordIcon.setTag(null);
        this.waitIcon = (android.widget.ImageView) bindings[4];
        this.waitIcon.setTag(null);
        this.toolsGroup = (androidx.constraintlayout.widget.Group) bindings[9];
        this.toolsGroup.setTag(null);
        this.orientationTabVoiceSpeak.setTag(null);
        this.orientationTabVolumeControl.setTag(null);
        this.progress.setTag(null);
        this.title.setTag(null);
        this.tvHoldTalk.setTag(null);
        this.tvRecordVideo.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback9 = new com.sg.ixrebex.generated.callback.OnClickListener(this, 2);
        mCallback7 = new com.sg.ixrebex.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.sg.ixrebex.generated.callback.OnClickListener(this, 3);
        // Must come last: it schedules the first executeBindings, which attaches the callbacks
        // just created and reads every view model value.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x400. Every mask tested in executeBindings includes 0x400, so the
     * next pass recomputes everything whatever other bits were pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    /**
     * True from any change or setViewModel until the executeBindings pass that clears mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1, the same id setViewModel announces through notifyPropertyChanged, is the view model.
     * Any other id returns false, and a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((com.sg.ixvenex.viewmodel.CameraPlayViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 is in every value mask of executeBindings. The next pass therefore rereads all
     * nine LiveData from the new model and moves each observer registration onto it. Passing null
     * removes the registrations, and the views fall back to false and null values.
     */
    @Override
    public void setViewModel(@Nullable com.sg.ixvenex.viewmodel.CameraPlayViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration in executeBindings, from 0 for
     * landScape through 8 for recordStatus. Each slot sets its own bit, from 0x1 to 0x100. A true
     * result makes the base class schedule a rebind; unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLandScape((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelDeviceName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTalkTextValue((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelVoiceOpenStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelApCamera((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelTalkingStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelProgressModelLiveData((androidx.lifecycle.MutableLiveData<com.sg.ixvenex.viewmodel.ProgressModel>) object, fieldId);
            case 7 :
                return onChangeViewModelIsPlaying((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelRecordStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change a LiveData reports, marks the property dirty. The
     * eight handlers below repeat this with their own bit.
     */
    private boolean onChangeViewModelLandScape(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLandScape, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelDeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTalkTextValue(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelTalkTextValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoiceOpenStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVoiceOpenStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelApCamera(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelApCamera, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTalkingStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelTalkingStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressModelLiveData(androidx.lifecycle.MutableLiveData<com.sg.ixvenex.viewmodel.ProgressModel> ViewModelProgressModelLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsPlaying(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecordStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRecordStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock before touching views. A LiveData change
     * arriving mid-pass therefore sets fresh bits and triggers another pass instead of being
     * wiped.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one model; a null model leaves every value at its false
        // or null default.
        com.sg.ixvenex.viewmodel.CameraPlayViewModel ViewModel = mViewModel;
        boolean livedataLandScapeBoolean = false;
        boolean livedataApCameraBoolean = false;
        // landScape ? VISIBLE : GONE
        int landScapeVisibleGone = 0;
        // landScape ? GONE : VISIBLE
        int landScapeGoneVisible = 0;
        // apCamera ? GONE : VISIBLE
        int apCameraGoneVisible = 0;
        java.lang.String livedataDeviceNameValue = null;
        java.lang.String livedataTalkTextValueValue = null;
        boolean livedataVoiceOpenStatusBoolean = false;
        boolean livedataTalkingStatusBoolean = false;
        com.sg.ixvenex.viewmodel.ProgressModel progressModelLiveDataValue = null;
        // isPlaying ? GONE : VISIBLE
        int isPlayingGoneVisible = 0;
        boolean livedataRecordStatusBoolean = false;

        // 0x7ff covers trigger bits 0 to 10. Each 0x6xx mask below is one property bit plus 0x200
        // and 0x400; for example 0x602 is deviceName, a new model or invalidate all.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // 0x611 joins landScape (0x1) and apCamera (0x10), because the talk and hold-to-talk
            // visibilities derived below depend on both.
            if ((dirtyFlags & 0x611L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLandScape = null;
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelApCamera = null;
                if (ViewModel != null) {
                    // read ViewModel.landScape
                    viewModelLandScape = ViewModel.getLandScape();
                    // read ViewModel.apCamera
                    viewModelApCamera = ViewModel.getApCamera();
                }
                // Re-registers observer slots 0 and 4 on the current LiveData objects; null
                // removes the old registration. LiveData changes reach onFieldChange only when the
                // binding has a lifecycle owner. safeUnbox turns a missing value into false.
                updateLiveDataRegistration(0, viewModelLandScape);
                updateLiveDataRegistration(4, viewModelApCamera);

                java.lang.Boolean landScapeValue = viewModelLandScape != null ? viewModelLandScape.getValue() : null;
                java.lang.Boolean apCameraValue = viewModelApCamera != null ? viewModelApCamera.getValue() : null;
                livedataLandScapeBoolean = androidx.databinding.ViewDataBinding.safeUnbox(landScapeValue);
                livedataApCameraBoolean = androidx.databinding.ViewDataBinding.safeUnbox(apCameraValue);
                // Bits from 0x800 up are never set by a change. They record which side of a
                // condition was taken in this pass, so the combined expressions after this block
                // know which operands are fresh. 0x800 marks landScape false and 0x80000 marks
                // apCamera false.
                if((dirtyFlags & 0x611L) != 0) {
                    if(livedataLandScapeBoolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x601L) != 0) {
                    if(livedataLandScapeBoolean) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                if((dirtyFlags & 0x80601L) != 0) {
                    if(livedataLandScapeBoolean) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0xe10L) != 0) {
                    if(livedataApCameraBoolean) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                if((dirtyFlags & 0x611L) != 0) {
                    if(livedataApCameraBoolean) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // With landScape true, the horizontal tab bar shows while the toolbar and tool
                // areas hide; in portrait it is the reverse.
                if ((dirtyFlags & 0x601L) != 0) {
                    landScapeVisibleGone = ((livedataLandScapeBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    landScapeGoneVisible = ((livedataLandScapeBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // apCameraGoneVisible starts at 0, which equals View.VISIBLE, so only the GONE
                // case needs assigning.
                if ((dirtyFlags & 0x610L) != 0 && livedataApCameraBoolean) {
                    apCameraGoneVisible = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelDeviceName = null;
                        if (ViewModel != null) {
                            // read ViewModel.deviceName
                            viewModelDeviceName = ViewModel.getDeviceName();
                        }
                        updateLiveDataRegistration(1, viewModelDeviceName);

                        if (viewModelDeviceName != null) {
                            // read ViewModel.deviceName.getValue()
                            livedataDeviceNameValue = viewModelDeviceName.getValue();
                        }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTalkTextValue = null;
                        if (ViewModel != null) {
                            // read ViewModel.talkTextValue
                            viewModelTalkTextValue = ViewModel.getTalkTextValue();
                        }
                        updateLiveDataRegistration(2, viewModelTalkTextValue);

                        if (viewModelTalkTextValue != null) {
                            // read ViewModel.talkTextValue.getValue()
                            livedataTalkTextValueValue = viewModelTalkTextValue.getValue();
                        }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelVoiceOpenStatus = null;
                        if (ViewModel != null) {
                            // read ViewModel.voiceOpenStatus
                            viewModelVoiceOpenStatus = ViewModel.getVoiceOpenStatus();
                        }
                        updateLiveDataRegistration(3, viewModelVoiceOpenStatus);

                        livedataVoiceOpenStatusBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVoiceOpenStatus != null ? viewModelVoiceOpenStatus.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelTalkingStatus = null;
                        if (ViewModel != null) {
                            // read ViewModel.talkingStatus
                            viewModelTalkingStatus = ViewModel.getTalkingStatus();
                        }
                        updateLiveDataRegistration(5, viewModelTalkingStatus);

                        livedataTalkingStatusBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTalkingStatus != null ? viewModelTalkingStatus.getValue() : null);
            }
            if ((dirtyFlags & 0x640L) != 0) {
                androidx.lifecycle.MutableLiveData<com.sg.ixvenex.viewmodel.ProgressModel> viewModelProgressModelLiveData = null;
                        if (ViewModel != null) {
                            // read ViewModel.progressModelLiveData
                            viewModelProgressModelLiveData = ViewModel.getProgressModelLiveData();
                        }
                        updateLiveDataRegistration(6, viewModelProgressModelLiveData);

                        if (viewModelProgressModelLiveData != null) {
                            // read ViewModel.progressModelLiveData.getValue()
                            progressModelLiveDataValue = viewModelProgressModelLiveData.getValue();
                        }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsPlaying = null;
                        if (ViewModel != null) {
                            // read ViewModel.isPlaying
                            viewModelIsPlaying = ViewModel.isPlaying();
                        }
                        updateLiveDataRegistration(7, viewModelIsPlaying);

                        // While isPlaying is false the wait views are VISIBLE; once it is true
                        // they become GONE.
                        boolean livedataIsPlayingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsPlaying != null ? viewModelIsPlaying.getValue() : null);
                if((dirtyFlags & 0x680L) != 0) {
                    if(livedataIsPlayingBoolean) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                        isPlayingGoneVisible = ((livedataIsPlayingBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x700L) != 0) {
                androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRecordStatus = null;
                        if (ViewModel != null) {
                            // read ViewModel.recordStatus
                            viewModelRecordStatus = ViewModel.getRecordStatus();
                        }
                        updateLiveDataRegistration(8, viewModelRecordStatus);

                        livedataRecordStatusBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecordStatus != null ? viewModelRecordStatus.getValue() : null);
            }
        }

        // Equals apCamera ? GONE : VISIBLE. When landScape is false (0x800), it uses the fresh
        // apCamera value; otherwise it uses apCameraGoneVisible. That fallback is fresh whenever
        // 0x610 is set, and orientationTabVoiceSpeak is only updated then, while
        // talkGroupVisibility is GONE in landscape anyway.
        int voiceSpeakVisibility = ((dirtyFlags & 0x800L) != 0) ? ((livedataApCameraBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE)) : apCameraGoneVisible;
        // Equals landScape ? GONE : VISIBLE by the same scheme. It is fresh when apCamera is false
        // (0x80000); otherwise it comes from landScapeGoneVisible, computed under 0x601. The views
        // using it directly are set only under 0x601.
        int toolsVisibility = ((dirtyFlags & 0x80000L) != 0) ? ((livedataLandScapeBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE)) : landScapeGoneVisible;
        int holdTalkVisibility = 0;
        int talkGroupVisibility = 0;
        // In portrait without apCamera, both are VISIBLE. With landScape true, talkGroup is GONE
        // and hold-to-talk is GONE through toolsVisibility. With apCamera true, hold-to-talk is
        // GONE and talkGroup is GONE through voiceSpeakVisibility.
        if ((dirtyFlags & 0x611L) != 0) {
            talkGroupVisibility = (livedataLandScapeBoolean) ? (android.view.View.GONE) : voiceSpeakVisibility;
            holdTalkVisibility = (livedataApCameraBoolean) ? (android.view.View.GONE) : toolsVisibility;
        }

        if ((dirtyFlags & 0x601L) != 0) {
            this.clTools.setVisibility(toolsVisibility);
            this.containerToolbar.setVisibility(toolsVisibility);
            this.horizontalShowTabBar.setVisibility(landScapeVisibleGone);
            this.iv4.setSelected(livedataLandScapeBoolean);
            this.ivChangeScreenTwo.setSelected(livedataLandScapeBoolean);
            this.toolsGroup.setVisibility(toolsVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
                this.iv3.setSelected(livedataVoiceOpenStatusBoolean);
                this.orientationTabVolumeControl.setSelected(livedataVoiceOpenStatusBoolean);
        }
        // Attached only under invalidate all because the callback objects never change; the
        // callbacks read mViewModel at click time, so setViewModel needs no reattachment.
        if ((dirtyFlags & 0x400L) != 0) {
            this.orientationTabVolumeControl.setOnClickListener(mCallback8);
            this.iv3.setOnClickListener(mCallback9);
            this.progress.setOnClickListener(mCallback7);
        }
        if ((dirtyFlags & 0x620L) != 0) {
                this.ivHoldTalk.setSelected(livedataTalkingStatusBoolean);
                this.orientationTabVoiceSpeak.setSelected(livedataTalkingStatusBoolean);
                this.tvHoldTalk.setSelected(livedataTalkingStatusBoolean);
        }
        if ((dirtyFlags & 0x611L) != 0) {
                this.ivHoldTalk.setVisibility(holdTalkVisibility);
                this.talkGroup.setVisibility(talkGroupVisibility);
                this.tvHoldTalk.setVisibility(holdTalkVisibility);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            this.ivRecordVideo.setSelected(livedataRecordStatusBoolean);
            this.recordIcon.setSelected(livedataRecordStatusBoolean);
            this.tvRecordVideo.setSelected(livedataRecordStatusBoolean);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.ivWaitView.setVisibility(isPlayingGoneVisible);
            this.waitIcon.setVisibility(isPlayingGoneVisible);
        }
        // Updated only under 0x610, where voiceSpeakVisibility is fresh; apCamera true hides the
        // voice speak tab.
        if ((dirtyFlags & 0x610L) != 0) {
            this.orientationTabVoiceSpeak.setVisibility(voiceSpeakVisibility);
        }
        // The ProgressModel value, which may be null, is passed with the progress view to
        // CameraUtility.progressStatus.
        if ((dirtyFlags & 0x640L) != 0) {
            com.sg.ixvenex.CameraUtility.progressStatus(this.progress, progressModelLiveDataValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // The adapter skips the update when the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, livedataDeviceNameValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHoldTalk, livedataTalkTextValueValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // ViewModel
        com.sg.ixvenex.viewmodel.CameraPlayViewModel ViewModel = mViewModel;



        // Ids 2 (iv3) and 3 (orientationTabVolumeControl) both call openOrCloseVoice; id 1
        // (progress) calls requestOneTime. With no model set, a click does nothing.
        switch(sourceId) {
            case 2: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // ViewModel != null
                if (viewModelJavaLangObjectNull) {
                    // ViewModel.openOrCloseVoice()
                    ViewModel.openOrCloseVoice();
                }
                break;
            }
            case 1: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // ViewModel != null
                if (viewModelJavaLangObjectNull) {
                    // ViewModel.requestOneTime()
                    ViewModel.requestOneTime();
                }
                break;
            }
            case 3: {
                // ViewModel != null
                viewModelJavaLangObjectNull = (ViewModel) != (null);
                // ViewModel != null
                if (viewModelJavaLangObjectNull) {
                    // ViewModel.openOrCloseVoice()
                    ViewModel.openOrCloseVoice();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.landScape
        flag 1 (0x2L): viewModel.deviceName
        flag 2 (0x4L): viewModel.talkTextValue
        flag 3 (0x8L): viewModel.voiceOpenStatus
        flag 4 (0x10L): viewModel.apCamera
        flag 5 (0x20L): viewModel.talkingStatus
        flag 6 (0x40L): viewModel.progressModelLiveData
        flag 7 (0x80L): viewModel.isPlaying
        flag 8 (0x100L): viewModel.recordStatus
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidate all
    flag mapping end*/
}
