/*
 * Handles a tap on a category row by deciding whether the hosting category screen finishes with a
 * category or opens it one level deeper.
 */
package app.ad;

import android.view.View;

import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.ui.activity.CategoryActivity;

public final class CategoryClickListener implements View.OnClickListener
{
    public final CategoryListAdapter.OnCategoryClickListener listener;
    public final Category category;

    public CategoryClickListener(CategoryListAdapter.OnCategoryClickListener listener, Category category)
    {
        this.listener = listener;
        this.category = category;
    }

    @Override
    public void onClick(View v)
    {
        // The listener must be a CategoryActivity, or this cast throws ClassCastException.
        CategoryActivity activity = ((CategoryActivity) listener);

        // A path number of "0" returns the screen's current category instead of the tapped one.
        if ("0".equals(category.getCatPathNo()))
        {
            activity.finishWithCategory(activity.currentCategory);
            return;
        }

        // In search mode, a category flagged DSPRSLT is chosen directly even if its type is SEC.
        // Otherwise, SEC categories open deeper and all others are chosen.
        final boolean isDisplayResult = activity.searchMode && category.getCatInsertFlags() != null && category.getCatInsertFlags().contains("DSPRSLT");

        if (isDisplayResult)
        {
            activity.finishWithCategory(category);
        }
        else if (category.getCatTypId() != null && category.getCatTypId().equals("SEC"))
        {
            activity.openCategory(category, true);
        }
        else
        {
            activity.finishWithCategory(category);
        }
    }
}
