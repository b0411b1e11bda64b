/*
 * Adapts a layout to ThemeProvider by routing the interface's three methods to three abstract
 * ones. The routing methods are final, so subclasses supply only syllables, rows and the Amharic
 * check; isReady is simply isAmharic.
 */
package keyboard;

import java.util.List;

import ui.theme.ItemGroup;
import ui.theme.ThemeProvider;

/**
 * A keyboard's rows of keys and the syllable forms each base key offers.
 */
public abstract class KeyboardLayout implements ThemeProvider {
    public final int type;

    public KeyboardLayout(int type) {
        this.type = type;
    }

    public abstract boolean isAmharic();

    public abstract String[] getSyllables(String base);

    public abstract List<ItemGroup> getRows();

    @Override
    public final String[] getValuesFor(String key) { return getSyllables(key); }

    @Override
    public final List<ItemGroup> getGroups() { return getRows(); }

    @Override
    public final boolean isReady() { return isAmharic(); }
}
