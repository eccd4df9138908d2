/*
 * A holder without fields or logic; it only wraps the given row view for the RecyclerView.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The loading row at the end of a list that is fetching its next page.
 */
public final class ProgressBarViewHolder extends RecyclerView.ViewHolder {

    public ProgressBarViewHolder(View itemView) {
        super(itemView);
    }
}
