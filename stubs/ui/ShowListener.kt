// Stand-in for a library show-listener interface that app/callbacks implements.
package ui

interface ShowListener { fun onShow() }
