/*
 * Makes the fragment's start filter button visible when run. It must run on the main thread while
 * the views are bound.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import android.view.View;

public final class ShowStartButtonTask implements Runnable
{
	public final AbstractSearchFilterFragment fragment;

	public ShowStartButtonTask( AbstractSearchFilterFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		fragment.startFilterButton.setVisibility( View.VISIBLE );
	}
}
