/*
 * Holds three lists of ad data that are filled from outside; only assets is read here.
 */
package app.ads;

import java.util.ArrayList;

@KeepName
public final class AdSignals
{
    public final ArrayList items = new ArrayList();
    public final ArrayList assets = new ArrayList();
    public final ArrayList extras = new ArrayList();

    /**
     * Casts each asset's value to String and keeps the non-null ones, in asset order.
     */
    public final ArrayList collectStrings()
    {
        ArrayList arraylist = new ArrayList();
        for(AdAsset adasset : (ArrayList<AdAsset>)assets)
        {
            String s = (String)adasset.getValue();
            if(s != null)
                arraylist.add(s);
        }

        return arraylist;
    }
}
