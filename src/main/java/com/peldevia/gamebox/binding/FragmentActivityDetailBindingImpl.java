/*
 * Shows one ActivityInfo reached through a chain: the view model's activity ObservableField holds
 * the info, and each link is observed in its own slot. A change on any link sets dirty bits.
 * executeBindings then walks the chain again, re-registering the field and info it finds, and
 * builds and writes each of six texts only if its mask meets a pending bit. So a new view model,
 * or a new value set into its field, switches which info is observed on the next pass with no
 * extra calls.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.peldevia.gamebox.data.model.ActivityInfo;
import com.peldevia.gamebox.module.common.detail.activity.detail.ActivityDetailViewModel;

/**
 * Dirty bits: 1 the info object, 2 the field holding it, 4 the view model, 8 to 512 single info
 * properties, 1024 full invalidation. 2047 covers all eleven.
 */
public class FragmentActivityDetailBindingImpl extends ActivityDetailBaseBinding
{
    private static final IncludedLayouts sIncludes = null;
    /**
     * Null because every view has a binding expression, so mapBindings finds all seven by their
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final ScrollView scrollView;
    private final TextView titleText;
    private final TextView timeText;
    private final TextView authorText;
    private final TextView sourceText;
    private final TextView rangeText;
    private final TextView contentText;
    /**
     * Starts with all bits set, so a pass is pending before invalidateAll narrows the flags to
     * 1024.
     */
    private long dirtyFlags = -1;

    public FragmentActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        // Seven slots: 0 is the ScrollView root, and 1 to 6 are the six text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Three observed slots: 0 the ActivityInfo, 1 the ObservableField holding it, 2 the view
        // model. These must match onFieldChange.
        super(bindingComponent, root, 3);
        scrollView = (ScrollView)bindings[0];
        scrollView.setTag(null);
        titleText = (TextView)bindings[1];
        titleText.setTag(null);
        timeText = (TextView)bindings[2];
        timeText.setTag(null);
        authorText = (TextView)bindings[3];
        authorText.setTag(null);
        sourceText = (TextView)bindings[4];
        sourceText.setTag(null);
        rangeText = (TextView)bindings[5];
        rangeText.setTag(null);
        contentText = (TextView)bindings[6];
        contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Bit 1024 alone is enough, since every text mask includes it.
            dirtyFlags = 1024;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        // Only id 107 is accepted, the same id setViewModel reports. Other ids return false.
        boolean variableSet = true;
        if (107 == variableId)
        {
            setViewModel((ActivityDetailViewModel)variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(ActivityDetailViewModel ViewModel)
    {
        // Registered as slot 2 before storing, so whole-object changes on the new model set bit 4.
        updateRegistration(2, ViewModel);
        // Kept in the base class's viewModel field, which executeBindings reads at the start of
        // each pass.
        super.viewModel = ViewModel;
        synchronized (this)
        {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeOnly)
    {
        // The slot numbers here must match the updateRegistration calls in setViewModel and
        // executeBindings.
        switch (localFieldId)
        {
            case 0:
                return onChangeInfo((ActivityInfo)object, fieldChangeOnly);
            case 1:
                return onChangeInfoRef((ObservableField<ActivityInfo>)object, fieldChangeOnly);
            case 2:
                return onChangeViewModel((ActivityDetailViewModel)object, fieldChangeOnly);
        }
        return false;
    }

    private boolean onChangeInfo(ActivityInfo Info, int fieldChangeOnly)
    {
        boolean refreshRequired = true;
        // Id 0 means the whole info changed; bit 1 sits in every text mask, so all texts refresh.
        if (fieldChangeOnly == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 1;
            }
            return refreshRequired;
        }
        // Each property id sets its own bit, so only views whose mask holds that bit are
        // rewritten. For example, id 60 sets 8, which only the title mask 1039 contains.
        if (fieldChangeOnly == 60)
        {
            synchronized (this)
            {
                dirtyFlags |= 8;
            }
            return refreshRequired;
        }
        if (fieldChangeOnly == 17)
        {
            synchronized (this)
            {
                dirtyFlags |= 16;
            }
            return refreshRequired;
        }
        if (fieldChangeOnly == 3)
        {
            synchronized (this)
            {
                dirtyFlags |= 32;
            }
            return refreshRequired;
        }
        if (fieldChangeOnly == 87)
        {
            synchronized (this)
            {
                dirtyFlags |= 64;
            }
            return refreshRequired;
        }
        if (fieldChangeOnly == 90)
        {
            synchronized (this)
            {
                dirtyFlags |= 128;
            }
            return refreshRequired;
        }
        if (fieldChangeOnly == 31)
        {
            synchronized (this)
            {
                dirtyFlags |= 256;
            }
            return refreshRequired;
        }
        if (fieldChangeOnly == 14)
        {
            synchronized (this)
            {
                dirtyFlags |= 512;
            }
            return refreshRequired;
        }
        // Unlisted property ids return false and mark nothing dirty.
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Only a whole-value notification (id 0, which ObservableField.set raises) sets bit 2. The
     * next pass then reads the new info and moves the slot 0 registration to it.
     */
    private boolean onChangeInfoRef(ObservableField<ActivityInfo> InfoRef, int fieldChangeOnly)
    {
        boolean refreshRequired = true;
        if (fieldChangeOnly == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 2;
            }
            return refreshRequired;
        }
        refreshRequired = false;
        return refreshRequired;
    }

    /**
     * Only a whole-object change sets bit 4. Property notifications from the view model are
     * ignored and return false.
     */
    private boolean onChangeViewModel(ActivityDetailViewModel ViewModel, int fieldChangeOnly)
    {
        boolean refreshRequired = true;
        if (fieldChangeOnly == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 4;
            }
            return refreshRequired;
        }
        refreshRequired = false;
        return refreshRequired;
    }

    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ActivityDetailViewModel viewModel = super.viewModel;
        String infoName = null;
        String infoContent = null;
        String infoCreateTime = null;
        String authorLine = null;
        String timeRange = null;
        String sourceLine = null;
        // 2047 = all eleven bits, so any pending change recomputes through the view model, field
        // and info chain.
        if ((dirtyFlags & 2047) != 0)
        {
            ObservableField<ActivityInfo> activity = null;
            if (viewModel != null)
            {
                // Read straight from the public field on each pass, so the field the view model
                // holds now is the one observed.
                activity = viewModel.activity;
            }
            // Re-registered on every pass so the binding follows whichever field the current view
            // model holds. The info is registered only after being read from that field.
            updateRegistration(1, activity);
            ActivityInfo info = null;
            if (activity != null)
            {
                info = activity.get();
            }
            // A null info drops the slot 0 observer, so no stale info keeps triggering passes.
            updateRegistration(0, info);
            // 1543 = 1024 + 512 + 7. The 7 is the info, field and view model bits that any change
            // along the path raises.
            if ((dirtyFlags & 1543) != 0 && info != null)
            {
                infoContent = info.getContent();
            }
            // 1047 = 1024 + 16 + 7. Bit 16 comes from property id 17, so only that property, or a
            // change along the chain, rebuilds the time text.
            if ((dirtyFlags & 1047) != 0)
            {
                // safeUnbox turns a missing time into 0 rather than throwing on unboxing.
                infoCreateTime = String.valueOf(ViewDataBinding.safeUnbox(info != null ? info.getCreateTime() : null));
            }
            // 1063 = 1024 + 32 + 7, where bit 32 is from property id 3. The fixed prefix is joined
            // to the author text.
            if ((dirtyFlags & 1063) != 0)
            {
                authorLine = "作者：" + (info != null ? info.getAuthor() : null);
            }
            // 1415 = 1024 + 256 + 128 + 7. The range depends on two property bits, one per end.
            if ((dirtyFlags & 1415) != 0)
            {
                Long startTime = null;
                Long endTime = null;
                if (info != null)
                {
                    startTime = info.getStartTime();
                    endTime = info.getEndTime();
                }
                // String concatenation turns each Long into text, so a start of 100 and an end of
                // 200 give "100-200".
                timeRange = startTime + "-";
                timeRange = timeRange + endTime;
            }
            // 1095 = 1024 + 64 + 7, where bit 64 is from property id 87. The fixed prefix is
            // joined to the source text.
            if ((dirtyFlags & 1095) != 0)
            {
                sourceLine = "来源：" + (info != null ? info.getSource() : null);
            }
            // 1039 = 1024 + 8 + 7, where bit 8 is from property id 60. A null info leaves infoName
            // null, and the title is written with null.
            if ((dirtyFlags & 1039) != 0 && info != null)
            {
                infoName = info.getName();
            }
        }
        // Writes use the same masks as the reads above, so a text is set only when its value was
        // computed this pass.
        if ((dirtyFlags & 1039) != 0)
        {
            TextViewBindingAdapter.setText(titleText, infoName);
        }
        if ((dirtyFlags & 1047) != 0)
        {
            TextViewBindingAdapter.setText(timeText, infoCreateTime);
        }
        if ((dirtyFlags & 1063) != 0)
        {
            TextViewBindingAdapter.setText(authorText, authorLine);
        }
        if ((dirtyFlags & 1095) != 0)
        {
            TextViewBindingAdapter.setText(sourceText, sourceLine);
        }
        if ((dirtyFlags & 1415) != 0)
        {
            TextViewBindingAdapter.setText(rangeText, timeRange);
        }
        if ((dirtyFlags & 1543) != 0)
        {
            TextViewBindingAdapter.setText(contentText, infoContent);
        }
    }
}
