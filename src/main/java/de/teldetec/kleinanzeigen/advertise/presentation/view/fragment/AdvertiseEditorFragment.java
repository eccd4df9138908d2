/*
 * Builds an ad editor screen with a description field and, when the fragment arguments carry a
 * StructBlocksModel, blocks of typed inputs built from it. onViewCreated adds one ElvoTecView per
 * block through addElvoTecView, which maps each entry's type code to an input widget. It then
 * copies stored values back into the inputs, repeating until no new inputs appear. On continue,
 * saveEntryValues writes the input values into structBlocksModel.valuesById, the LocationHelper
 * presenter validates, and the host activity receives the result through AdvertiseEditorListener.
 * The presenter points back to this fragment and is registered on the default EventBus only
 * between onStart and onStop.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.fragment;

import de.greenrobot.event.EventBus;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;

import advertise.presenter.LocationHelper;

import app.di.ComponentGraph;
import di.AppComponent;
import di.AppComponentHolder;
import app.ui.listeners2.ReportAdClickListener;
import app.ui.listeners2.ShareClickListener;
import location.LocateListenerImpl;
import app.elvotec.ElvoTecEntryType;
import app.advertise.elvotec.ElvoTecDateInput;
import app.advertise.elvotec.ElvoTecInput;
import app.advertise.elvotec.ElvoTecLabel;
import app.advertise.elvotec.ElvoTecSpinner;
import app.advertise.elvotec.ElvoTecTextInput;

import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTec;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecEntry;
import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTecValue;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationInput;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.ElvoTecView;
import de.teldetec.kleinanzeigen.util.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AdvertiseEditorFragment extends Fragment {

	public static final int DEFAULT_TYPE_ID = 0;

	@BindView(R.id.act_advertise_editor_scrollview)
	ScrollView scrollView;

	@BindView(R.id.act_advertise_editor_layout)
	LinearLayout llEditorLayout;

	@BindView(R.id.act_advertise_editor_description_layout)
	LinearLayout llDescription;

	@BindView(R.id.act_advertise_editor_description_text)
	EditText etDescription;

	@BindView(R.id.act_advertise_editor_structblocks_layout)
	LinearLayout llBlocks;

	@BindView(R.id.act_advertise_editor_progressbar)
	ProgressBar progressBar;

	@BindView(R.id.act_advertise_editor_btn_continue)
	Button btnContinue;

	/**
	 * Null when the arguments have no struct blocks; then only the description is edited and
	 * continue reports through saveDescription.
	 */
	public StructBlocksModel structBlocksModel;
	public LocationInput locationInput;
	/**
	 * Comes from the component graph in onCreate; onViewCreated makes its editorFragment point
	 * here, and later code reaches the fragment through that field.
	 */
	public LocationHelper presenter;
	public AdvertiseEditorListener listener;
	public Unbinder unbinder;

	public final HashMap typeEntries = new HashMap<>();

    public AdvertiseEditorFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent appComponent = AppComponentHolder.instance.component;
        presenter = new ComponentGraph(appComponent).locationHelperProvider.get();
        // Dropping any sticky location event left over means the registerSticky call in onStart
        // cannot hand the presenter a stale location.
        EventBus.getDefault().removeStickyEvent(LocationHelper.LocationEvent.class);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_advertise_editor, container, false);
        unbinder = ButterKnife.bind(this, view);
		return view;
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result for request code 2 retries the location request whatever the resultCode is.
		if (requestCode == 2) {
			presenter.requestLocation(getActivity());
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; an empty array, as with a cancelled request,
        // does nothing.
        if (requestCode == 1 && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                presenter.requestLocation(getActivity());
            }
        }
    }

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// Fails at attach time, because onClickContinue needs the host to receive
			// saveDescription or saveAdvertise.
			listener = (AdvertiseEditorListener) context;
		} catch (ClassCastException e) {
			throw new ClassCastException("Host Activity must implement AdvertiseEditorListener");
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the unregister in onStop; registerSticky also delivers the latest sticky
		// event right away.
		EventBus.getDefault().registerSticky(presenter);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(presenter);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Set before any block is built, because the restore loop below and onClickContinue read
		// the fragment back through presenter.editorFragment.
		presenter.editorFragment = this;
		Bundle arguments = getArguments();
		if (arguments != null) {
			String description = arguments.getString("AdvertiseEditorFragment.description");
			boolean validateFields = arguments.getBoolean("AdvertiseEditorFragment.validateFields");

			etDescription.setText(description);
			etDescription.setHint(arguments.getString("AdvertiseEditorFragment.placeholder"));

			if (arguments.containsKey("AdvertiseEditorFragment.structBlocks")) {
				structBlocksModel = arguments.getParcelable("AdvertiseEditorFragment.structBlocks");
				boolean isCommercial = arguments.getBoolean("AdvertiseEditorFragment.isCommercial");
				AdvertiseEditorFragment fragment = presenter.editorFragment;
				for (ElvoTec block : structBlocksModel.blocks) {
					// Blocks marked isMultiple are shown only to commercial users.
					if (block.isMultiple && !isCommercial) {
						continue;
					}
					fragment.addElvoTecView(block, null, isCommercial);
				}
				// Restore stored values; a selection may add further blocks, so repeat until no new entries appear
				HashMap<Integer, String> values = fragment.structBlocksModel.valuesById;
				ArrayList<ElvoTecInput> restoredEntries = new ArrayList<>();
				// Starts with every input now in the layout, since restoredEntries is still empty.
				ArrayList<ElvoTecInput> pendingEntries = fragment.getAllEntries();
				pendingEntries.removeAll(restoredEntries);
				// Example: a first pass restores inputs A and B; if that adds a block with input
				// C, the next getAllEntries minus {A, B} yields [C], and the pass after that finds
				// nothing new and ends.
				while (pendingEntries.size() > 0) {
					for (ElvoTecInput elvoTecInput : pendingEntries) {
						String value = values.get(elvoTecInput.getType());
						if (value != null) {
							if (elvoTecInput instanceof ElvoTecLabel) {
								// Checkbox values are stored comma-joined under one type id, so a
								// label is checked when its text equals one of the parts; stored
								// "A,B" checks labels with text A or B.
								List<String> checkedValues = Arrays.asList(value.split(","));
								ElvoTecLabel labelInput = (ElvoTecLabel) elvoTecInput;
								if (checkedValues.contains(labelInput.getText().toString())) {
									labelInput.setChecked(true);
								}
								// Labels skip setValue; only their checked state is restored.
								continue;
							}
							elvoTecInput.setValue(value);
						}
					}
					restoredEntries.addAll(pendingEntries);
					pendingEntries = fragment.getAllEntries();
					pendingEntries.removeAll(restoredEntries);
				}
				// Shows validation errors on open if the caller asked for it, using the restored
				// model and the initial description.
				if (validateFields) {
					presenter.validateForm(structBlocksModel, description, false);
				}
			}
			else {
				// Without blocks, validation only checks that the description length falls in 15
				// to 5000 as TextUtil judges it; a 10-character text shows the length error.
				if (validateFields && !TextUtil.isLengthInRange(description, 15, 5000)) {
					presenter.showDescriptionLengthError();
				}
				etDescription.requestFocus();
			}

		}
	}

	/**
	 * Returns the new block view so a caller can insert later blocks directly after it. The
	 * required flag comes from isEnabled and horizontal entry layout from isHidden.
	 */
	public final ElvoTecView addElvoTecView(ElvoTec block, ElvoTecView previousBlock, boolean isCommercial) {
		final ElvoTecView blockView = new ElvoTecView(getContext());
		blockView.setTitle(block.label);
		blockView.setRequired(block.isEnabled);
		blockView.setEntriesOrientation(block.isHidden ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
		blockView.setId(View.generateViewId());

		// Add block after another view
		if (previousBlock != null) {
			// If previousBlock is no longer a child of llBlocks, the block is appended at the end
			// instead.
			final int index = llBlocks.indexOfChild(previousBlock);
			if (index > -1) {
				llBlocks.addView(blockView, index + 1);
			}
			else {
				llBlocks.addView(blockView);
			}
		}
		// Default add block before description view
		else {
			// Inserting at the description's index places the block just above it, so successive
			// blocks keep the order they were added in.
			final int index = llBlocks.indexOfChild(llDescription);
			llBlocks.addView(blockView, index);
		}

		for (int i = 0; i < block.entries.size(); i ++) {
			// An exception while building one entry skips only that entry, and nothing is added
			// for it.
			try {
				final ElvoTecEntry entry = block.entries.get(i);
				final ElvoTecEntryType entryType = ElvoTecEntryType.fromCode(entry.typeName);
				ElvoTecInput entryView = null;
				switch (entryType) {
					case COMBOBOX:{
						ArrayList<ElvoTecValue> options = entry.values;
						boolean spinnerEnabled = true;
						// For commercial users entry 155 loses option 1202262 and is locked
						if (isCommercial && entry.id == 155) {
							final ArrayList<ElvoTecValue> shortenedOptions = new ArrayList<>(options.size());
							for (int optionIndex = 0; optionIndex < options.size(); optionIndex++) {
								final ElvoTecValue selectionOption = options.get(optionIndex);
								final int branchOptionId = 1202262;
								if (selectionOption.optionId.intValue() != branchOptionId) {
									shortenedOptions.add(selectionOption);
								}
							}
							options = shortenedOptions;
							// Spinner for entry 155 is disabled only for commercial users, after
							// the option is filtered out.
							spinnerEnabled = false;
						}
						final ElvoTecSpinner spinner = new ElvoTecSpinner(getActivity(), options);
						spinner.setEnabled(spinnerEnabled);
						spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, block, blockView, isCommercial));
						// Preselects the first option flagged isSelected; if none is flagged the
						// spinner keeps its default position.
						for (int j = 0; j < spinner.getCount(); j++) {
							if(((ElvoTecValue) spinner.getItemAtPosition(j)).isSelected) {
								spinner.setSelection(j);
								break;
							}
						}
						entryView = spinner;
						break;
					}
					case PRICE: {
						String hint = entry.hint;
						// A single value supplies the hint in place of entry.hint.
						if (entry.values.size() == 1) {
							hint = entry.values.get(0).optionValue;
						}
						entryView = new ElvoTecTextInput(getActivity(), "FLT", null, hint, false);
						break;
					}
					case DATE: {
						entryView = new ElvoTecDateInput(getActivity(), entry.unit);
						break;
					}
					case TEXTOUT: {
						entryView = new ElvoTecTextInput(getActivity(), entry.caption, entry.maxValue, entry.hint, entry.isRequired);
						break;
					}
					case CHECKBOX: {
						// A checkbox entry with no values produces no input; a non-empty
						// entry.hint replaces the first value's text as the label.
						if (entry.values.size() > 0) {
							String hint = entry.values.get(0).optionValue;
							if (!TextUtils.isEmpty(entry.hint)) {
								hint = entry.hint;
							}
							entryView = new ElvoTecLabel(getActivity(), hint);
						}
						break;
					}
					case TEXTIN: {
						entryView = new ElvoTecTextInput(getActivity(), entry.caption, entry.maxValue, entry.hint, entry.isRequired);
						break;
					}
					case LOCATION: {
						entryView = new LocationInput(getActivity(), entry.hint, entry.isRequired);
						((LocationInput) entryView).setLocateButtonClickListener(new LocateListenerImpl(this, (LocationInput) entryView));
						break;
					}
					default:
						break;
				}
				// Inputs are tagged with the entry id, which later keys valuesById and
				// getEntriesByType.
				if (entryView != null) {
					entryView.setType(entry.id);
					blockView.addEntry(entryView);
				}
			}
			catch (Exception e) {
				e.getMessage();
			}
		}
		return blockView;
	}

	/**
	 * Inputs come in block order, then entry order within each block. Children that are not
	 * ElvoTecViews, such as the description, are skipped.
	 */
	public final ArrayList<ElvoTecInput> getAllEntries() {
		final ArrayList<ElvoTecInput> allEntries = new ArrayList<>();
		View child;
		for (int i = 0; i < llBlocks.getChildCount(); i ++) {
			child = llBlocks.getChildAt(i);
			if (child instanceof ElvoTecView) {
				ElvoTecView block = (ElvoTecView) child;
				final List<ElvoTecInput> entries = block.getEntries();
				for (ElvoTecInput entry : entries) {
					allEntries.add(entry);
				}
			}
		}
		return allEntries;
	}

	/**
	 * Creates Map of the entry inputs indexed by their type.
	 *
	 * @return {@link HashMap<Integer, ElvoTecInput>} Map of the entry inputs indexed by their type.
	 */
	public final HashMap<Integer, ElvoTecInput> getEntriesByType() {
		// A later input with the same type id replaces an earlier one, so for a checkbox group
		// only the last label is kept.
		HashMap<Integer, ElvoTecInput> allEntriesMap = new HashMap<>();
		for (ElvoTecInput elvoTecInput : getAllEntries()) {
			allEntriesMap.put(elvoTecInput.getType(), elvoTecInput);
		}
		return allEntriesMap;
	}

	public final void scrollToDescription() {
		scrollToView(etDescription);
	}

	public final void scrollToView(final View view) {
		// Posting defers the work until layout has run; the view's bounds are mapped into scroll
		// view coordinates and it scrolls to the view's top edge.
		scrollView.post(new Runnable() {
			public void run() {
				Rect bounds = new Rect();
				view.getDrawingRect(bounds);
				scrollView.offsetDescendantRectToMyCoords(view, bounds);
				scrollView.scrollTo(0, bounds.top);
				view.requestFocus();
			}
		});
	}

	/**
	 * While loading, continue is disabled and the location input shows its loading state.
	 */
	public final void setLoading(boolean loading) {
		if (loading) {
			btnContinue.setEnabled(false);
			locationInput.setLocationLoading(true);
		}
		else {
			btnContinue.setEnabled(true);
			locationInput.setLocationLoading(false);
		}
	}

	/**
	 * Replaces valuesById with a fresh map, so types with no value drop out. Checked labels of one
	 * type are joined in layout order, so checked "A" then "C" gives "A,C". Other inputs are kept
	 * only when non-blank, and a later one with the same type overwrites. Needs structBlocksModel
	 * to be non-null.
	 */
	public final void saveEntryValues() {
		// Update values
		final HashMap<Integer, String> valueMap = new HashMap<>();
		Integer key;
		String value;
		for (ElvoTecInput elvoTecInput : getAllEntries()) {
			key = elvoTecInput.getType();
			value = elvoTecInput.getValue();
			if (elvoTecInput instanceof ElvoTecLabel) {
				ElvoTecLabel labelInput = (ElvoTecLabel) elvoTecInput;
				if (labelInput.isChecked()) {
					final String mapValue = valueMap.get(key);
					if (mapValue != null) {
						valueMap.put(key, mapValue + "," + value);
					}
					else {
						valueMap.put(key, value);
					}
				}
			}
			else if (value != null && !value.trim().isEmpty()) {
				valueMap.put(key, value);
			}
		}
		structBlocksModel.valuesById = valueMap;
	}

	public final void showDescriptionError(String error) {
		etDescription.setError(error);
	}

	/**
	 * Shows an indefinite {@link Snackbar} explaining why the location permission is needed,
	 * with an OK action.
	 */
	public final void showLocationPermissionSnackbar() {
		final Snackbar snackbar = Snackbar.make(llEditorLayout, R.string.location_permission_rationale_gps_icon, Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction(R.string.common_button_ok, new ReportAdClickListener(this, 1));
		snackbar.show();
	}

	/**
	 * Shows an indefinite {@link Snackbar} asking the user to activate location services,
	 * with an activate action.
	 */
	public final void showLocationServicesSnackbar() {
		final Snackbar snackbar = Snackbar.make(llEditorLayout, R.string.activate_location_services, Snackbar.LENGTH_INDEFINITE);
		snackbar.setAction(R.string.activate, new ShareClickListener(1, this));
		snackbar.show();
	}

	@OnClick(R.id.act_advertise_editor_btn_continue)
	public void onClickContinue() {
		// Skipping the save when there are no blocks leaves structBlocksModel null for validation
		// and routing.
		if (structBlocksModel != null) {
			saveEntryValues();
		}
		String description = etDescription.getText().toString();
		if (presenter.validateForm(structBlocksModel, description, true)) {
			AdvertiseEditorFragment fragment = presenter.editorFragment;
			// The null model picks the description-only callback.
			if (structBlocksModel == null) {
				fragment.listener.saveDescription(description);
			}
			else {
				fragment.listener.saveAdvertise(structBlocksModel, description);
			}
		}
	}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment's view fields are null after this until onCreateView binds again.
        unbinder.unbind();
    }

	/**
	 * Host activities must implement this; onAttach enforces it.
	 */
	public interface AdvertiseEditorListener {
		void saveDescription(String description);
		void saveAdvertise(StructBlocksModel structBlocksModel, String description);
		void onEditorDismissed();
	}

}
