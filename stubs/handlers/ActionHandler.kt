// Stand-in for a library click action type (not served) that app/clicks/ActionClickListener calls.
package handlers

interface ActionHandler { fun perform() }
