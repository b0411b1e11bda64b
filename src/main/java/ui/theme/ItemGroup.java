/*
 * Collects ThemeItem entries in insertion order; duplicates are kept because addItem appends
 * without any check.
 */
package ui.theme;

import java.util.ArrayList;

public final class ItemGroup {
    public final ArrayList items = new ArrayList();

    public final void addItem(ThemeItem item) {
        this.items.add(item);
    }
}
