/*
 * Runs one of five cleanup actions chosen by kind, casting the target to the type that kind
 * expects. The actions are: destroying an ad view's remote ad manager, failing a service connector
 * as disconnected, running a wrapped runnable at default priority, clearing an ad view state's
 * pending value, or handling a measurement service disconnect. A target of the wrong type for its
 * kind throws ClassCastException only when run executes.
 */
package app.tasks;

import android.content.ComponentName;
import android.os.Process;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ph;

import app.measurement.AdViewState;
import app.measurement.MeasurementClient;
import app.measurement.MeasurementHolder;

import app.runnable.AdViewDelegate;
import app.runnable.RemoteAdManager;

import app.adclient.Logger;
import app.binding.ServiceConnector;

public final class CleanupTask implements Runnable {
    /**
     * Values 0 to 3 pick a case in run, and any other value, negative ones included, takes the
     * measurement disconnect path.
     */
    public final int kind;
    public final Object target;

    /**
     * This wraps a runnable as kind 2, so it runs at default thread priority.
     */
    public CleanupTask(Runnable runnable) {
        this.kind = 2;
        this.target = runnable;
    }

    public CleanupTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
                BaseAdView baseAdView = (BaseAdView) this.target;
                // An IllegalStateException from reading the delegate or destroying is reported
                // with a call-site tag instead of being thrown, while a RemoteException is only
                // logged.
                try {
                    AdViewDelegate delegate = baseAdView.delegate;
                    try {
                        RemoteAdManager adManager = delegate.adManager;
                        if (adManager != null) {
                            adManager.destroy();
                        }
                    } catch (RemoteException remoteException) {
                        Logger.warn("#007 Could not call remote method.", remoteException);
                    }
                }
                catch (IllegalStateException illegalStateException) {
                    Ph.a(baseAdView.getContext()).c("BaseAdView.destroy", illegalStateException);
                }
                return;
            }
            // Code 2 marks a disconnect, separate from codes 0 (connect failure) and 1 (bind
            // timeout).
            case 1: {
                ((ServiceConnector) this.target).fail(2, "Service disconnected");
                return;
            }
            case 2: {
                // This changes the priority of the current thread, and the change outlasts the
                // wrapped runnable.
                Process.setThreadPriority(0);
                ((Runnable) this.target).run();
                return;
            }
            // Only the pending value is cleared, so a later LifecycleTask that promotes pending
            // into current would copy null.
            case 3: {
                ((AdViewState) this.target).pendingValue = null;
                return;
            }
        }
        // Any kind above 3 handles a measurement service disconnect.
        MeasurementHolder measurementHolder = (MeasurementHolder) this.target;
        MeasurementClient measurementClient = measurementHolder.client;
        // The component name serves only the verbose log line below.
        ComponentName componentName = new ComponentName(measurementHolder.client.getContext(), "com.google.android.gms.measurement.AppMeasurementService");
        measurementClient.checkOnWorkerThread();
        // Only the first disconnect acts. The field is cleared before handleDisconnect, so a
        // repeated call finds it null and returns.
        if (measurementClient.boundService != null) {
            measurementClient.boundService = null;
            measurementClient.log().verbose.write(componentName, "Disconnected from device MeasurementService");
            measurementClient.checkOnWorkerThread();
            measurementClient.handleDisconnect();
        }
    }
}
