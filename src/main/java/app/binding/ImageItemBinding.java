/*
 * Inflates one item layout under a parent without attaching it, and finds the ImageView with id
 * images among the root's descendants. It returns both views in a binding, or throws a
 * NullPointerException naming the id when that view is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class ImageItemBinding {
   public final ImageView image;

   public final ConstraintLayout root;

   public ImageItemBinding(ConstraintLayout root, ImageView image) {
      super();
      this.root = root;
      this.image = image;
   }

   public static ImageItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // Passing the parent with attachToRoot false lets the root's layout_ attributes resolve
      // against that parent while leaving attachment to the caller.
      View root = inflater.inflate(R.layout.simplekeyslayout, parent, false);
      ImageView image = (ImageView)ViewBindings.findChildViewById(root, R.id.images);
      if(image == null) {
         String missingId = root.getResources().getResourceName(R.id.images);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout; this is
      // checked only after the image is found.
      return new ImageItemBinding((ConstraintLayout)root, image);
   }
}
