/*
 * Maps a categories response to an Observable. When the response has service info and reports
 * success, it emits the first category whose name equals the given name, or null when none matches
 * or the category list is missing or empty. Otherwise it emits an ApiException built from the
 * response, whose second argument is true exactly when service info is absent.
 */
package app.search;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import app.model.CategoriesResponse;
import app.model.ServiceResultResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;

import java.util.List;

/**
 * Finds a category by its name.
 */
public final class FindCategoryByName implements Func1 {

    public final CategoryRepository repository;

    public final String name;

    public FindCategoryByName(CategoryRepository repo, String name) {
        this.repository = repo;
        this.name = name;
    }

    @Override
    public final Object call(Object o) {
        ServiceResultResponse response = (ServiceResultResponse) o;
        Observable<?> result;
        if (response.hasServiceInfo() && response.isSuccess()) {
            CategoriesResponse serviceResult = response.serviceResult;
            Category category = null;
            List<Category> categories;
            if (serviceResult != null) {
                categories = serviceResult.categories;
            } else {
                categories = null;
            }
            if (categories != null && !categories.isEmpty()) {
                for (int i = 0; i < categories.size(); i++) {
                    Category item = categories.get(i);
                    // The match is exact and case sensitive; name must not be null or this throws,
                    // while a category with a null name simply does not match.
                    if (name.equals(item.getCatName())) {
                        category = item;
                        break;
                    }
                }
            }
            result = Observable.<Category>just(category);
        } else {
            result = Observable.error(new ApiException(response, !response.hasServiceInfo()));
        }
        return result;
    }
}
