// Stand-in for a WorkManager internal that app/callbacks names.
package worker

class BackgroundWorker
