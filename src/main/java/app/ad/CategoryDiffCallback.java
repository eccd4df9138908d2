package app.ad;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.DiffUtil;

import lastsearch.CategoryItem;

/**
 * Compares CategoryItem lists by pathno for identity and by name and type for content.
 */
public final class CategoryDiffCallback extends DiffUtil.Callback
{
    public final List<CategoryItem> oldList;
    public final List<CategoryItem> newList;

    public CategoryDiffCallback(ArrayList<CategoryItem> oldList, List<CategoryItem> newList)
    {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize()
    {
        return oldList.size();
    }

    @Override
    public int getNewListSize()
    {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
    {
        // Old items must have a non-null pathno, because equals is called on it.
        return oldList.get(oldItemPosition).pathno.equals(newList.get(newItemPosition).pathno);
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
    {
        CategoryItem oldItem = oldList.get(oldItemPosition);
        CategoryItem newItem = newList.get(newItemPosition);

        // Only name and type are compared. Changes to other fields, such as the icon, do not
        // trigger a rebind. Old items need non-null name and type.
        return oldItem.name.equals(newItem.name) && oldItem.type.equals(newItem.type);
    }
}
