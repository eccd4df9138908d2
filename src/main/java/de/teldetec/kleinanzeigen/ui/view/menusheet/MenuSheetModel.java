/*
 * Holds the data of one menu row and carries it through a Parcel. writeToParcel and the Parcel
 * constructor handle the seven fields in the same order, and that order must stay matched whenever
 * a field is added. The two public constructors set caption or captionRes together with the icon
 * and the id, leaving the tint at 0 and the description at -1.
 */
package de.teldetec.kleinanzeigen.ui.view.menusheet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a MenuSheet: its caption (text, or a string resource when the text is empty), icon
 * and optional tint and description, and the id reported to the host when the row is tapped.
 */
public final class MenuSheetModel implements Parcelable {

    public String caption;
    public int captionRes;
    public int iconRes;
    /** 0 keeps the icon's own colours. */
    public int iconTintRes;
    /** -1 hides the description. */
    public int descriptionRes = -1;
    public int descriptionColorRes;
    /**
     * Reported to the host when the row is tapped; its uniqueness is not checked here.
     */
    public int id;

    public MenuSheetModel(int captionRes, int iconRes, int id) {
        this.captionRes = captionRes;
        this.iconRes = iconRes;
        this.id = id;
    }

    public MenuSheetModel(String caption, int iconRes, int id) {
        this.caption = caption;
        this.iconRes = iconRes;
        this.id = id;
    }

    public MenuSheetModel(Parcel in) {
        // The order must match writeToParcel exactly; swapping two reads would silently exchange
        // their values, e.g. the icon and the tint.
        caption = in.readString();
        captionRes = in.readInt();
        iconRes = in.readInt();
        iconTintRes = in.readInt();
        descriptionRes = in.readInt();
        descriptionColorRes = in.readInt();
        id = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The caption may be null; writeString and readString carry a null through unchanged.
        out.writeString(caption);
        out.writeInt(captionRes);
        out.writeInt(iconRes);
        out.writeInt(iconTintRes);
        out.writeInt(descriptionRes);
        out.writeInt(descriptionColorRes);
        out.writeInt(id);
    }

    /**
     * Required by the Parcelable contract so that rows, and arrays of rows, can be rebuilt from a
     * Parcel.
     */
    public static final Creator<MenuSheetModel> CREATOR = new Creator<MenuSheetModel>() {
        @Override
        public MenuSheetModel createFromParcel(Parcel in) {
            return new MenuSheetModel(in);
        }

        @Override
        public MenuSheetModel[] newArray(int size) {
            return new MenuSheetModel[size];
        }
    };
}
