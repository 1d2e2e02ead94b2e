/*
 * Binds an about screen whose header row forwards clicks to an AboutViewModel and whose text view
 * shows a fixed label. setHandler registers the model as observed field 0, marks it dirty and asks
 * for a rebind. executeBindings then takes the flags, reattaches one cached click listener to the
 * header, and writes the label only on a full invalidation. Property-level changes on the model
 * never trigger a pass.
 */
package com.peldevia.gamebox.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldevia.gamebox.R;
import com.peldevia.gamebox.module.settings.about.AboutViewModel;

/**
 * Binds an AboutViewModel to the about screen. Dirty bit 1 tracks the handler and bit 2 a full
 * invalidation.
 */
public class FragmentAboutUsBindingImpl extends ListBaseBinding
{
    /**
     * There are no included layouts, so all five slots come from this layout.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by id. mapBindings puts these two at slots 3 and
     * 4 of the five-slot array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Taken from slot 0. Slot 2 is versionText, the only text this binding writes.
     */
    private final ConstraintLayout rootLayout;
    private final TextView versionText;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows it to bit 2.
     */
    private long dirtyFlags = -1;

    static
    {
        sViewsWithIds.put(R.id.fz, 3);
        sViewsWithIds.put(R.id.c4, 4);
    }

    public FragmentAboutUsBindingImpl(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Local field count 1 means only the handler, as local field 0, is observed. Slots 4, 1
        // and 3 supply the base-class views.
        super(bindingComponent, root, 1, (RecyclerView)bindings[4], (LinearLayout)bindings[1], (LinearLayout)bindings[3]);
        // headerView comes from the base class, filled from slot 1.
        headerView.setTag(null);
        rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        versionText = (TextView)bindings[2];
        versionText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            // Plain assignment is enough: bit 2 alone makes executeBindings refresh everything,
            // the click listener included through mask 3.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            // The read happens under the same lock that the setters and executeBindings use.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
        if (107 == variableId)
        {
            setHandler((AboutViewModel)variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHandler(AboutViewModel Handler)
    {
        // Registers as local field 0 before storing, so later changes on this handler reach
        // onChangeHandler; a null handler drops the registration.
        updateRegistration(0, Handler);
        // Stored in the base class's mViewModel, which executeBindings reads without the lock.
        super.mViewModel = Handler;
        synchronized (this)
        {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldChangeOnly)
    {
        switch (localFieldId)
        {
            case 0:
                return onChangeHandler((AboutViewModel)object, fieldChangeOnly);
        }
        return false;
    }

    private boolean onChangeHandler(AboutViewModel Handler, int fieldChangeOnly)
    {
        boolean refreshRequired = true;
        // Id 0 means the whole object changed. Per-property notifications return false, since no
        // view here depends on them.
        if (fieldChangeOnly == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 1;
            }
            return refreshRequired;
        }
        refreshRequired = false;
        return refreshRequired;
    }

    @Override
    protected void executeBindings()
    {
        // Holds whether dirty mask 3 is hit, which both builds and attaches the header listener
        // below.
        boolean versionClickBoolean0 = false;
        String versionLabel = null;
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change arriving mid-pass then sets fresh
        // bits and causes another pass instead of being lost.
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AboutViewModel Handler = super.mViewModel;
        com.peldevia.gamebox.binding.FragmentAboutUsBindingImpl.ClickHandlerListener AndroidViewViewOnClickListenerHandlerVersionClickVersionClick = null;
        // Mask 3 = handler bit 1 + invalidate bit 2.
        versionClickBoolean0 = (dirtyFlags & 3) != 0;
        if (versionClickBoolean0)
        {
            // With a null handler the listener local stays null, so the header's listener is
            // cleared below.
            if (Handler != null)
            {
                AndroidViewViewOnClickListenerHandlerVersionClickVersionClick = clickListener;
                if (AndroidViewViewOnClickListenerHandlerVersionClickVersionClick == null)
                {
                    AndroidViewViewOnClickListenerHandlerVersionClickVersionClick = new com.peldevia.gamebox.binding.FragmentAboutUsBindingImpl.ClickHandlerListener();
                    clickListener = AndroidViewViewOnClickListenerHandlerVersionClickVersionClick;
                }
                // withHandler returns null for a null handler, so the header gets no listener. The
                // one cached instance is re-pointed, not replaced.
                AndroidViewViewOnClickListenerHandlerVersionClickVersionClick = AndroidViewViewOnClickListenerHandlerVersionClickVersionClick.withHandler(Handler);
            }
        }
        if (versionClickBoolean0)
        {
            headerView.setOnClickListener(AndroidViewViewOnClickListenerHandlerVersionClickVersionClick);
        }
        // The version label is constant, so only a full invalidation writes it.
        if ((dirtyFlags & 2) != 0)
        {
            versionLabel = "版本号：v 2.0.469";
            TextViewBindingAdapter.setText(versionText, versionLabel);
        }
    }

    /**
     * Created on the first pass that has a non-null handler, then reused on every later pass.
     */
    private ClickHandlerListener clickListener;

    /**
     * Forwards header clicks to onVersionClick on the model last given to withHandler.
     */
    public static class ClickHandlerListener implements View.OnClickListener
    {
        private AboutViewModel handler;

        public ClickHandlerListener withHandler(AboutViewModel handler)
        {
            this.handler = handler;
            return handler == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0)
        {
            handler.onVersionClick(arg0);
        }
    }
}
