package app.ui.translate

import android.view.View
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerR

// Reads the output aloud (ClickListenerR's TranslateFragment branch).
class TargetSpeakClick(fragment: TranslateFragment) : View.OnClickListener by ClickListenerR(fragment, 10)
