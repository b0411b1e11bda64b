/*
 * Inflates the activity_camera layout, finds four child views by id and passes them to the
 * constructor, which stores each view under two field names. The two sets of names point at the
 * same objects, so callers can use either one. getRoot returns the inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R;

public final class CameraPreviewBinding {
   public final AppCompatImageView captureImage;

   public final PreviewView preview;

   public final RadioButton radioButton;

   public final AppCompatImageView switchImage;

   // The names CameraActivity uses
   public final ConstraintLayout root;
   /**
    * These four fields share their objects with preview, captureImage, radioButton and
    * switchImage. Nothing is copied, so a change made through either name shows through the other.
    */
   public final PreviewView stuffView;
   public final AppCompatImageView capture;
   public final RadioButton flash;
   public final AppCompatImageView editSelect;

   public CameraPreviewBinding(ConstraintLayout layout, AppCompatImageView switchImage, AppCompatImageView captureImage, PreviewView preview, RadioButton radioButton) {
      super();
      this.switchImage = switchImage;
      this.captureImage = captureImage;
      this.preview = preview;
      this.radioButton = radioButton;
      this.root = layout;
      this.stuffView = preview;
      this.capture = captureImage;
      this.flash = radioButton;
      this.editSelect = switchImage;
   }

   public ConstraintLayout getRoot() {
      return root;
   }

   public static CameraPreviewBinding inflate(LayoutInflater inflater) {
      ConstraintLayout layout = (ConstraintLayout) inflater.inflate(R.layout.activity_camera, null, false);
      // The arguments follow the constructor's parameter order, not the order of the ids:
      // editSelect goes to switchImage and stuffView goes to preview. findViewById results are
      // never checked, so a missing id leaves that field null instead of throwing.
      return new CameraPreviewBinding(layout, layout.findViewById(R.id.editSelect), layout.findViewById(R.id.capture),
            layout.findViewById(R.id.stuffView), layout.findViewById(R.id.flash));
   }
}
