/*
 * Holds one of three kinds of preset, chosen by the constructor. Colour presets use four colours;
 * gradient presets use a start and an end colour; image presets use two colours and a drawable
 * resource. Fields a constructor does not set keep Java's default of 0.
 */
package ui.theme;

/**
 * A preset keyboard theme: colour themes give background, key, accent and text colours, gradient
 * themes two gradient colours, image themes key colours and a background drawable.
 */
public final class ThemePreset {
    public int primaryColor;
    public int secondaryColor;
    public int accentColor;
    /**
     * Starts at -1 and is replaced only by the four-colour constructor.
     */
    public int textColor = -1;
    public int gradientStartColor;
    public int gradientEndColor;
    public int drawableRes;

    public ThemePreset(int primaryColor, int secondaryColor, int accentColor, int textColor) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.accentColor = accentColor;
        this.textColor = textColor;
    }

    public ThemePreset(int gradientStartColor, int gradientEndColor) {
        this.gradientStartColor = gradientStartColor;
        this.gradientEndColor = gradientEndColor;
    }

    public ThemePreset(int primaryColor, int secondaryColor, int drawableRes) {
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.drawableRes = drawableRes;
    }
}
