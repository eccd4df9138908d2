/*
 * Completes a deep link search once its category has loaded. The query, category index and
 * location captured at construction go to the presenter. The category's name, parent id, id, level
 * and type are then stored in the session, the search filter gets the same id, and the search
 * starts. On a load error the user sees a long toast and the fragment is disabled instead.
 */
package app.navigation2;

import rx.Subscriber;
import android.widget.Toast;

import at.laendleanzeiger.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import de.teldetec.kleinanzeigen.location.presentation.model.GeoInformationItemModel;
import de.teldetec.kleinanzeigen.main.presentation.view.AbstractMainActivity;


/**
 * Applies the loaded category to the deep link search and starts it.
 */
public final class CategoryDeepLinkSubscriber extends Subscriber<Category> {

    public final MainPresenter navigator;
    public final String query;
    public final int categoryIndex;
    public final GeoInformationItemModel locationModel;

    public CategoryDeepLinkSubscriber(MainPresenter navigator, String query, int categoryIndex, GeoInformationItemModel locationModel) {
        super();
        this.navigator = navigator;
        this.query = query;
        this.categoryIndex = categoryIndex;
        this.locationModel = locationModel;
    }

    @Override
    public final void onNext(Category categoryModel) {
        // prepareDeepLinkSearch runs before the session and filter are updated, and startSearch
        // runs last, so the search sees every value set here.
        navigator.prepareDeepLinkSearch(categoryIndex, locationModel, query);
        navigator.session.setSearchCategoryName(categoryModel.getName());
        navigator.session.setSearchCategoryParentId(categoryModel.getParentId());
        navigator.session.setSearchCategoryId(categoryModel.getId());
        navigator.session.setSearchCategoryLevel(categoryModel.getLevel());
        navigator.session.setSearchCategoryType(categoryModel.getType());
        navigator.searchFilter.setCategoryId(categoryModel.getId());
        navigator.startSearch();
    }

    @Override
    public final void onError(Throwable t) {
        // navigator.view must be an AbstractMainActivity; any other type makes this cast throw
        // ClassCastException.
        AbstractMainActivity activity = (AbstractMainActivity) navigator.view;
        Toast.makeText(activity, R.string.deep_link_search_failed, Toast.LENGTH_LONG).show();
        // No search is started on this path.
        activity.setFragmentEnabled(false);
    }

    @Override
    public final void onCompleted() {
        // noop
    }
}
