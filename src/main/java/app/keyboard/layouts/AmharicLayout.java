/*
 * Supplies the Amharic key grid and the syllable variants behind each key. getRows returns a
 * cached list of five ItemGroup rows of ThemeItem keys, which buildRows fills on first request.
 * getSyllables returns the variant array for a base label from a HashMap that buildSyllableMap
 * fills on first lookup. Rows 1–4 are fixed, but row 5 is chosen from the static capsFlag and
 * enterActionFlag of TechAmharicKeyboardService when the rows are built. Later changes to those
 * flags are therefore not picked up until rows is emptied or set to null.
 */
package app.keyboard.layouts;

import keyboard.KeyboardLayout;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ui.theme.ItemGroup;
import ui.theme.ThemeItem;

/**
 * Amharic keyboard layout.
 *
 * Each base key maps to the list of its syllable variants, shown when the
 * key is expanded.
 */
public final class AmharicLayout extends KeyboardLayout {

    /**
     * Cached key rows. Null or empty means getRows will rebuild them, and since the field is
     * public, emptying it makes the next getRows read the current service flags again.
     */
    public ArrayList rows;
    /**
     * Maps a base label to its variant array. It is built lazily by getSyllables and replaced
     * wholesale by each buildSyllableMap call. Because the type is raw, values come back as Object
     * and are cast to String[] on lookup.
     */
    public HashMap syllableMap;

    public AmharicLayout() {
        super(0);
    }

    @Override
    public final boolean isAmharic() { return true; }

    @Override
    public final String[] getSyllables(String base) {
        // A null base returns null before the map is touched. A label absent from the map also
        // yields null, because HashMap.get returns null for missing keys, so callers must handle a
        // null result either way.
        if (base == null) return null;
        // The first lookup builds the map and every later call reuses it.
        if (syllableMap == null) buildSyllableMap();
        return (String[]) syllableMap.get(base);
    }

    @Override
    public final List<ItemGroup> getRows() {
        // buildRows appends to rows rather than replacing it, so it is only invoked here when the
        // list is missing or empty. That keeps the result at exactly five rows.
        if (rows == null || rows.isEmpty()) buildRows();
        return rows;
    }

    public final void buildRows() {
        // Keeps an existing list object, including one a caller has emptied, instead of allocating
        // a new one.
        if (rows == null) {
            rows = new ArrayList();
        }

        // Row 1: ሀ ለ ሐ መ ሠ ረ ሰ ሸ ቀ ቐ
        ItemGroup row1 = new ItemGroup();
        // Every text key in rows 1–4 passes the same trailing arguments 1, 0, 0, 0, "1", and only
        // the label changes. Each of these labels is also a key of syllableMap, so getSyllables
        // returns an array for any of them.
        row1.addItem(new ThemeItem("ሀ", 1, 0, 0, 0, "1"));
        row1.addItem(new ThemeItem("ለ", 1, 0, 0, 0, "1"));
        row1.addItem(new ThemeItem("ሐ", 1, 0, 0, 0, "1"));
        row1.addItem(new ThemeItem("መ", 1, 0, 0, 0, "1"));
        row1.addItem(new ThemeItem("ሠ", 1, 0, 0, 0, "1"));
        row1.addItem(new ThemeItem("ረ", 1, 0, 0, 0, "1"));
        row1.addItem(new ThemeItem("ሰ", 1, 0, 0, 0, "1"));
        row1.addItem(new ThemeItem("ሸ", 1, 0, 0, 0, "1"));
        row1.addItem(new ThemeItem("ቀ", 1, 0, 0, 0, "1"));
        row1.addItem(new ThemeItem("ቐ", 1, 0, 0, 0, "1"));

        // Row 2: በ ቨ ተ ቸ ኀ ነ ኘ አ ከ ኸ
        ItemGroup row2 = new ItemGroup();
        row2.addItem(new ThemeItem("በ", 1, 0, 0, 0, "1"));
        row2.addItem(new ThemeItem("ቨ", 1, 0, 0, 0, "1"));
        row2.addItem(new ThemeItem("ተ", 1, 0, 0, 0, "1"));
        row2.addItem(new ThemeItem("ቸ", 1, 0, 0, 0, "1"));
        row2.addItem(new ThemeItem("ኀ", 1, 0, 0, 0, "1"));
        row2.addItem(new ThemeItem("ነ", 1, 0, 0, 0, "1"));
        row2.addItem(new ThemeItem("ኘ", 1, 0, 0, 0, "1"));
        row2.addItem(new ThemeItem("አ", 1, 0, 0, 0, "1"));
        row2.addItem(new ThemeItem("ከ", 1, 0, 0, 0, "1"));
        row2.addItem(new ThemeItem("ኸ", 1, 0, 0, 0, "1"));

        // Row 3: ወ ዐ ዘ ዠ የ ደ ጀ ገ ጠ ጨ
        ItemGroup row3 = new ItemGroup();
        row3.addItem(new ThemeItem("ወ", 1, 0, 0, 0, "1"));
        row3.addItem(new ThemeItem("ዐ", 1, 0, 0, 0, "1"));
        row3.addItem(new ThemeItem("ዘ", 1, 0, 0, 0, "1"));
        row3.addItem(new ThemeItem("ዠ", 1, 0, 0, 0, "1"));
        row3.addItem(new ThemeItem("የ", 1, 0, 0, 0, "1"));
        row3.addItem(new ThemeItem("ደ", 1, 0, 0, 0, "1"));
        row3.addItem(new ThemeItem("ጀ", 1, 0, 0, 0, "1"));
        row3.addItem(new ThemeItem("ገ", 1, 0, 0, 0, "1"));
        row3.addItem(new ThemeItem("ጠ", 1, 0, 0, 0, "1"));
        row3.addItem(new ThemeItem("ጨ", 1, 0, 0, 0, "1"));

        // Row 4: ጰ ጸ ፀ ፈ ፐ ፠ ፩ ፳ (backspace as last key)
        ItemGroup row4 = new ItemGroup();
        row4.addItem(new ThemeItem("ጰ", 1, 0, 0, 0, "1"));
        row4.addItem(new ThemeItem("ጸ", 1, 0, 0, 0, "1"));
        row4.addItem(new ThemeItem("ፀ", 1, 0, 0, 0, "1"));
        row4.addItem(new ThemeItem("ፈ", 1, 0, 0, 0, "1"));
        row4.addItem(new ThemeItem("ፐ", 1, 0, 0, 0, "1"));
        row4.addItem(new ThemeItem("፠", 1, 0, 0, 0, "1"));
        row4.addItem(new ThemeItem("፩", 1, 0, 0, 0, "1"));
        row4.addItem(new ThemeItem("፳", 1, 0, 0, 0, "1"));
        // Backspace uses the icon constructor with a second argument of 2.0f. With the eight keys
        // before it at 1, the row's second arguments total 10, the same as each ten-key row above.
        ThemeItem backspaceKey = new ThemeItem(R.mipmap.ic_backspace_white_24dp, 2.0f, 1, "backspace");
        backspaceKey.mode = 12;
        row4.addItem(backspaceKey);

        // Row 5: function row — mode-specific
        ItemGroup row5 = new ItemGroup();
        // capsFlag is checked first, so when both flags are set the row with @ and .com is built
        // and the search key is not.
        if (TechAmharicKeyboardService.capsFlag) {
            // In this branch the second arguments sum to 8 (1.25 + 1 + 1 + 1.5 + 1 + 1.25 + 1),
            // against 6.5 (1 + 0.5 + 3.5 + 0.5 + 1) in the other two branches.
            row5.addItem(new ThemeItem("?123", 1.25f, 7, 11, 0, "?123"));
            row5.addItem(new ThemeItem("@", 1, 0, 11, 0, "@"));
            row5.addItem(new ThemeItem(",", 1, 0, 11, 0, ","));
            // In all three branches the space key shows the label አማርኛ while its last argument is
            // "English".
            ThemeItem spaceKey = new ThemeItem("አማርኛ", 1.5f, 2, 11, 0, "English");
            spaceKey.mode = 9;
            row5.addItem(spaceKey);
            row5.addItem(new ThemeItem(".", 1, 0, 11, 0, "."));
            row5.addItem(new ThemeItem(".com", 1.25f, 11, 11, 0, ".com"));
            ThemeItem imeKey = new ThemeItem(R.mipmap.ic_subdirectory_arrow_left_white_24dp, 1, 3, "Enter");
            imeKey.mode = 8;
            row5.addItem(imeKey);
        } else if (TechAmharicKeyboardService.enterActionFlag) {
            // This branch matches the default one except for two things: the comma and period swap
            // sides, and the action key uses the search icon with "search" instead of the Enter
            // arrow.
            row5.addItem(new ThemeItem("?123", 1, 7, 11, 0, "?123"));
            row5.addItem(new ThemeItem(",", 0.5f, 0, 11, 0, ","));
            ThemeItem spaceKey = new ThemeItem("አማርኛ", 3.5f, 2, 11, 0, "English");
            spaceKey.mode = 9;
            row5.addItem(spaceKey);
            row5.addItem(new ThemeItem(".", 0.5f, 0, 11, 0, "."));
            ThemeItem imeKey = new ThemeItem(R.drawable.sym_keyboard_search, 1, 3, "search");
            imeKey.mode = 8;
            row5.addItem(imeKey);
        } else {
            // Default branch, taken when neither service flag is set.
            row5.addItem(new ThemeItem("?123", 1, 7, 11, 0, "?123"));
            row5.addItem(new ThemeItem(".", 0.5f, 0, 11, 0, "."));
            ThemeItem spaceKey = new ThemeItem("አማርኛ", 3.5f, 2, 11, 0, "English");
            spaceKey.mode = 9;
            row5.addItem(spaceKey);
            row5.addItem(new ThemeItem(",", 0.5f, 0, 11, 0, ","));
            ThemeItem imeKey = new ThemeItem(R.mipmap.ic_subdirectory_arrow_left_white_24dp, 1, 3, "Enter");
            imeKey.mode = 8;
            row5.addItem(imeKey);
        }

        // Rows are added top to bottom, and this list order is the order getRows returns.
        rows.add(row1);
        rows.add(row2);
        rows.add(row3);
        rows.add(row4);
        rows.add(row5);
    }

    /**
     * Each call replaces syllableMap with a fresh map, and every entry starts with its own base
     * label. Most consonant entries hold eight forms, but ዐ has seven, the punctuation entry nine
     * and each numeral or digit entry ten. Callers must therefore use the array length rather than
     * assume eight.
     */
    public final void buildSyllableMap() {
        // Syllable variants keyed by base character
        syllableMap = new HashMap();

        // ሀ row
        syllableMap.put("ሀ", new String[]{"ሀ", "ሁ", "ሂ", "ሃ", "ሄ", "ህ", "ሆ", "ሇ"});
        // ለ row
        syllableMap.put("ለ", new String[]{"ለ", "ሉ", "ሊ", "ላ", "ሌ", "ል", "ሎ", "ሏ"});
        // ሐ row
        syllableMap.put("ሐ", new String[]{"ሐ", "ሑ", "ሒ", "ሓ", "ሔ", "ሕ", "ሖ", "ሗ"});
        // መ row
        syllableMap.put("መ", new String[]{"መ", "ሙ", "ሚ", "ማ", "ሜ", "ም", "ሞ", "ሟ"});
        // ሠ row
        syllableMap.put("ሠ", new String[]{"ሠ", "ሡ", "ሢ", "ሣ", "ሤ", "ሥ", "ሦ", "ሧ"});
        // ረ row
        syllableMap.put("ረ", new String[]{"ረ", "ሩ", "ሪ", "ራ", "ሬ", "ር", "ሮ", "ሯ"});
        // ሰ row
        syllableMap.put("ሰ", new String[]{"ሰ", "ሱ", "ሲ", "ሳ", "ሴ", "ስ", "ሶ", "ሷ"});
        // ሸ row
        syllableMap.put("ሸ", new String[]{"ሸ", "ሹ", "ሺ", "ሻ", "ሼ", "ሽ", "ሾ", "ሿ"});
        // ቀ row
        syllableMap.put("ቀ", new String[]{"ቀ", "ቁ", "ቂ", "ቃ", "ቄ", "ቅ", "ቆ", "ቋ"});
        // ቐ row
        syllableMap.put("ቐ", new String[]{"ቐ", "ቑ", "ቒ", "ቓ", "ቔ", "ቕ", "ቖ", "ቘ"});
        // በ row
        syllableMap.put("በ", new String[]{"በ", "ቡ", "ቢ", "ባ", "ቤ", "ብ", "ቦ", "ቧ"});
        // ቨ row
        syllableMap.put("ቨ", new String[]{"ቨ", "ቩ", "ቪ", "ቫ", "ቬ", "ቭ", "ቮ", "ቯ"});
        // ተ row
        syllableMap.put("ተ", new String[]{"ተ", "ቱ", "ቲ", "ታ", "ቴ", "ት", "ቶ", "ቷ"});
        // ቸ row
        syllableMap.put("ቸ", new String[]{"ቸ", "ቹ", "ቺ", "ቻ", "ቼ", "ች", "ቾ", "ቿ"});
        // ኀ row
        syllableMap.put("ኀ", new String[]{"ኀ", "ኁ", "ኂ", "ኃ", "ኄ", "ኅ", "ኆ", "ኇ"});
        // ነ row
        syllableMap.put("ነ", new String[]{"ነ", "ኑ", "ኒ", "ና", "ኔ", "ን", "ኖ", "ኗ"});
        // ኘ row
        syllableMap.put("ኘ", new String[]{"ኘ", "ኙ", "ኚ", "ኛ", "ኜ", "ኝ", "ኞ", "ኟ"});
        // አ row
        syllableMap.put("አ", new String[]{"አ", "ኡ", "ኢ", "ኣ", "ኤ", "እ", "ኦ", "ኧ"});
        // ከ row
        syllableMap.put("ከ", new String[]{"ከ", "ኩ", "ኪ", "ካ", "ኬ", "ክ", "ኮ", "ኳ"});
        // ኸ row
        syllableMap.put("ኸ", new String[]{"ኸ", "ኹ", "ኺ", "ኻ", "ኼ", "ኽ", "ኾ", "ዀ"});
        // ወ row
        syllableMap.put("ወ", new String[]{"ወ", "ዉ", "ዊ", "ዋ", "ዌ", "ው", "ዎ", "ዏ"});
        // ዐ row
        syllableMap.put("ዐ", new String[]{"ዐ", "ዑ", "ዒ", "ዓ", "ዔ", "ዕ", "ዖ"});
        // ዘ row
        syllableMap.put("ዘ", new String[]{"ዘ", "ዙ", "ዚ", "ዛ", "ዜ", "ዝ", "ዞ", "ዟ"});
        // ዠ row
        syllableMap.put("ዠ", new String[]{"ዠ", "ዡ", "ዢ", "ዣ", "ዤ", "ዥ", "ዦ", "ዧ"});
        // የ row
        syllableMap.put("የ", new String[]{"የ", "ዩ", "ዪ", "ያ", "ዬ", "ይ", "ዮ", "ዯ"});
        // ደ row
        syllableMap.put("ደ", new String[]{"ደ", "ዱ", "ዲ", "ዳ", "ዴ", "ድ", "ዶ", "ዷ"});
        // ጀ row
        syllableMap.put("ጀ", new String[]{"ጀ", "ጁ", "ጂ", "ጃ", "ጄ", "ጅ", "ጆ", "ጇ"});
        // ገ row
        syllableMap.put("ገ", new String[]{"ገ", "ጉ", "ጊ", "ጋ", "ጌ", "ግ", "ጎ", "ጓ"});
        // ጠ row
        syllableMap.put("ጠ", new String[]{"ጠ", "ጡ", "ጢ", "ጣ", "ጤ", "ጥ", "ጦ", "ጧ"});
        // ጨ row
        syllableMap.put("ጨ", new String[]{"ጨ", "ጩ", "ጪ", "ጫ", "ጬ", "ጭ", "ጮ", "ጯ"});
        // ጰ row
        syllableMap.put("ጰ", new String[]{"ጰ", "ጱ", "ጲ", "ጳ", "ጴ", "ጵ", "ጶ", "ጷ"});
        // ጸ row
        syllableMap.put("ጸ", new String[]{"ጸ", "ጹ", "ጺ", "ጻ", "ጼ", "ጽ", "ጾ", "ጿ"});
        // ፀ row
        syllableMap.put("ፀ", new String[]{"ፀ", "ፁ", "ፂ", "ፃ", "ፄ", "ፅ", "ፆ", "ፇ"});
        // ፈ row
        syllableMap.put("ፈ", new String[]{"ፈ", "ፉ", "ፊ", "ፋ", "ፌ", "ፍ", "ፎ", "ፏ"});
        // ፐ row
        syllableMap.put("ፐ", new String[]{"ፐ", "ፑ", "ፒ", "ፓ", "ፔ", "ፕ", "ፖ", "ፗ"});

        // Ethiopic punctuation
        syllableMap.put("፠", new String[]{"፠", "፡", "።", "፣", "፤", "፥", "፦", "፧", "፨"});
        // Ethiopic numerals
        syllableMap.put("፩", new String[]{"፩", "፪", "፫", "፬", "፭", "፮", "፯", "፰", "፱", "፲"});
        // Like the ፩ entry, this one has ten elements, and its first element is the key's own
        // label.
        syllableMap.put("፳", new String[]{"፳", "፴", "፵", "፶", "፷", "፸", "፹", "፺", "፻", "፼"});

        // Digits
        syllableMap.put("0", new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9"});
    }
}
