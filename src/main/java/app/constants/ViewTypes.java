package app.constants;

public final class ViewTypes {

    /**
     * These start at 0, and nothing in this class assigns them.
     */
    public static int viewTypeOne;
    public static int viewTypeTwo;
    public static int viewTypeThree;
    public static int viewTypeFour;

    /**
     * Model-Klasse, welches das Mapping zwischen Strings (Name des "View-Types") auf die Ganzzahl darstellt
     */
    public static final class NamedValue {
        public final String name;
        public final int value;

        public NamedValue(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }
}
