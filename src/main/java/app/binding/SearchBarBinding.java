/*
 * Holds an icon and a text input. The ConstraintLayout passed to the constructor is accepted but
 * not stored, so the binding offers no way back to its root.
 */
package app.binding;

import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class SearchBarBinding {
   public final AppCompatImageView icon;

   public final EditText input;

   public SearchBarBinding(ConstraintLayout layout, AppCompatImageView icon, EditText input) {
      super();
      this.icon = icon;
      this.input = input;
   }
}
