/*
 * Supplies string values per key, the ItemGroup lists, and a readiness check for theme data.
 */
package ui.theme;

import java.util.List;

public interface ThemeProvider {
    String[] getValuesFor(String key);

    List<ItemGroup> getGroups();

    boolean isReady();
}
