// Stand-in for a library dialog callback type that app/callbacks implements.
package dialogs

class DialogManager { interface ResultCallback { fun execute(): Any? = null } }
