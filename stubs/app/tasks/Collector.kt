// Stand-in for a library collector (library-internal) that app/tasks names.
package app.tasks

class Collector { fun refresh(force: Boolean) {} }
