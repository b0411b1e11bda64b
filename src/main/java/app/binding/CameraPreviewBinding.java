package app.binding;

import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class CameraPreviewBinding {
   public final AppCompatImageView captureImage;

   public final PreviewView preview;

   public final RadioButton radioButton;

   public final AppCompatImageView switchImage;

   /**
    * Both images are AppCompatImageViews, so swapping the switchImage and captureImage arguments
    * compiles silently.
    */
   public CameraPreviewBinding(ConstraintLayout layout, AppCompatImageView switchImage, AppCompatImageView captureImage, PreviewView preview, RadioButton radioButton) {
      super();
      this.switchImage = switchImage;
      this.captureImage = captureImage;
      this.preview = preview;
      this.radioButton = radioButton;
   }
}
