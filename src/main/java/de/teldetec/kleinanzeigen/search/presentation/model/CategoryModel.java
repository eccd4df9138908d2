/*
 * An immutable category description (display name, slug and two flags) that is built through a
 * mutable builder and passed between Android components as a Parcelable. The constructor copies
 * the values from the builder once. The Parcel creator fills a fresh builder in the order
 * writeToParcel used (name, slug, selectable, leaf) and then calls build.
 */
package de.teldetec.kleinanzeigen.search.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CategoryModel implements Parcelable {

    public final String name;
    public final String slug;
    public final boolean selectable;
    public final boolean leaf;

    /**
     * Copies the builder's values at this moment, so later changes to the builder do not reach
     * this instance. The strings themselves are shared references.
     */
    public CategoryModel(final CategoryModelBuilder builder) {

        this.name = builder.name;
        this.slug = builder.slug;
        this.selectable = builder.selectable;
        this.leaf = builder.leaf;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {

        dest.writeString(this.name);
        dest.writeString(this.slug);
        // Each boolean is written as a single byte, 1 or 0, and is read back as true for any
        // nonzero byte.
        dest.writeByte((byte) (this.selectable ? 1 : 0));
        dest.writeByte((byte) (this.leaf ? 1 : 0));
    }

    public static final Creator<CategoryModel> CREATOR = new Creator<CategoryModel>() {

        @Override
        public CategoryModel createFromParcel(Parcel source) {

            final CategoryModel.CategoryModelBuilder builder = new CategoryModel.CategoryModelBuilder();

            builder.name = source.readString();
            builder.slug = source.readString();
            builder.selectable = source.readByte() != 0;
            builder.leaf = source.readByte() != 0;

            return builder.build();
        }

        @Override
        public CategoryModel[] newArray(int size) {

            return new CategoryModel[size];
        }
    };

    /**
     * The fields are public and mutable, and nothing checks them. If they are never set, name and
     * slug stay null and both flags stay false, and build accepts those values.
     */
    public static final class CategoryModelBuilder {

        public String name;
        public String slug;
        public boolean selectable;
        public boolean leaf;

        public CategoryModelBuilder() {}

        public CategoryModel build() {

            return new CategoryModel(this);
        }
    }
}
