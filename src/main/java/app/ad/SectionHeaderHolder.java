/*
 * Holds a section header whose text is set once at creation, because each section view type always
 * shows the same fixed headline.
 */
package app.ad;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

public final class SectionHeaderHolder extends RecyclerView.ViewHolder
{
    public SectionHeaderHolder(final View view, final String headerText)
    {
        super(view);

        TextView textView = view.findViewById(R.id.row_category_header);
        textView.setText(headerText);
    }
}
