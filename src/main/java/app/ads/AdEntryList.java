/*
 * Keeps a linked list of ad entries for iteration, and a static lookup that marks one entry from
 * AdManager's global collection as active.
 */
package app.ads;

import java.util.Iterator;
import java.util.LinkedList;

import app.nativeads.AdManager;

@KeepName
public final class AdEntryList
    implements Iterable<AdEntry>
{

    public final LinkedList entries = new LinkedList();

    public AdEntryList()
    {
    }

    /**
     * Checks AdManager's entries, not this instance's list, and stops at the first whose webView
     * is the same object as adkey. An empty or non-matching collection returns false and changes
     * nothing.
     */
    public static boolean markActive(AdKey adkey)
    {
        Iterator<AdEntry> iterator = AdManager.getAdEntries().iterator();
        AdEntry adentry;
        do
        {
            if(!iterator.hasNext())
            {
                adentry = null;
                break;
            }
            adentry = iterator.next();
        } while(adentry.webView != adkey);
        if(adentry != null)
        {
            ((AdEntryState)adentry.state).active = true;
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final Iterator<AdEntry> iterator()
    {
        return entries.iterator();
    }
}
