/*
 * On each text change it passes the fragment's current minimum and maximum price texts to the
 * presenter's onPriceChanged. The event's own text is ignored, and completion and errors are
 * dropped.
 */
package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import rx.Observer;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

public final class PriceFilterObserver implements Observer<TextViewTextChangeEvent>
{
	public final AbstractSearchFilterFragment fragment;

	public PriceFilterObserver( AbstractSearchFilterFragment fragment )
	{
		this.fragment = fragment;
	}

	@Override
	public final void onCompleted()
	{}

	@Override
	public final void onNext( TextViewTextChangeEvent e )
	{
		fragment.presenter.onPriceChanged( fragment.editPriceMin.getText().toString(), fragment.editPriceMax.getText().toString() );
	}

	@Override
	public final void onError( Throwable e )
	{}
}
