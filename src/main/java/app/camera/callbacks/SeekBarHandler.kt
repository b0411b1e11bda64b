/*
 * Maps seek-bar progress onto the rotate button's alpha and a percent label in ImageCopper, and
 * stores the raw progress.
 */
package app.camera.callbacks

import android.widget.SeekBar
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.activity.galleryAndCamra.ImageCopper

class SeekBarHandler(val imageCopper: ImageCopper) : SeekBar.OnSeekBarChangeListener {
    override fun onStartTrackingTouch(seekBar: SeekBar) {

    }
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Progress 255 gives 100 % and alpha 1.0; progress 128 gives 50.2, shown as "50 %" because
        // toInt truncates.
        val alpha = progress.toFloat() / 255f * 100f
        imageCopper.binding!!.rotateButton.alpha = alpha / 100f
        val label = "${alpha.toInt()} %"
        imageCopper.binding!!.ratioLabel.text = label
        imageCopper.alphaProgress = progress
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {

    }
}
