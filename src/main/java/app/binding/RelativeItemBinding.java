/*
 * Inflates one item layout under a parent without attaching it, then finds a title TextView, a
 * LinearLayout container and two ImageViews among the root's descendants. It stops at the first id
 * that is missing and throws a NullPointerException naming it. When all four are found, they are
 * stored together with the root, which must be a RelativeLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class RelativeItemBinding {
   public final LinearLayout container;

   public final ImageView leftIcon;

   public final ImageView rightIcon;

   public final RelativeLayout root;

   public final TextView title;

   public RelativeItemBinding(RelativeLayout root, TextView title, LinearLayout container, ImageView leftIcon, ImageView rightIcon) {
      super();
      this.root = root;
      this.title = title;
      this.container = container;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
   }

   public static RelativeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View root = inflater.inflate(R.layout.theme_layout, parent, false);
      // id is set before each lookup, so when a lookup fails the exception names that id. Lookups
      // run title, container, left icon, then right icon, and only the first missing one of these
      // is ever reported.
      int id = R.id.new1;
      TextView title = (TextView)ViewBindings.findChildViewById(root, R.id.new1);
      if(title != null) {
         id = R.id.selectedshadow;
         LinearLayout container = (LinearLayout)ViewBindings.findChildViewById(root, R.id.selectedshadow);
         if(container != null) {
            id = R.id.theme_img_preview;
            ImageView leftIcon = (ImageView)ViewBindings.findChildViewById(root, R.id.theme_img_preview);
            if(leftIcon != null) {
               id = R.id.tick;
               ImageView rightIcon = (ImageView)ViewBindings.findChildViewById(root, R.id.tick);
               if(rightIcon != null) {
                  // The root cast runs only after all four children are found, and throws
                  // ClassCastException if the layout's root is not a RelativeLayout.
                  return new RelativeItemBinding((RelativeLayout)root, title, container, leftIcon, rightIcon);
               }
            }
         }
      }

      // Reached only when a lookup returned null. getResourceName gives the full
      // package:type/entry form of that id for the message.
      String missingId = root.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
