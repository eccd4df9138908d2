/*
 * Holder for a keyword row. It binds the row's parent view, the keyword text, the category text
 * and a ConstraintLayout Group, and loads a medium and a regular font when it is created.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SearchKeywordViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.quick_search_keyword_parent)
    View keywordParent;

    @BindView(R.id.quick_search_keyword)
    TextView keywordText;

    @BindView(R.id.quick_search_keyword_category)
    TextView categoryText;

    /**
     * A ConstraintLayout Group: its visibility is applied to every view it references.
     */
    @BindView(R.id.quick_search_keyword_category_group)
    Group categoryGroup;

    public final Typeface mediumTypeface;
    public final Typeface regularTypeface;

    public SearchKeywordViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Both fonts are looked up once per holder and kept in final fields; getFont throws if a
        // font resource is missing.
        mediumTypeface = ResourcesCompat.getFont(itemView.getContext(), R.font.roboto_medium);
        regularTypeface = ResourcesCompat.getFont(itemView.getContext(), R.font.roboto_regular);
    }

}
