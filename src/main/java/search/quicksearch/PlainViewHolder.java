/*
 * Wraps a row's root view for a RecyclerView, adding no state.
 */
package search.quicksearch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainViewHolder extends RecyclerView.ViewHolder
{
	public PlainViewHolder( View rootView )
	{
		super( rootView );
	}
}
