// Stand-in for the consent SDK's internal components (User Messaging Platform, not served): the state is
// consentinfo's ConsentInformation; with no consent server no form is ever loaded, so the form cache stays empty.
package consent

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import consentinfo.ConsentComponent
import consentinfo.ConsentInformation
import java.util.concurrent.atomic.AtomicReference
import listeners.ConsentErrorListener

class ConsentComponents private constructor(private val context: Context) {
    fun consentState() = ConsentState(
        ConsentComponent.from(context).getConsentInformation(),
        ConsentStore(context.getSharedPreferences("consent_store", 0))
    )

    fun formLoader() = loader

    companion object {
        private val loader = FormLoader()

        @JvmStatic
        fun from(context: Context) = ConsentComponents(context.applicationContext ?: context)
    }
}

class ConsentState(private val information: ConsentInformation, val store: ConsentStore) {
    val lock: Any get() = information.lock
    val infoUpdated: Boolean get() = information.updateRequested
}

class ConsentStore(val preferences: SharedPreferences)

class FormLoader {
    val cachedForm = AtomicReference<Any?>()
    val builderProvider = BuilderProvider()

    class BuilderProvider {
        fun provide(): Any = FormBuilder()
    }
}

class LoadedForm

class FormBuilder {
    private var form: LoadedForm? = null

    fun withForm(form: LoadedForm): FormBuilder {
        this.form = form
        return this
    }

    fun build() = BuiltForm(PresenterProvider())

    class BuiltForm(val presenterProvider: Any)
}

class PresenterProvider {
    fun obtain(): Any = FormPresenter()
}

// No form can be shown here, so presenting reports an error and the flow goes on.
class FormPresenter {
    fun present(onLoaded: Any, onError: ConsentErrorListener) {
        onError.onError(FormError(1, "No form to show."))
    }
}

class FormError(val errorCode: Int, val message: String)

object ThreadGuard {
    @JvmStatic
    fun checkMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Method must be called on the main thread." }
    }
}
