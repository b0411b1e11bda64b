// Stand-in for a WorkManager work item (library-internal) that app/tasks names.
package app.work

class WorkItem { fun execute() {} }
