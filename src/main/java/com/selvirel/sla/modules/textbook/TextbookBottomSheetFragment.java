/*
 * Shows a bottom-sheet dialog that hosts a TextbookSelectFragment in compact mode, so the user can
 * pick a grade, a book and a unit. onCreateView sizes the sheet to six sevenths of the content
 * height and sets a show listener that makes the peek height equal to the sheet's measured height,
 * so the collapsed sheet shows all of its content. onViewCreated then adds the child fragment.
 * When the child reports continue, a TextbookContinueEvent is posted on the default EventBus and
 * the sheet closes; the close button also closes it.
 */
package com.selvirel.sla.modules.textbook;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selvirel.sla.R;
import com.selvirel.sla.ui.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import unnamed.BaseBottomSheetDialogFragment;
import unnamed.FragmentTextbookBottomSheetBinding;
import unnamed.ScreenUtils;
import unnamed.TextbookContinueEvent;

public class TextbookBottomSheetFragment extends BaseBottomSheetDialogFragment {
    private FragmentTextbookBottomSheetBinding binding;
    private TextbookSelectFragment selectFragment;

    /**
     * Creates the child fragment in the child fragment manager and wires its continue callback; an
     * exception from the transaction is only printed, leaving the sheet empty.
     */
    private void showContentFragment() {
        try {
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            selectFragment = new TextbookSelectFragment();
            selectFragment.setListener(new TextbookSelectFragment.OnContinueListener() {
                @Override
                public void onContinue() {
                    // Whatever subscribes to TextbookContinueEvent reacts to the chosen unit; this
                    // sheet only closes itself afterwards.
                    EventBus.getDefault().post(new TextbookContinueEvent());
                    onDismiss(getDialog());
                }
            });
            Bundle args = new Bundle();
            // Type 1 makes TextbookSelectFragment call applyCompactLayout, hiding its top and
            // bottom sections.
            args.putInt("type", 1);
            selectFragment.setArguments(args);
            transaction.add(R.id.fragment_content, selectFragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the dialog's show listener, after the sheet has been laid out, so getHeight
     * returns its real size. Returns without change when the dialog has no design_bottom_sheet
     * view.
     */
    private static void adjustPeekHeight(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialogInterface;
        FrameLayout bottomSheetLayout = (FrameLayout) bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetLayout == null) return;

        CoordinatorLayout coordinator = (CoordinatorLayout) bottomSheetLayout.getParent();
        int bottomSheetHeight = bottomSheetLayout.getHeight();
        BottomSheetBehavior.from(bottomSheetLayout).setPeekHeight(bottomSheetHeight);
        // Layout is requested again on the coordinator's parent so the new peek height takes
        // effect.
        coordinator.getParent().requestLayout();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A tap outside the sheet cancels the dialog.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        window.setSoftInputMode(48);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(2, R.style.TextbookBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTextbookBottomSheetBinding.inflate(inflater, container, false);
        // Integer math divides first: a content height of 1400 px gives 200 * 6 = 1200 px, and
        // 1405 px also gives 1200 px because 1405 / 7 truncates to 200.
        binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getContentHeight((BaseActivity) getActivity()) / 7 * 6));
        // getDialog() must already exist here; the listener fires once the dialog is shown and its
        // sheet measured.
        getDialog().setOnShowListener(dialogInterface -> adjustPeekHeight(dialogInterface));
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child is added only after the view exists, because its container
        // R.id.fragment_content is part of this binding's layout.
        showContentFragment();
        binding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDismiss(getDialog());
            }
        });
    }
}
