package app.binding;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerBinding {
   public final DrawerContentBinding content;

   public final DrawerLayout drawer;

   public final TabClickListener navigation;

   public final DrawerLayout nestedDrawer;

   /**
    * Argument order differs from field order: drawer first, nestedDrawer last. Both drawers share
    * a type, so swapping them still compiles.
    */
   public DrawerBinding(DrawerLayout drawer, DrawerContentBinding content, TabClickListener navigation, DrawerLayout nestedDrawer) {
      super();
      this.drawer = drawer;
      this.content = content;
      this.navigation = navigation;
      this.nestedDrawer = nestedDrawer;
   }
}
