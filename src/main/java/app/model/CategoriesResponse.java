/*
 * Maps a Gson service result that adds the Categories JSON array, read as a list of Category, on
 * top of ServiceResultCore.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.serviceresult.ServiceResultCore;

import de.teldetec.kleinanzeigen.data.webservice.entity.category.Category;

import java.io.Serializable;
import java.util.List;

public final class CategoriesResponse extends ServiceResultCore implements Serializable {
	@Expose
	@SerializedName("Categories")
	public List<Category> categories;
}
