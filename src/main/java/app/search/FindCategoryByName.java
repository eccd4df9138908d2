package app.search;

import app.model.CategoriesResponse;
import app.model.ServiceResultResponse;
import app.task.Transform;
import app.errors.ResponseException;
import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;
import subscriber.RxSingles;
import app.result.SuccessResult;

import java.util.List;

/**
 * Finds a category by its name.
 */
public final class FindCategoryByName implements Transform {

    public final CategoryRepository repository;

    public final String name;

    public FindCategoryByName(CategoryRepository repo, String name) {
        this.repository = repo;
        this.name = name;
    }

    @Override
    public final Object call(Object o) {
        ServiceResultResponse response = (ServiceResultResponse) o;
        RxSingles<?> result;
        // Missing service info or an unsuccessful response becomes an error; the flag is true when
        // the service info is missing.
        if (response.hasServiceInfo() && response.isSuccess()) {
            CategoriesResponse serviceResult = response.serviceResult;
            Category category = null;
            List<Category> categories;
            if (serviceResult != null) {
                categories = serviceResult.categories;
            } else {
                categories = null;
            }
            // A null or empty list, or no match, yields a success holding null rather than an
            // error.
            if (categories != null && !categories.isEmpty()) {
                for (int i = 0; i < categories.size(); i++) {
                    Category item = categories.get(i);
                    // The first exact, case-sensitive match wins; name must not be null.
                    if (name.equals(item.getName())) {
                        category = item;
                        break;
                    }
                }
            }
            result = new SuccessResult<Category>(category);
        } else {
            result = RxSingles.error(new ResponseException(response, !response.hasServiceInfo()));
        }
        return result;
    }
}
