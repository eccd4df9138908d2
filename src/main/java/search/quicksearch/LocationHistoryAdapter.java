/*
 * Shows previously used locations in an autocomplete dropdown under a section header. The
 * constructor builds items as a header string followed by the given location models.
 * getItemViewType tells the two apart by type, so getView inflates the section layout for the
 * header and the dropdown layout for locations, and isEnabled lets only locations be picked. An
 * empty history leaves items null and the list empty.
 */
package search.quicksearch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;

import java.util.ArrayList;
import java.util.List;

public final class LocationHistoryAdapter extends ArrayAdapter<Object>
{
    public static final class TextHolder
    {
        public TextView label;
    }

    /**
     * Mixes one String header at index 0 with GeoInformationItemModel entries after it; null when
     * the history is empty.
     */
    public ArrayList items;

    public LocationHistoryAdapter( Context ctx, List<GeoInformationItemModel> loc )
    {
        super(ctx, R.layout.generic_autocomplete_dropdown);
        // With three locations, items holds four entries, the header and then the three models, so
        // getCount returns 4.
        if ( !loc.isEmpty() )
        {
            items = new ArrayList();
            items.add( ctx.getString( R.string.location_history ) );
            items.addAll( loc );
        }
    }

    @Override
    public int getCount()
    {
        int result;
        if ( items != null )
        {
            result = items.size();
        }
        else
        {
            result = 0;
        }
        return result;
    }

    @Override
    public Object getItem( int index )
    {
        Object result;
        if ( items != null )
        {
            result = items.get( index );
        }
        else
        {
            result = null;
        }
        return result;
    }

    @Override
    public int getItemViewType( int position )
    {
        int result;
        Object item = getItem( position );
        // 0 marks the header and 1 a location; both must stay below the count of 2 returned by
        // getViewTypeCount.
        result = item instanceof GeoInformationItemModel ? 1 : 0;
        return result;
    }

    @Override
    public View getView( int position, View previous, ViewGroup parent )
    {
        View currentView;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        TextHolder tag;
        // The list hands back recycled views only for the same view type, so each branch can reuse
        // the holder tagged on its own layout.
        switch ( getItemViewType( position ) )
        {
            case 0:
            {
                if ( previous == null )
                {
                    tag = new TextHolder();
                    previous = inflater.inflate( R.layout.generic_autocomplete_section, parent, false );
                    tag.label = (TextView) previous.findViewById( R.id.generic_autocomplete_section_textview );
                    previous.setTag( tag );
                }
                else
                {
                    tag = (TextHolder) previous.getTag();
                }
                // Only index 0 holds a String, and type 0 is returned only for it.
                String text = (String) items.get( position );
                tag.label.setText( text );
                currentView = previous;
                break;
            }
            case 1:
            {
                if ( previous == null )
                {
                    tag = new TextHolder();
                    previous = inflater.inflate( R.layout.generic_autocomplete_dropdown, parent, false );
                    tag.label = (TextView) previous.findViewById( R.id.generic_autocomplete_dropdown_textview );
                    previous.setTag( tag );
                }
                else
                {
                    tag = (TextHolder) previous.getTag();
                }
                GeoInformationItemModel item = (GeoInformationItemModel) items.get( position );
                tag.label.setText(item.toString());
                currentView = previous;
                break;
            }
            default:
            {
                currentView = previous;
            }
        }
        return currentView;
    }

    @Override
    public int getViewTypeCount()
    {
        // Counts the header and location types returned by getItemViewType.
        return 2;
    }

    @Override
    public boolean isEnabled( int index )
    {
        boolean result;
        Object item = getItem( index );
        // The header row and any null item cannot be selected.
        result = item instanceof GeoInformationItemModel;
        return result;
    }
}
