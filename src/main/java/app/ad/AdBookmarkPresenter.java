/*
 * Adds the current ad to the bookmarks or removes it, then reports the outcome. toggleBookmark
 * checks the DAO's favourite flag to pick a direction. It then runs a chain that loads account
 * data and applies two further steps from the matching use-case holder. Results arrive on the main
 * thread in ObserveCallback or UnobserveCallback. Those callbacks call back into the static
 * helpers here, which show a toast on failure, post a WatchListChangedEvent and reset the
 * presenter's ad, busy flag and subscription.
 */
package app.ad;

import app.account.AccountDataLoader;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import de.greenrobot.event.EventBus;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import at.laendleanzeiger.kleinanzeigen.R;

import app.ad.repository.AdObserverHolder;
import app.ad.repository.AdWatchHolder;
import app.ad.repository.CacheAdFunction;
import app.ad.repository.ObserveAdFunction;
import app.ad.repository.RemoveFavouriteFunction;
import app.ad.repository.UnObserveAdFunction;
import app.network.AppPreferences;

import dao.AdDao;

import de.teldetec.kleinanzeigen.data.webservice.entity.ad.AdResult;

import di.AppComponent;
import di.AppComponentHolder;

import events.WatchListChangedEvent;

import rx.schedulers.Schedulers;

public final class AdBookmarkPresenter implements Region
{
    public final Context context;
    public final BookmarkListener listener;
    public final Fragment fragment;
    public final EventBus eventBus;
    /**
     * The ad the next toggle acts on. While it is null, toggleBookmark does nothing, and
     * notifyBookmarkChanged sets it back to null after each finished request.
     */
    public AdResult ad;
    public boolean isBusy = false;
    /**
     * Handle of the running chain, replaced on each toggle and unsubscribed once a callback has
     * handled the result.
     */
    public Subscription subscription;
    /**
     * Each holder is built with its own AccountDataLoader and its own DAO instance from the
     * provider.
     */
    public AdObserverHolder observeUseCase;
    public AdWatchHolder unobserveUseCase;
    public AppPreferences preferences;
    public AdDao bookmarkStorage;
    /**
     * @param fragment The fragment.
     * @param listener The listener.
     */
    public AdBookmarkPresenter(Fragment fragment, BookmarkListener listener)
    {
        this.fragment = fragment;
        this.listener = listener;
        // The context is read once here, so the fragment must already be attached; later toasts
        // use this stored context.
        this.context = fragment.getContext();
        this.eventBus = EventBus.getDefault();

        // All dependencies come from the app-wide component, so that component must exist before a
        // presenter is created.
        final AppComponent appComponent = AppComponentHolder.instance.component;
        this.bookmarkStorage = appComponent.adDaoProvider.get();
        this.observeUseCase = new AdObserverHolder(appComponent.apiProvider.get(), new AccountDataLoader(appComponent.preferences(), appComponent.api()), appComponent.adDaoProvider.get());
        this.unobserveUseCase = new AdWatchHolder(appComponent.apiProvider.get(), new AccountDataLoader(appComponent.preferences(), appComponent.api()), appComponent.adDaoProvider.get());
        this.preferences = appComponent.preferencesProvider.get();
    }
    public static void notifyBookmarkChanged(AdBookmarkPresenter presenter, boolean bookmarked)
    {
        // The event is built before ad is cleared below, so it carries the ad that was just
        // toggled.
        final WatchListChangedEvent event = new WatchListChangedEvent(presenter.ad, bookmarked);
        presenter.eventBus.post(event);
        presenter.isBusy = false;
        presenter.ad = null;

        if (presenter.subscription != null)
        {
            // Unsubscribing ends the chain's delivery once its result has been handled.
            presenter.subscription.unsubscribe();
        }
    }
    public static void showBookmarkError(AdBookmarkPresenter presenter, String message)
    {
        final Context context = presenter.context;
        // A null or blank message, as happens when the error is not an ApiException, falls back to
        // a formatted string built around the observe_ad_failed text.
        CharSequence title = !TextUtils.isEmpty(message)
            ? message
            : context.getString(R.string.ad_was_not_bookmarked_because, context.getString(R.string.observe_ad_failed));

        Toast.makeText(context, title, Toast.LENGTH_LONG).show();
    }
    public void toggleBookmark()
    {
        if (ad == null)
        {
            return;
        }

        // The DAO's favourite flag for this ad number alone decides whether this call removes or
        // adds the bookmark.
        final boolean isBookmarked = bookmarkStorage.isFavorite(ad.getAdNumber());

        if (isBookmarked)
        {
            // Unbookmark the ad.
            final AdWatchHolder useCase = unobserveUseCase;
            // The ad number is copied into a local so the chain never reads the ad field, which
            // notifyBookmarkChanged later sets to null.
            final String adNumber = ad.getAdNumber();
            // subscribeOn runs the account load and both flatMap steps on an io thread. observeOn
            // hands the result or error to UnobserveCallback on the main thread, where toasts can
            // be shown.
            subscription = useCase.prefs.loadAccountData()
                .flatMap(new UnObserveAdFunction(useCase, adNumber))
                .flatMap(new RemoveFavouriteFunction(useCase, adNumber))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new UnobserveCallback(this));
        }
        else
        {
            // Bookmark ad.
            final AdObserverHolder useCase = observeUseCase;
            // The ad object is captured here for the same reason, before the field can be cleared.
            final AdResult adResult = ad;
            subscription = useCase.prefs.loadAccountData()
                .flatMap(new ObserveAdFunction(useCase, adResult))
                .flatMap(new CacheAdFunction(useCase, adResult))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ObserveCallback(this));
        }
    }
    public interface BookmarkListener
    {
        void onAdResult(AdResult ad);
    }
}
