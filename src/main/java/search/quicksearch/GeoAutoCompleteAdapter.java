/*
 * Supplies location suggestions for an autocomplete text field from a remote geo lookup. The field
 * calls getFilter, and GeoFilter.performFiltering queries the api with the typed text, the
 * optional areaFilter and searchToken, then maps the response to item models. publishResults
 * stores those items in geoItems, which getCount, getItem and getView read, and then refreshes or
 * invalidates the dropdown. Both constructors take the api from the app component and throw
 * NullPointerException when it or the preferences are missing.
 */
package search.quicksearch;

import java.util.Objects;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import at.laendleanzeiger.kleinanzeigen.R;

import app.adapter.AdapterDependencies;
import di.AppComponent;
import app.di.ComponentGraph;
import app.geo.loader.GeoInformationMapper;
import geoinfo.GeoInfoResponse;
import app.injection.ComponentProvider;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationModel;

import java.util.ArrayList;
import java.util.List;

import retrofit.RetrofitError;

public final class GeoAutoCompleteAdapter extends ArrayAdapter
{
    /**
     * Keeps the label view of a dropdown row on the row's tag, so a recycled row does not search
     * its layout again.
     */
    public static final class DropdownHolder
    {
        public TextView label;
    }

    public final class GeoFilter extends Filter
    {
        /**
         * Passed as the area argument of each lookup; stays null unless set on the filter.
         */
        public String areaFilter;

        @Override
        public FilterResults performFiltering( CharSequence term )
        {
            FilterResults result = new FilterResults();
            // Null or empty input skips the network call and returns zero results, which
            // publishResults turns into an invalidated list.
            if ( !TextUtils.isEmpty(term))
            {
                String t = term.toString();
                GeoInfoResponse response;
                try
                {
                    response = api.getGeoInfos( t, areaFilter, null, null, null, searchToken );
                }
                catch ( RetrofitError ignored )
                {
                    // A failed request returns an empty result instead of throwing, so the
                    // dropdown simply shows nothing.
                    return result;
                }
                new GeoInformationMapper();
                GeoInformationModel model = GeoInformationMapper.toGeoInformationModel( response );
                // Results are set only when the response reports success and has at least one
                // item; otherwise count stays 0.
                if ( response.isSuccess() && !model.items.isEmpty() )
                {
                    List<GeoInformationItemModel> items = model.items;
                    result.values = items;
                    result.count = items.size();
                }
            }
            return result;
        }

        @Override
        public void publishResults( CharSequence term, FilterResults result )
        {
            // On zero results the previous geoItems are kept, but the list is marked invalid so
            // the dropdown closes.
            if ( result != null && result.count > 0 )
            {
                // The list produced by the mapper must be an ArrayList, or this cast throws
                // ClassCastException.
                GeoAutoCompleteAdapter.this.geoItems = (ArrayList) result.values;
                GeoAutoCompleteAdapter.this.notifyDataSetChanged();
            }
            else
            {
                GeoAutoCompleteAdapter.this.notifyDataSetInvalidated();
            }
        }
    }

    /**
     * Null until the first lookup with results; getCount and getItem treat null as an empty list,
     * so no rows are requested before then.
     */
    public ArrayList<GeoInformationItemModel> geoItems;
    /**
     * Created lazily by getFilter and reused, so an areaFilter set on it applies to every later
     * lookup.
     */
    public GeoFilter filter;
    /**
     * Sent with every lookup; neither constructor sets it.
     */
    public String searchToken;
    public TeldetecJsonApi api;

    public GeoAutoCompleteAdapter( FragmentActivity ctx, ComponentGraph graph )
    {
        super(ctx, R.layout.generic_autocomplete_dropdown);
        AppComponent component = graph.appComponent;
        TeldetecJsonApi jsonApi = component.api();
        Objects.requireNonNull( jsonApi );
        api = jsonApi;
        // Only checks that preferences exist; the value is not kept.
        Objects.requireNonNull( component.preferences() );
    }

    /**
     * Works like the other constructor, but deps must be a ComponentProvider or the cast throws
     * ClassCastException.
     */
    public GeoAutoCompleteAdapter( Context ctx, AdapterDependencies deps )
    {
        super(ctx, R.layout.generic_autocomplete_dropdown);
        AppComponent component = ((ComponentProvider) deps).appComponent;
        TeldetecJsonApi jsonApi = component.api();
        Objects.requireNonNull( jsonApi );
        api = jsonApi;
        Objects.requireNonNull( component.preferences() );
    }

    @Override
    public int getCount()
    {
        int result;
        if ( this.geoItems != null )
        {
            result = this.geoItems.size();
        }
        else
        {
            result = 0;
        }
        return result;
    }

    @Override
    public Filter getFilter()
    {
        if ( this.filter == null )
        {
            this.filter = new GeoFilter();
        }
        return this.filter;
    }

    @Override
    public Object getItem( int index )
    {
        Object result;
        if ( this.geoItems != null )
        {
            result = this.geoItems.get( index );
        }
        else
        {
            result = null;
        }
        return result;
    }

    @Override
    public View getView( int position, View previous, ViewGroup parent )
    {
        View currentView;
        GeoAutoCompleteAdapter.DropdownHolder tag;
        if ( previous == null )
        {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            previous = inflater.inflate( R.layout.generic_autocomplete_dropdown, parent, false );
            tag = null;
        }
        else
        {
            tag = (GeoAutoCompleteAdapter.DropdownHolder) previous.getTag();
        }
        // A new row has no holder yet, and a recycled row without a tag gets one here; otherwise
        // the tagged holder is reused.
        if ( tag == null )
        {
            tag = new GeoAutoCompleteAdapter.DropdownHolder();
            tag.label = (TextView) previous.findViewById( R.id.generic_autocomplete_dropdown_textview );
            previous.setTag( tag );
        }
        GeoInformationItemModel item = this.geoItems.get( position );
        // The row text is the item's toString value.
        tag.label.setText( item.toString() );
        currentView = previous;
        return currentView;
    }
}
