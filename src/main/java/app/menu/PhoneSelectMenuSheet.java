/*
 * Shows a menu sheet with its own phone-select layout whose add-phone row gets an icon, a caption
 * and a click handler routed to FragmentClickListener action 0.
 */
package app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.ui.view.menusheet.MenuSheet;

public class PhoneSelectMenuSheet extends MenuSheet {

	public static final int defaultAction = 0;

	@Override
	public final int getLayoutResId() {
		return R.layout.menu_sheet_phone_select;
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
		// The superclass builds the view first, and each findViewById below expects its id inside
		// that view.
		View view = super.onCreateView(inflater, viewGroup, bundle);
		// Action 0 makes the click notify the selection listener and cancel this sheet's dialog.
		view.findViewById(R.id.menu_sheet_add_phone_number).setOnClickListener(new FragmentClickListener(this, 0));
		((ImageView) view.findViewById(R.id.row_menu_sheet_icon)).setImageResource(R.drawable.ic_d03_add);
		((TextView) view.findViewById(R.id.row_menu_sheet_caption)).setText(R.string.advertise_contact_add_phone);
		return view;
	}
}
