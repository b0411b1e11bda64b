/*
 * Groups a DrawerLayout with the bindings for its content and navigation parts and a second
 * DrawerLayout reference. The constructor only stores the four values it is given.
 */
package app.binding;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerBinding {
   public final HomeContentBinding content;

   public final DrawerLayout drawer;

   public final SettingsBinding navigation;

   public final DrawerLayout nestedDrawer;

   public DrawerBinding(DrawerLayout drawer, HomeContentBinding content, SettingsBinding navigation, DrawerLayout nestedDrawer) {
      super();
      this.drawer = drawer;
      this.content = content;
      this.navigation = navigation;
      this.nestedDrawer = nestedDrawer;
   }
}
