/*
 * Runs a small job chosen by kind against a single target. Kind 0 resumes an ad view's remote
 * manager. Kind 1 is a binding timeout that fails a ServiceConnector only while its state is still
 * 1. Any other kind copies an AdViewState's pending value into its current value.
 */
package app.tasks;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ph;

import app.measurement.AdViewState;

import app.runnable.AdViewDelegate;
import app.runnable.RemoteAdManager;

import app.adclient.Logger;
import app.binding.ServiceConnector;

public final class LifecycleTask implements Runnable {
    public final int kind;
    public final Object target;

    public LifecycleTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
                BaseAdView baseAdView = (BaseAdView) this.target;
                try {
                    AdViewDelegate delegate = baseAdView.delegate;
                    try {
                        RemoteAdManager adManager = delegate.adManager;
                        // A null manager means resume is silently skipped.
                        if (adManager != null) {
                            adManager.resume();
                        }
                    } catch (RemoteException remoteException) {
                        Logger.warn("#007 Could not call remote method.", remoteException);
                    }
                }
                catch (IllegalStateException illegalStateException) {
                    // An IllegalStateException from the block is reported with the view's context
                    // under the label "BaseAdView.resume" instead of propagating.
                    Ph.a(baseAdView.getContext()).c("BaseAdView.resume", illegalStateException);
                }
                return;
            }
            case 1: {
                ServiceConnector serviceConnector = (ServiceConnector) this.target;
                synchronized (serviceConnector) {
                    // The check and the failure happen under the connector's lock. A successful
                    // connection that already set state 2 cannot be failed by a late timeout.
                    if (serviceConnector.state != 1) return;
                    serviceConnector.fail(1, "Timed out while binding");
                    return;
                }
            }
        }
        ((AdViewState) this.target).currentValue = ((AdViewState) this.target).pendingValue;
    }
}
