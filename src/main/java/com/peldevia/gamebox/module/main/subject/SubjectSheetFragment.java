/*
 * Shows a subject vest as a bottom sheet that lists its games with download buttons. The Vest
 * arrives as a parcelable argument under "Subject". onCreateView builds a SubjectViewModel that
 * reads it into an observable game list and title, which the layout and the RecyclerView adapter
 * bind to. onActivityCreated sizes the sheet and copies its expanded state into the view model.
 * The view model closes the sheet through DismissListener.
 */
package com.peldevia.gamebox.module.main.subject;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.peldevia.common.text.DisplayUtils;
import com.peldevia.common.widg.adapter.ObservableListAdapter;
import com.peldevia.common.widg.adapter.SimpleBindingAdapter;
import com.peldevia.gamebox.R;
import com.peldevia.gamebox.binding.RecyclerBinding;
import com.peldevia.gamebox.data.download.DlApk;
import com.peldevia.gamebox.data.model.Vest;
import com.peldevia.gamebox.download.SafeBottomSheetDialogFragment;
import com.peldevia.gamebox.module.common.detail.GameDetailFragment;
import com.peldevia.gamebox.module.download.DlClickHandler;

public class SubjectSheetFragment extends SafeBottomSheetDialogFragment implements SubjectViewModel.DismissListener {

    private SubjectViewModel viewModel;

    private BottomSheetBehavior<FrameLayout> sheetBehavior;

    public static SubjectSheetFragment newInstance(Vest vest){
        Bundle bundle = new Bundle();
        // This key must match the one SubjectViewModel.loadSubject reads.
        bundle.putParcelable("Subject",vest);
        SubjectSheetFragment subjectSheetFragment = new SubjectSheetFragment();
        subjectSheetFragment.setArguments(bundle);
        return subjectSheetFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerBinding binding = DataBindingUtil.inflate(inflater,R.layout.bf,container,false);
        viewModel = new SubjectViewModel();
        // The listener is set before loadSubject, so a missing subject can dismiss the sheet
        // straight away.
        viewModel.setDismissListener(this);
        viewModel.loadSubject(getArguments());
        // Must come after the view model is created, because the adapter is built on
        // viewModel.games.
        setupGameList(binding.recyclerView);
        binding.setVariable(107,viewModel);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    private void setupGameList(RecyclerView recyclerView) {
        SimpleBindingAdapter<DlApk> gameAdapter = new SimpleBindingAdapter<DlApk>(viewModel.games, 107, 62) {
            @Override
            protected int getItemLayoutId(int position) {
                return R.layout.c7;
            }
        };
        gameAdapter.setOnItemClickListener(new ObservableListAdapter.OnItemClickListener<DlApk>() {
            @Override
            public void onItemClick(View view, DlApk item, int position) {
                // A click on the R.id.b_ view goes to DlClickHandler's download handling, and a
                // click anywhere else on the row opens the game detail.
                if (view.getId() == R.id.b_)
                    DlClickHandler.create(SubjectSheetFragment.this).onDownloadClick(item);
                else
                    GameDetailFragment.open(getContext(),item.getId());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(gameAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // BottomSheetBehavior is taken from the FrameLayout that contains this fragment's view.
        sheetBehavior = BottomSheetBehavior.from((FrameLayout) getView().getParent());
        ((FrameLayout) getView().getParent()).setMinimumHeight(DisplayUtils.getScreenHeight(getContext()));
        // The sheet's minimum height is the full screen, and its peek height is four fifths of it.
        // On a 1920 px screen, the collapsed sheet shows 1536 px and can be dragged to full
        // height.
        sheetBehavior.setPeekHeight(DisplayUtils.getScreenHeight(getContext())*4/5);
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                // expanded is true only in STATE_EXPANDED. Dragging, settling and collapsed states
                // set it to false.
                if (newState == BottomSheetBehavior.STATE_EXPANDED)
                    viewModel.expanded.set(true);
                else if(newState == BottomSheetBehavior.STATE_HIDDEN){
                    // Swiping the sheet fully away also cancels the dialog that holds it.
                    getDialog().cancel();
                    viewModel.expanded.set(false);
                }
            else {
                    viewModel.expanded.set(false);
            }
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {

            }
        });
    }

    @Override
    public void onDestroy() {
        // Balances the register call made in loadSubject.
        viewModel.unregister();
        super.onDestroy();
    }

    @Override
    public void onDismiss() {
        dismiss();
    }

}
