package app.ui.translate

import android.view.View
import com.app.tech.master.amharic.typing.keyboard.ethiopian.keyboard.amharic.ClickListenerQ

// Reads the input aloud (ClickListenerQ's TranslateFragment branch).
class SourceSpeakClick(fragment: TranslateFragment) : View.OnClickListener by ClickListenerQ(8, fragment)
