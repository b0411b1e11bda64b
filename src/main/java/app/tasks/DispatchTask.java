/*
 * Runs one of several unrelated jobs, chosen by the integer kind, on whatever thread the caller
 * posts it to. Each branch casts the two untyped references, owner and payload, to the types it
 * expects, so a mismatched kind and argument pairing fails with a ClassCastException only when run
 * is called. The jobs include loading an ad, finishing a service binding, loading a logger when a
 * flag is set, registering a listener and applying a service state. Two more jobs store a
 * looked-up value and wake a waiter, or deliver a finished Task to its completion listener. One
 * branch, onServiceConnected, moves a ServiceConnector to state 2. LifecycleTask's timeout reads
 * that state to decide whether to fail the binding.
 */
package app.tasks;

import app.media.AtomicReferenceCallback;

import app.runnable.AdRequestFactory;
import app.runnable.AdRequestInfo;
import app.runnable.ConnectionRunnable;
import app.runnable.RemoteAdLoader;
import app.runnable.SettingsHolder;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.client.zzp;
import com.google.android.gms.internal.ads.G00;
import com.google.android.gms.internal.ads.HE;
import com.google.android.gms.internal.ads.Pn;
import com.google.android.gms.internal.ads.Y30;
import com.google.android.gms.internal.ads.YY;
import com.google.android.gms.internal.ads.Z30;
import com.google.android.gms.internal.ads.e8;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.internal.ads.mB;
import com.google.android.gms.internal.ads.v9;

import app.adclient.Logger;
import app.adclient.DynamiteLoader;
import app.binding.ServiceConnector;
import app.binding.ServiceBinderProxy;
import app.common.Registry;
import app.callbacks.ResultCallback;
import app.dynamic.ObjectWrapper;
import app.listeners.ListenerHolder;
import app.listeners.Listener;
import com.google.android.gms.tasks.Task;
import app.taskapi.TaskHolder;
import com.google.android.gms.tasks.OnCompleteListener;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

import app.measurement.ClientHolder;
import app.measurement.ResultMapper;
import app.measurement.ServiceHolder;
import app.measurement.ServiceImpl;
import app.measurement.ServiceState;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run: values 0 to 7 have their own cases, and any other value falls to
     * the default branch, which expects a TaskHolder payload and a Task owner.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    // In this overload the payload comes first and the owner second.
    public DispatchTask(Object payload, Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     * Stores the same three fields as the other constructor; only the parameter order differs.
     */
    public DispatchTask(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {

        switch (this.kind) {
            case 0: {
                RemoteAdLoader remoteAdLoader;
                AdLoaderHolder adLoaderHolder = (AdLoaderHolder) this.owner;
                AdRequestInfo adRequestInfo = (AdRequestInfo) this.payload;
                // A RemoteException from the loader is logged and swallowed, so the task ends
                // normally and the caller gets no signal that loading failed.
                try {
                    remoteAdLoader = adLoaderHolder.adLoader;
                    remoteAdLoader.loadAd(
                            AdRequestFactory.build(adLoaderHolder.context, adRequestInfo));
                } catch (RemoteException remoteException) {
                    Logger.error("Failed to load ad.", remoteException);
                }
                break;
            }
            case 1: {
                this.onServiceConnected();
                return;
            }
            case 2: {
                e8 clearcutLogger;
                // The whole branch does nothing unless the flag read from the shared settings
                // store is true.
                if (((Boolean) SettingsHolder.instance.flagStore.read(kb.t4)).booleanValue()) {
                    v9 clearcutHolder = (v9) this.owner;
                    Context context = (Context) this.payload;
                    try {
                        clearcutLogger = (e8) DynamiteLoader.load(context, "com.google.android.gms.ads.clearcut.DynamiteClearcutLogger", new Pn(7));
                        // Field a is assigned before M is called, so if M throws, a stays set
                        // while b is left unchanged. b becomes true only when loading and M both
                        // succeed.
                        clearcutHolder.a = clearcutLogger;
                        ObjectWrapper objectWrapper = new ObjectWrapper<>(context);
                        clearcutHolder.a.M(objectWrapper);
                        clearcutHolder.b = true;
                    } catch (zzp loadException) {
                        Logger.debug("Cannot dynamite load clearcut");
                    } catch (RemoteException remoteException) {
                        Logger.debug("Cannot dynamite load clearcut");
                    } catch (NullPointerException nullPointerException) {
                        Logger.debug("Cannot dynamite load clearcut");
                    }
                    break;
                }
                break;
            }
            case 3: {
                mB signalProvider = (mB) this.owner;
                Y30 signalInfo = (Y30) this.payload;
                Z30.d(signalInfo.a, signalProvider.a());
                break;
            }
            case 4: {
                G00 persistenceHolder = (G00) this.owner;
                String string = (String) this.payload;
                int ignored = HE.a;
                ((YY) persistenceHolder.b).v.p.k(string);
                return;
            }
            case 5: {
                ListenerHolder listenerHolder = (ListenerHolder) this.owner;
                Listener listener = (Listener) this.payload;
                AtomicReference atomicReference = listenerHolder.reference;
                // Throws before register is called, so a listener is never registered against a
                // missing reference.
                Objects.requireNonNull(atomicReference);
                listener.register(new AtomicReferenceCallback(atomicReference), new ResultCallback(1));
                break;
            }
            case 6: {
                ServiceHolder serviceHolder = (ServiceHolder) this.payload;
                // The steps run in order: prepare, thread check, ensureReady, key check, then
                // apply. An exception from any earlier step keeps the state from being applied.
                serviceHolder.service.prepare();
                ServiceImpl service = serviceHolder.service;
                ServiceState serviceState = (ServiceState) this.owner;
                service.scheduler().verifyThread();
                service.ensureReady();
                Registry.check(serviceState.key);
                service.apply(serviceState);
                return;
            }
            case 7: {
                this.setResultAndNotify();
                return;
            }
            default: {
                // Reading and calling the listener under the holder's lock serializes delivery
                // with other code locking the same object. A null listener means nothing is
                // delivered.
                synchronized (((TaskHolder) this.payload).lock) {
                    OnCompleteListener listener = ((TaskHolder) this.payload).listener;
                    if (listener != null) {
                        listener.onComplete((Task) this.owner);
                    }
                }
                return;
            }
        }
    }

    /**
     * The owner is both the AtomicReference and the monitor a waiting thread blocks on. The value
     * looked up for the app id with ResultMapper.ENTRY is stored there. notify sits in finally, so
     * one waiter wakes even if the lookup throws; the reference then keeps its earlier value.
     */
    private final void setResultAndNotify() {
        Object object = this.owner;
        synchronized (object) {
            try {
                AtomicReference atomicReference = (AtomicReference) this.owner;
                atomicReference.set(((ClientHolder) this.payload).config().getValue(((ClientHolder) this.payload).appInfo().getId(), ResultMapper.ENTRY));
            }
            finally {
                this.owner.notify();
            }
        }
    }

    /**
     * Runs under the connector's lock. A null binder or a RemoteException while building the proxy
     * fails the connector with code 0. On success the state becomes 2 before a kind-1
     * ConnectionRunnable is handed to the client's executor. A binding timeout that fires later
     * then sees state 2 and leaves the connection alone.
     */
    private final void onServiceConnected() {
        ServiceConnector serviceConnector = (ServiceConnector) this.owner;
        IBinder iBinder = (IBinder) this.payload;
        synchronized (serviceConnector) {
            if (iBinder == null) {
                serviceConnector.fail(0, "Null service connection");
                return;
            }
            try {
                serviceConnector.serviceProxy = new ServiceBinderProxy(iBinder);
            }
            catch (RemoteException remoteException) {
                serviceConnector.fail(0, remoteException.getMessage());
                return;
            }
            serviceConnector.state = 2;
            serviceConnector.client.executor.execute(new ConnectionRunnable(1, serviceConnector));
            return;
        }
    }
}
