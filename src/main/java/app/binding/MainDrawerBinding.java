package app.binding;

import androidx.drawerlayout.widget.DrawerLayout;

public final class MainDrawerBinding {
    public final DrawerLayout drawer;
    public final NavHeaderBinding headerView;
    public final SettingsBinding lLSettings;
    public final DrawerLayout rootView;

    /**
     * The first DrawerLayout becomes rootView and the last becomes drawer. Both have the same
     * type, so the compiler cannot catch a swap.
     */
    public MainDrawerBinding(DrawerLayout drawerLayout, NavHeaderBinding navHeaderBinding, SettingsBinding settingsBinding, DrawerLayout drawerLayout2) {
        this.rootView = drawerLayout;
        this.headerView = navHeaderBinding;
        this.lLSettings = settingsBinding;
        this.drawer = drawerLayout2;
    }
}
