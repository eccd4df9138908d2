/*
 * A search suggestion made of its text, an optional category and a source string, made parcelable
 * so it can travel in a Bundle or Intent. The category is nested with writeParcelable and read
 * back with CategoryModel's class loader. Both sides must therefore use the same order: text,
 * category, source.
 */
package de.teldetec.kleinanzeigen.search.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SuggestionModel implements Parcelable {

    public final String text;
    public final CategoryModel category;
    public final String source;

    public SuggestionModel(final SuggestionModelBuilder builder) {

        this.text = builder.text;
        this.category = builder.category;
        this.source = builder.source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Anything that renders this object through toString shows the suggestion text. The result
        // is null if text was never set.
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        // A null category is allowed: writeParcelable writes a null marker, and readParcelable
        // returns null on the way back.
        dest.writeParcelable(this.category, 0);
        dest.writeString(this.source);
    }

    public static final Creator<SuggestionModel> CREATOR = new Creator<SuggestionModel>() {

        @Override
        public SuggestionModel createFromParcel(Parcel source) {

            final SuggestionModelBuilder suggestionModelBuilder = new SuggestionModelBuilder();

            suggestionModelBuilder.text = source.readString();
            suggestionModelBuilder.category = source.readParcelable(CategoryModel.class.getClassLoader());
            suggestionModelBuilder.source = source.readString();

            return new SuggestionModel(suggestionModelBuilder);
        }

        @Override
        public SuggestionModel[] newArray(int size) {

            return new SuggestionModel[size];
        }
    };

    /**
     * Unlike CategoryModel's builder, this one has no build method. Callers pass the filled
     * builder straight to the SuggestionModel constructor.
     */
    public static final class SuggestionModelBuilder {

        public String text;
        public CategoryModel category;
        public String source;
    }
}
