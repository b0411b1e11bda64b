/*
 * Holds display data for one item, with two ways to build it: the first sets title, count and
 * order and leaves color at 0, while the second sets color, fixes count at 11, and leaves title
 * null and order 0.
 */
package ui.theme;

public final class ThemeItem {
    public String title;
    public final float size;
    public final int iconRes;
    public int color;
    public final int count;
    public int mode;
    public final String label;
    public int order;
    /**
     * Neither constructor sets mode or selected, so they start at 0 and false.
     */
    public boolean selected;

    public ThemeItem(String title, float size, int iconRes, int count, int order, String label) {
        this.title = title;
        this.size = size;
        this.iconRes = iconRes;
        this.count = count;
        this.order = order;
        this.label = label;
    }

    public ThemeItem(int color, float size, int iconRes, String label) {
        this.color = color;
        this.size = size;
        this.iconRes = iconRes;
        this.count = 11;
        this.label = label;
    }
}
