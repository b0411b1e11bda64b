/*
 * Builds theme backgrounds as GradientDrawable objects and supplies the fixed list of ThemePreset
 * entries. Seven builders share one style rule: styles 1 to 3 fill with the preset's
 * secondaryColor, style 4 uses a fixed color, and any other style yields a drawable with shape
 * settings but no fill. Every call creates a new drawable, and the preset list is rebuilt with new
 * objects each time, so callers can change what they get without affecting later calls.
 */
package ui.theme;

import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class ThemeDrawables {
    // 553648127 is 0x20FFFFFF, a translucent white used for style 4.
    public static GradientDrawable createGradientBackground(ThemePreset theme, int style) {
        // Style picks the fill: 1, 2 and 3 use theme.secondaryColor, 4 the fixed color, and any
        // other number, such as 0 or 5, matches no case and leaves the drawable without a color.
        GradientDrawable drawable = new GradientDrawable();
        // setCornerRadius takes pixels, so the 10 is not scaled for screen density.
        drawable.setCornerRadius(10.0F);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        switch (style) {
            case 1:
            case 2:
            case 3:
                drawable.setColor(theme.secondaryColor);
                break;
            case 4:
                // No break is needed while case 4 is the last label; a case added below it would
                // receive a fall-through from style 4.
                drawable.setColor(553648127);
        }

        return drawable;
    }

    /**
     * Builds the same drawable as createGradientBackground for the same preset and style: same
     * radius, orientation and style-to-color mapping.
     */
    public static GradientDrawable createGradientBackgroundV2(ThemePreset theme, int style) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10.0F);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        switch (style) {
            case 1:
            case 2:
            case 3:
                drawable.setColor(theme.secondaryColor);
                break;
            case 4:
                drawable.setColor(553648127);
        }

        return drawable;
    }

    /**
     * Same output as createGradientBackground for every preset and style.
     */
    public static GradientDrawable createGradientBackgroundV3(ThemePreset theme, int style) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10.0F);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        switch (style) {
            case 1:
            case 2:
            case 3:
                drawable.setColor(theme.secondaryColor);
                break;
            case 4:
                drawable.setColor(553648127);
        }

        return drawable;
    }

    /**
     * Same output as createGradientBackground for every preset and style.
     */
    public static GradientDrawable createGradientBackgroundV4(ThemePreset theme, int style) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10.0F);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        switch (style) {
            case 1:
            case 2:
            case 3:
                drawable.setColor(theme.secondaryColor);
                break;
            case 4:
                drawable.setColor(553648127);
        }

        return drawable;
    }

    /**
     * Like createGradientBackground, except that when enabled is false no color is set for any
     * style, so the result keeps only its radius and orientation.
     */
    public static GradientDrawable createConditionalGradientBackground(ThemePreset theme, int style, boolean enabled) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10.0F);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        switch (style) {
            case 1:
            case 2:
            case 3:
                // The enabled check sits inside each case, so enabled only matters when style is 1
                // to 4.
                if (enabled) {
                    drawable.setColor(theme.secondaryColor);
                }
                break;
            case 4:
                if (enabled) {
                    drawable.setColor(553648127);
                }
        }

        return drawable;
    }

    /**
     * Same output as createGradientBackground for every preset and style.
     */
    public static GradientDrawable createGradientBackgroundV5(ThemePreset theme, int style) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10.0F);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        switch (style) {
            case 1:
            case 2:
            case 3:
                drawable.setColor(theme.secondaryColor);
                break;
            case 4:
                drawable.setColor(553648127);
        }

        return drawable;
    }

    /**
     * Square-cornered variant: orientation and color are applied only when enabled is true and
     * style is 1 to 4; otherwise the drawable carries just the zero radius.
     */
    public static GradientDrawable createFlatGradientBackground(ThemePreset theme, int style, boolean enabled) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(0.0F);
        switch (style) {
            case 1:
            case 2:
            case 3:
                if (enabled) {
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColor(theme.secondaryColor);
                }
                break;
            case 4:
                if (enabled) {
                    drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                    drawable.setColor(553648127);
                }
        }

        return drawable;
    }

    /**
     * Rounded drawable that takes no preset; it gets a fixed color when enabled is true and no
     * fill otherwise.
     */
    public static GradientDrawable createTranslucentBackground(boolean enabled) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(10.0F);
        drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        if (enabled) {
            drawable.setColor(1342177280);
        }

        return drawable;
    }

    /**
     * Returns 51 presets in a fixed order, built with three constructor shapes: four ints, two
     * ints, or two ints plus a drawable resource. List position is the only index a preset has
     * here, so inserting or removing an entry shifts every later position.
     */
    public static ArrayList createThemePresets() {
        ArrayList presets = new ArrayList();
        // Each of these fifteen entries passes -1 as its last argument, while the first three ints
        // differ from preset to preset.
        presets.add(new ThemePreset(-13020819, -11902855, -4405761, -1));
        presets.add(new ThemePreset(-3856602, -3656396, -886151, -1));
        presets.add(new ThemePreset(-14273992, -12563888, -9524056, -1));
        presets.add(new ThemePreset(-16750245, -15305111, -16777216, -1));
        presets.add(new ThemePreset(-15309375, -12161548, -15954433, -1));
        presets.add(new ThemePreset(-12214711, -12742081, -14192348, -1));
        presets.add(new ThemePreset(-15711373, -15447175, -10302489, -1));
        presets.add(new ThemePreset(-12113546, -10863740, -6390856, -1));
        presets.add(new ThemePreset(-6150555, -5622416, -4036202, -1));
        presets.add(new ThemePreset(-3706330, -3048659, -5287168, -1));
        presets.add(new ThemePreset(-13553873, -11842997, -5789781, -1));
        presets.add(new ThemePreset(-14141928, -13484258, -10458056, -1));
        presets.add(new ThemePreset(-16772557, -16700320, -16488760, -1));
        presets.add(new ThemePreset(-8384721, -4905398, -45715, -1));
        presets.add(new ThemePreset(-11140179, -8165433, -9619782, -1));
        // Eight presets pass only two ints.
        presets.add(new ThemePreset(-505088, -1154061));
        presets.add(new ThemePreset(-9660915, -12794));
        presets.add(new ThemePreset(-6160361, -15005177));
        presets.add(new ThemePreset(-826524, -879891));
        presets.add(new ThemePreset(-8600320, -16722494));
        presets.add(new ThemePreset(-484567, -61573));
        presets.add(new ThemePreset(-16722689, -10993409));
        presets.add(new ThemePreset(-948229, -12346117));
        // These ten entries and the fifteen that follow them repeat one value for both leading
        // arguments and differ only in the drawable resource.
        presets.add(new ThemePreset(1308622847, 1308622847, R.drawable.g_thm_bg_4));
        presets.add(new ThemePreset(1308622847, 1308622847, R.drawable.g_thm_bg_11));
        presets.add(new ThemePreset(1308622847, 1308622847, R.drawable.g_thm_bg_3));
        presets.add(new ThemePreset(1308622847, 1308622847, R.drawable.g_thm_bg_5));
        presets.add(new ThemePreset(1308622847, 1308622847, R.drawable.g_thm_bg_7));
        presets.add(new ThemePreset(1308622847, 1308622847, R.drawable.g_thm_bg_8));
        presets.add(new ThemePreset(1308622847, 1308622847, R.drawable.g_thm_bg_10));
        presets.add(new ThemePreset(1308622847, 1308622847, R.drawable.g_thm_bg_6));
        presets.add(new ThemePreset(1308622847, 1308622847, R.drawable.g_thm_bg_1));
        presets.add(new ThemePreset(1308622847, 1308622847, R.drawable.g_thm_bg_2));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_1));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_2));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_3));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_4));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_5));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_6));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_7));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_8));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_9));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_10));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_11));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_12));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_13));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_14));
        presets.add(new ThemePreset(553648127, 553648127, R.drawable.img_15));
        // The last three presets return to the four-int form, with the final argument no longer
        // always -1.
        presets.add(new ThemePreset(-1118482, -1, 536870912, -16777216));
        presets.add(new ThemePreset(-16777216, -13421773, 889192448, -1));
        presets.add(new ThemePreset(-15066598, 1075475432, 939524095, -1));
        return presets;
    }

    // The success screen's names for the preset list and its preview drawable.
    @SuppressWarnings("unchecked")
    public static ArrayList<ThemePreset> getThemeList() {
        // Each call builds a fresh list, so the result can be modified without changing later
        // calls; the raw list is returned as a typed one, which is the conversion the unchecked
        // suppression covers.
        return createThemePresets();
    }

    public static GradientDrawable getThemeDrawable(ThemePreset theme, int type) {
        // Delegates directly, so type has the meaning used by createGradientPairBackground.
        return createGradientPairBackground(theme, type);
    }

    // Type 1 fills with a solid color, type 2 with a two-color gradient.
    public static GradientDrawable createGradientPairBackground(ThemePreset theme, int type) {
        // Any type other than 1 or 2 returns a square drawable with no fill; type 2 reads
        // gradientStartColor and gradientEndColor, ignores primaryColor, and sets no orientation
        // here.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(0.0F);
        switch (type) {
            case 1:
                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                drawable.setColor(theme.primaryColor);
                break;
            case 2:
                drawable.setColors(new int[]{theme.gradientStartColor, theme.gradientEndColor});
        }

        return drawable;
    }
}
