package app.model;

import app.serviceresult.ServiceResultCore;

import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;

import java.io.Serializable;
import java.util.List;

/**
 * Carried as the serviceResult of ServiceResultResponse; categories stays null until it is set.
 */
public final class CategoriesResponse extends ServiceResultCore implements Serializable {
	@k8.a_2
	@k8.c_2("Categories")
	public List<Category> categories;
}
