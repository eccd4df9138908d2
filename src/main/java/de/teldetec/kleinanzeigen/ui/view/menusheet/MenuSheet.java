/*
 * Shows a list of menu entries in a bottom sheet dialog and reports the chosen one to the hosting
 * context. newInstance packs tag, title and entries into the arguments; onCreateView binds the
 * views and builds the list adapter around a MenuSheetSelectionHandler; once the dialog shows,
 * MenuSheetShowListener fills the title, wires the buttons and registers SheetStateCallback, which
 * drives the scrim and toolbar through setScrimColor and hideAnimationListener. The host context
 * must implement ItemSelectionListener.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.animation.Animator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import app.ui.common.NoOpAnimatorListener;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import strings.StringUtils;

public class MenuSheet extends BottomSheetDialogFragment {

    /**
     * Keys are built by appending a suffix to "MenuSheet", e.g. "MenuSheet.tag"; newInstance
     * writes them, while onCreateView and MenuSheetShowListener read them back.
     */
    public static final String TAG_KEY = StringUtils.concat("MenuSheet", ".tag");
    public static final String TITLE_KEY = StringUtils.concat("MenuSheet", ".title");
    public static final String DATA_KEY = StringUtils.concat("MenuSheet", ".data");

    @BindView(R.id.menu_sheet_toolbar) View toolbar;
    @BindView(R.id.menu_sheet_title_text) TextView titleText;
    @BindView(R.id.menu_sheet_toolbar_close_button) View closeButton;
    @BindView(R.id.menu_sheet_slider_indicator) View sliderIndicator;
    @BindView(R.id.menu_sheet_list) RecyclerView recyclerView;

    /**
     * Set from the host in onAttach and cleared in onDestroyView, so it is null before attach and
     * after the view is destroyed.
     */
    public ItemSelectionListener selectionListener;
    /**
     * Set by MenuSheetSelectionHandler on the first selection; while it is true, later taps are
     * ignored.
     */
    public boolean actionPending;
    /**
     * Created in onCreateView and used by SheetStateCallback to make the toolbar invisible when
     * its fade-out ends.
     */
    public ToolbarHideListener hideAnimationListener;

    public static MenuSheet newInstance(String tag, String title, ArrayList<MenuSheetModel> data) {
        MenuSheet sheet = new MenuSheet();
        Bundle args = new Bundle();
        args.putString(TAG_KEY, tag);
        args.putParcelableArrayList(DATA_KEY, data);
        args.putString(TITLE_KEY, title);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public final int getTheme() {
        return R.style.BottomMenuDialogTheme;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new MenuSheetShowListener(this));
        return dialog;
    }

    /**
     * Subclasses may return another layout, but it must contain every id bound through
     * ButterKnife, or binding throws for the first missing view.
     */
    public int getLayoutResId() {
        return R.layout.menu_sheet_base;
    }

    /**
     * Paints the dialog window's decor view with a gray of the given level; e.g. alpha 32 and
     * color 0 give black at low opacity. Needs the dialog to exist.
     */
    public final void setScrimColor(int alpha, int color) {
        int scrimColor = Color.argb(alpha, color, color, color);
        getDialog().getWindow().getDecorView().setBackgroundColor(scrimColor);
    }

    @Override
    public final void onAttach(Context context) {
        // Throws ClassCastException if the host context does not implement ItemSelectionListener.
        selectionListener = (ItemSelectionListener) context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, view);
        hideAnimationListener = new ToolbarHideListener();

        MenuSheetSelectionHandler listener = new MenuSheetSelectionHandler(this);
        // The adapter keeps this list as is; without a data argument it is null and counting rows
        // fails.
        ArrayList<MenuSheetModel> items = getArguments().getParcelableArrayList(DATA_KEY);
        String tag = getArguments().getString(TAG_KEY);

        MenuSheetBaseAdapter adapter = new MenuSheetBaseAdapter(listener, items, tag);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        selectionListener = null;
    }

    public interface ItemSelectionListener {

        void onItemSelected(int which, String tag);

    }

    public final class ToolbarHideListener extends NoOpAnimatorListener {

        @Override
        public final void onAnimationEnd(Animator animation) {
            // INVISIBLE keeps the toolbar's layout space, unlike GONE.
            toolbar.setVisibility(View.INVISIBLE);
        }

    }

}
