/*
 * Ties the main drawer screen to two sub-bindings. inflate() creates the DrawerLayout, hands the
 * header view and the lLSettings panel to NavHeaderBinding.bind and SettingsBinding.bind, and
 * stores each result under two names. getRoot() returns the drawer for the caller to attach.
 */
package app.binding;

import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class MainDrawerBinding {
    public final DrawerLayout drawer;
    public final NavHeaderBinding headerView;
    public final SettingsBinding lLSettings;
    public final DrawerLayout rootView;
    // The names MainActivity uses for headerView and lLSettings.
    public final NavHeaderBinding header;
    public final SettingsBinding settings;

    /**
     * inflate passes the same DrawerLayout for drawerLayout and drawerLayout2, so after inflate,
     * rootView and drawer are one object.
     */
    public MainDrawerBinding(DrawerLayout drawerLayout, NavHeaderBinding navHeaderBinding, SettingsBinding settingsBinding, DrawerLayout drawerLayout2) {
        this.rootView = drawerLayout;
        this.headerView = navHeaderBinding;
        this.lLSettings = settingsBinding;
        this.drawer = drawerLayout2;
        this.header = navHeaderBinding;
        this.settings = settingsBinding;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    /** Inflates activity_main: the drawer root with the header (and mainFrame) and the drawer panel lLSettings. */
    public static MainDrawerBinding inflate(LayoutInflater inflater) {
        DrawerLayout root = (DrawerLayout) inflater.inflate(R.layout.activity_main, null, false);
        // SettingsBinding.bind throws when a required child of lLSettings is missing, so inflation
        // fails here instead of returning a binding with a broken settings part.
        return new MainDrawerBinding(root, NavHeaderBinding.bind(root.findViewById(R.id.header)),
                SettingsBinding.bind(root.findViewById(R.id.lLSettings)), root);
    }
}
