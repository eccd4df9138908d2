/*
 * Reacts to price text changes by reading both price fields fresh and calling the presenter's
 * onPriceChanged with minimum then maximum. Completion and errors are dropped without action.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import rx.Observer;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

public final class PriceRangeObserver implements Observer<TextViewTextChangeEvent>
{
	public final AbstractSearchFilterFragment fragment;

	public PriceRangeObserver( final AbstractSearchFilterFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void onCompleted()
	{}

	@Override
	public final void onNext( final TextViewTextChangeEvent e )
	{
		fragment.presenter.onPriceChanged( fragment.editPriceMin.getText().toString(), fragment.editPriceMax.getText().toString() );
	}

	@Override
	public final void onError( final Throwable e )
	{}
}
