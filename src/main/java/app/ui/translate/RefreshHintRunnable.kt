/*
 * Restores the translate screen's default hint and translate-button labels from string resources.
 * It reaches those views through the fragment of the MainRefreshReceiver that posted it.
 */
package app.ui.translate

import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.R

    class RefreshHintRunnable(private val mainRefreshReceiver: MainRefreshReceiver) : Runnable {
        override fun run() {
            mainRefreshReceiver.fragment.binding.hintText.setText(
                mainRefreshReceiver.fragment.getResources()
                    .getString(R.string.hintTestTranslate)
            )
            mainRefreshReceiver.fragment.binding.translateButton.setText(
                mainRefreshReceiver.fragment.getResources().getString(R.string.typeHere)
            )
        }
    }
