/*
 * Supplies the English key grid in five rows: digits, two letter rows, a letter row with shift and
 * backspace, and a function row. The constructor fixes the case through the final uppercase field
 * and builds the rows at once. getRows rebuilds only if rows has since been emptied or nulled, and
 * buildRows always replaces the list with a new one. As with the Amharic grid, row 5 depends on
 * the service's capsFlag and enterActionFlag at build time. There are no variants: getSyllables
 * always returns an empty array.
 */
package app.keyboard.layouts;

import keyboard.KeyboardLayout;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.keyboardCode.service.TechAmharicKeyboardService;

import java.util.ArrayList;
import java.util.List;

import ui.theme.ItemGroup;
import ui.theme.ThemeItem;

/**
 * Latin (English) keyboard layout.
 *
 * Row 1: 1 2 3 4 5 6 7 8 9 0
 * Row 2: q w e r t y u i o p
 * Row 3: a s d f g h j k l
 * Row 4: shift z x c v b n m backspace
 * Row 5: function keys (mode-dependent)
 */
public final class LatinLayout extends KeyboardLayout {

    /**
     * The current rows. getRows rebuilds them when this is null or empty.
     */
    public ArrayList rows;
    /**
     * Fixed per instance, so switching case needs a new LatinLayout. It decides both the letter
     * labels and whether shift starts selected.
     */
    public final boolean uppercase;

    public LatinLayout(boolean uppercase) {
        super(0);
        this.uppercase = uppercase;
        // Rows are built eagerly here, so capsFlag and enterActionFlag are read at construction
        // time.
        buildRows();
    }

    @Override
    public final boolean isAmharic() { return false; }

    /**
     * Returns a zero-length array rather than null, so callers can iterate over the result without
     * a null check.
     */
    @Override
    public final String[] getSyllables(String base) { return new String[0]; }

    @Override
    public final List<ItemGroup> getRows() {
        // The constructor has already filled rows, so this rebuild only runs after the list has
        // been cleared or nulled from outside.
        if (rows == null || rows.isEmpty()) buildRows();
        return rows;
    }

    public final void buildRows() {
        // A new list is created on each call, so repeated calls never grow the result past five
        // rows.
        rows = new ArrayList();

        // Row 1: numbers
        ItemGroup row1 = new ItemGroup();
        // Digit keys pass 0 as the fifth argument, whereas letter keys pass their character code.
        row1.addItem(new ThemeItem("1", 1, 0, 0, 0, "1"));
        row1.addItem(new ThemeItem("2", 1, 0, 0, 0, "2"));
        row1.addItem(new ThemeItem("3", 1, 0, 0, 0, "3"));
        row1.addItem(new ThemeItem("4", 1, 0, 0, 0, "4"));
        row1.addItem(new ThemeItem("5", 1, 0, 0, 0, "5"));
        row1.addItem(new ThemeItem("6", 1, 0, 0, 0, "6"));
        row1.addItem(new ThemeItem("7", 1, 0, 0, 0, "7"));
        row1.addItem(new ThemeItem("8", 1, 0, 0, 0, "8"));
        row1.addItem(new ThemeItem("9", 1, 0, 0, 0, "9"));
        row1.addItem(new ThemeItem("0", 1, 0, 0, 0, "0"));

        // Row 2: q w e r t y u i o p
        ItemGroup row2 = new ItemGroup();
        // When uppercase is true the labels are lower-case, and when false they are capitals. The
        // last argument is the lower-case letter in both cases, and the fifth is its ASCII code,
        // e.g. 113 for q.
        row2.addItem(new ThemeItem(uppercase ? "q" : "Q", 1, 0, 0, 113, uppercase ? "q" : "q"));
        row2.addItem(new ThemeItem(uppercase ? "w" : "W", 1, 0, 0, 119, uppercase ? "w" : "w"));
        row2.addItem(new ThemeItem(uppercase ? "e" : "E", 1, 0, 0, 101, uppercase ? "e" : "e"));
        row2.addItem(new ThemeItem(uppercase ? "r" : "R", 1, 0, 0, 114, uppercase ? "r" : "r"));
        row2.addItem(new ThemeItem(uppercase ? "t" : "T", 1, 0, 0, 116, uppercase ? "t" : "t"));
        row2.addItem(new ThemeItem(uppercase ? "y" : "Y", 1, 0, 0, 121, uppercase ? "y" : "y"));
        row2.addItem(new ThemeItem(uppercase ? "u" : "U", 1, 0, 0, 117, uppercase ? "u" : "u"));
        row2.addItem(new ThemeItem(uppercase ? "i" : "I", 1, 0, 0, 105, uppercase ? "i" : "i"));
        row2.addItem(new ThemeItem(uppercase ? "o" : "O", 1, 0, 0, 111, uppercase ? "o" : "o"));
        row2.addItem(new ThemeItem(uppercase ? "p" : "P", 1, 0, 0, 112, uppercase ? "p" : "p"));

        // Row 3: a s d f g h j k l
        ItemGroup row3 = new ItemGroup();
        row3.addItem(new ThemeItem(uppercase ? "a" : "A", 1, 0, 555, 97, uppercase ? "a" : "a"));
        row3.addItem(new ThemeItem(uppercase ? "s" : "S", 1, 0, 0, 115, uppercase ? "s" : "s"));
        row3.addItem(new ThemeItem(uppercase ? "d" : "D", 1, 0, 0, 100, uppercase ? "d" : "d"));
        row3.addItem(new ThemeItem(uppercase ? "f" : "F", 1, 0, 0, 102, uppercase ? "f" : "f"));
        row3.addItem(new ThemeItem(uppercase ? "g" : "G", 1, 0, 0, 103, uppercase ? "g" : "g"));
        row3.addItem(new ThemeItem(uppercase ? "h" : "H", 1, 0, 0, 104, uppercase ? "h" : "h"));
        row3.addItem(new ThemeItem(uppercase ? "j" : "J", 1, 0, 0, 106, uppercase ? "j" : "j"));
        row3.addItem(new ThemeItem(uppercase ? "k" : "K", 1, 0, 0, 107, uppercase ? "k" : "k"));
        row3.addItem(new ThemeItem(uppercase ? "l" : "L", 1, 0, 666, 108, uppercase ? "l" : "l"));

        // Row 4: shift z x c v b n m backspace
        ItemGroup row4 = new ItemGroup();
        // Shift and backspace each pass 1.5f, so with seven letter keys at 1 this row's second
        // arguments total 10, like the digit and q–p rows. The a–l row totals 9.
        ThemeItem shiftKey = new ThemeItem(R.drawable.ic_keyboard_capslock_white_24dp, 1.5f, 5, "shift");
        shiftKey.mode = 8;
        // Shift is marked selected when uppercase is false, which is also the case that shows
        // capital labels.
        if (uppercase == false) { shiftKey.selected = true; }
        row4.addItem(shiftKey);
        row4.addItem(new ThemeItem(uppercase ? "z" : "Z", 1, 0, 0, 122, uppercase ? "z" : "z"));
        row4.addItem(new ThemeItem(uppercase ? "x" : "X", 1, 0, 0, 120, uppercase ? "x" : "x"));
        row4.addItem(new ThemeItem(uppercase ? "c" : "C", 1, 0, 0, 99, uppercase ? "c" : "c"));
        row4.addItem(new ThemeItem(uppercase ? "v" : "V", 1, 0, 0, 118, uppercase ? "v" : "v"));
        row4.addItem(new ThemeItem(uppercase ? "b" : "B", 1, 0, 0, 98, uppercase ? "b" : "b"));
        row4.addItem(new ThemeItem(uppercase ? "n" : "N", 1, 0, 0, 110, uppercase ? "n" : "n"));
        row4.addItem(new ThemeItem(uppercase ? "m" : "M", 1, 0, 0, 109, uppercase ? "m" : "m"));
        ThemeItem backspaceKey = new ThemeItem(R.mipmap.ic_backspace_white_24dp, 1.5f, 1, "backspace");
        backspaceKey.mode = 12;
        row4.addItem(backspaceKey);

        // Row 5: function row — mode-specific
        ItemGroup row5 = new ItemGroup();
        // capsFlag takes priority over enterActionFlag.
        if (TechAmharicKeyboardService.capsFlag) {
            // Second arguments in this branch total 7.5, against 6.9 (1.2 + 0.6 + 3.5 + 0.6 + 1)
            // in the other two branches.
            row5.addItem(new ThemeItem("?123", 1, 7, 11, 0, "?123"));
            row5.addItem(new ThemeItem("@", 1, 0, 11, 0, "@"));
            row5.addItem(new ThemeItem(",", 1, 0, 11, 0, ","));
            ThemeItem spaceKey = new ThemeItem("English", 1.5f, 2, 11, 0, "English");
            spaceKey.mode = 9;
            row5.addItem(spaceKey);
            row5.addItem(new ThemeItem(".", 1, 0, 11, 0, "."));
            row5.addItem(new ThemeItem(".com", 1, 11, 11, 0, ".com"));
            ThemeItem imeKey = new ThemeItem(R.mipmap.ic_subdirectory_arrow_left_white_24dp, 1, 3, "enter");
            imeKey.mode = 8;
            row5.addItem(imeKey);
        } else if (TechAmharicKeyboardService.enterActionFlag) {
            // This key reads "123" but passes "?123" as its last argument, the value the caps
            // branch uses for both label and argument.
            row5.addItem(new ThemeItem("123", 1.2f, 7, 11, 0, "?123"));
            row5.addItem(new ThemeItem(",", 0.6f, 0, 11, 0, ","));
            ThemeItem spaceKey = new ThemeItem("English", 3.5f, 2, 11, 0, "English");
            spaceKey.mode = 9;
            row5.addItem(spaceKey);
            row5.addItem(new ThemeItem(".", 0.6f, 0, 11, 0, "."));
            // Only the action key differs from the default branch: the search icon and "search"
            // replace the Enter arrow.
            ThemeItem imeKey = new ThemeItem(R.drawable.sym_keyboard_search, 1, 3, "search");
            imeKey.mode = 8;
            row5.addItem(imeKey);
        } else {
            row5.addItem(new ThemeItem("123", 1.2f, 7, 11, 0, "?123"));
            row5.addItem(new ThemeItem(",", 0.6f, 0, 11, 0, ","));
            ThemeItem spaceKey = new ThemeItem("English", 3.5f, 2, 11, 0, "English");
            spaceKey.mode = 9;
            row5.addItem(spaceKey);
            row5.addItem(new ThemeItem(".", 0.6f, 0, 11, 0, "."));
            ThemeItem imeKey = new ThemeItem(R.mipmap.ic_subdirectory_arrow_left_white_24dp, 1, 3, "Enter");
            imeKey.mode = 8;
            row5.addItem(imeKey);
        }

        // List order follows the row headings, with digits first and the function row last.
        rows.add(row1);
        rows.add(row2);
        rows.add(row3);
        rows.add(row4);
        rows.add(row5);
    }
}
