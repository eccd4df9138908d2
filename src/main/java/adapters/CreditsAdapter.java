/*
 * Shows a mixed list in which an element's class picks its row. CreditsItem elements become the
 * credit row, with the push count, a state label and a recharge button. Any other element becomes
 * a static info row. Callers fill items directly and set itemClickListener before the rows are
 * bound.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import at.laendleanzeiger.kleinanzeigen.R;

import java.util.ArrayList;

/**
 * The credits screen's list: the credit row (pushes left, state and a recharge button) and an
 * info row about the credit.
 */
public final class CreditsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of a CreditsItem element; every other element gets TYPE_INFO.
     */
    public static final int TYPE_CREDITS = 0;
    public static final int TYPE_INFO = 1;

    /** The credit's name as the shop calls it; may be empty. */
    public final String creditName;
    /**
     * Filled by callers, so the adapter must be notified after changes.
     */
    public final ArrayList<Object> items = new ArrayList<>();
    /** Told when the recharge button of the credit row is tapped. */
    public View.OnClickListener itemClickListener;

    public CreditsAdapter(String creditName) {
        this.creditName = creditName;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Picks the type by class alone, so a null or any foreign object also gets the info row.
        return items.get(position) instanceof CreditsItem ? TYPE_CREDITS : TYPE_INFO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CREDITS) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated row.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.row_my_credits, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.row_my_credits_info, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // Info rows bind nothing; their layout is shown as inflated.
        if (item instanceof CreditsItem) {
            CreditsItem credits = (CreditsItem) item;
            ((TextView) holder.itemView.findViewById(R.id.row_my_credits_count)).setText(String.valueOf(credits.credits));
            String[] states = holder.itemView.getResources().getStringArray(R.array.my_credits_states);
            ((TextView) holder.itemView.findViewById(R.id.row_my_credits_state))
                    .setText(states[Math.max(0, Math.min(credits.state, states.length - 1))]);
            Button recharge = holder.itemView.findViewById(R.id.row_my_credits_recharge);
            // Set on each bind, so a listener replaced later reaches only rows bound after the
            // change. Null removes it.
            recharge.setOnClickListener(itemClickListener);
        }
    }

    /**
     * The credit row: pushes left and the credit's state (0 charged, 1 low, 2 empty).
     */
    public static final class CreditsItem {

        public final int credits;
        public final int state;

        public CreditsItem(int credits, int state) {
            this.credits = credits;
            this.state = state;
        }
    }

    /**
     * Has no fields; it just yields an info row.
     */
    public static final class InfoItem {
    }
}
