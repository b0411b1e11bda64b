package app.ui.translate

// Set on LanguageAdapter; a row click reaches the screen through it.
interface ItemListener
