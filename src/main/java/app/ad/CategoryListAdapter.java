/*
 * Shows categories in a RecyclerView with optional header rows: a recommended block with its own
 * header, then the main categories under either an all-categories header or a search title. Every
 * position is derived from the two lists and headerTitle, so counting, view typing and binding
 * must apply the same offsets. Item rows get a CategoryClickListener, while header rows carry only
 * text.
 */
package app.ad;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import com.bumptech.glide.Glide;

import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;

import java.util.ArrayList;

public final class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public final ArrayList<Category> categories = new ArrayList<>();
    /**
     * The same list as categories, under the name the category screen fills.
     */
    public final ArrayList<Category> categoryItems = categories;
    public final ArrayList<Category> recommendedCategories = new ArrayList<>();
    /**
     * When true, categories flagged DSPRSLT hide the sub-level indicator even if their type is
     * SEC.
     */
    public final boolean showSearchIndicators;
    public OnCategoryClickListener clickListener;
    /**
     * Shown only while recommendedCategories is empty, and only when it is non-empty.
     */
    public String headerTitle;

    public CategoryListAdapter(final boolean smartSearchIndicators)
    {
        this.showSearchIndicators = smartSearchIndicators;
    }

    @Override
    public int getItemCount()
    {
        // Example: 2 recommended and 5 categories give 3 + 6 = 9 rows. With no recommended, 5
        // categories and a title give 6 rows; without the title, 5.
        final int recommendedCount = recommendedCategories.isEmpty() ? 0 : recommendedCategories.size() + 1;
        // The main header row is counted only when categories is non-empty, so a title over an
        // empty list is not shown.
        final int categoryCount = categories.isEmpty() ? 0 : categories.size() + (recommendedCategories.isEmpty() && TextUtils.isEmpty(headerTitle) ? 0 : 1);

        return recommendedCount + categoryCount;
    }

    // View types: 0 category item, 1 search header, 2 recommended header, 3 all categories header.
    @Override
    public int getItemViewType(int position)
    {
        if (recommendedCategories.isEmpty())
        {
            // Without recommended rows, position 0 is the search header only when a title is set.
            return position == 0 && !TextUtils.isEmpty(headerTitle) ? 1 : 0;
        }

        if (position == 0)
        {
            return 2;
        }

        // In the 9-row example, position 0 is the recommended header, 3 is the all-categories
        // header, and 1, 2 and 4 to 8 are items.
        return position == recommendedCategories.size() + 1 ? 3 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType)
        {
            case 1:
                return new SearchHeaderHolder(inflater.inflate(R.layout.row_category_list_header, parent, false));
            case 2:
                return new SectionHeaderHolder(
                        inflater.inflate(R.layout.row_category_list_header, parent, false),
                        parent.getResources().getString(R.string.category_select_recommend_headline)
                );
            case 3:
                return new SectionHeaderHolder(
                        inflater.inflate(R.layout.row_category_list_header, parent, false),
                        parent.getResources().getString(R.string.category_select_all_headline)
                );
            default:
                return new CategoryItemHolder(inflater.inflate(R.layout.row_category_list_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof CategoryItemHolder)
        {
            final int recommendedCount = recommendedCategories.isEmpty() ? 0 : recommendedCategories.size() + 1;
            // Traced on the 9-row example: position 1 maps to recommendedCategories[0], and
            // position 4 to categories[4 - 3 - 1] = categories[0]. Header positions never reach
            // here because they get other holder types.
            final Category category = position < recommendedCount ?
                recommendedCategories.get(position - 1) :
                categories.get(position - recommendedCount - (recommendedCategories.isEmpty() && TextUtils.isEmpty(headerTitle) ? 0 : 1));

            CategoryItemHolder hold = (CategoryItemHolder) holder;
            // A new listener on each bind ties the click to this position's category, since
            // holders are reused.
            hold.rootView.setOnClickListener(new CategoryClickListener(clickListener, category));
            hold.nameView.setText(category.getCatName());

            final boolean isDisplayResult = showSearchIndicators && category.getCatInsertFlags() != null && category.getCatInsertFlags().contains(
                "DSPRSLT");

            // The indicator follows the same SEC rule that a click uses to open a sub-level.
            if (!isDisplayResult && category.getCatTypId() != null && category.getCatTypId().equals("SEC"))
            {
                hold.subIndicatorView.setVisibility(View.VISIBLE);
            }
            else
            {
                hold.subIndicatorView.setVisibility(View.GONE);
            }

            // Both branches set an image, so a reused row never keeps the icon of an earlier
            // category.
            if (TextUtils.isEmpty(category.getCatIconUrl()))
            {
                hold.imageView.setImageResource(R.drawable.ic_category_bg);
            }
            else
            {
                Glide.with(hold.imageView.getContext())
                    .load(category.getCatIconUrl())
                    .into(hold.imageView);
            }
        }
        else if (holder instanceof SearchHeaderHolder)
        {
            ((SearchHeaderHolder) holder).titleView.setText(headerTitle);
        }
    }

    public final void refresh()
    {
        // Any change to the lists or to headerTitle shifts positions, so the whole list is
        // rebound.
        notifyDataSetChanged();
    }

    /**
     * Declares no methods; CategoryClickListener casts the instance to CategoryActivity to reach
     * that screen.
     */
    public interface OnCategoryClickListener {}
}
