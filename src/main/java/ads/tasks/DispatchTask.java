package ads.tasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.webkit.WebView;

import com.google.android.gms.cloudmessaging.zzt;
import com.google.android.gms.internal.ads.DJ;
import com.google.android.gms.internal.ads.DV;
import com.google.android.gms.internal.ads.FJ;
import com.google.android.gms.internal.ads.Ph;
import com.google.android.gms.internal.ads.UH;
import com.google.android.gms.internal.ads.YY;
import com.google.android.gms.internal.ads.Za;
import com.google.android.gms.internal.ads.Zg;
import com.google.android.gms.internal.ads.aJ;
import com.google.android.gms.internal.ads.ab;
import com.google.android.gms.internal.ads.eJ;
import com.google.android.gms.internal.ads.ep;
import com.google.android.gms.internal.ads.ew;
import com.google.android.gms.internal.ads.gJ;
import com.google.android.gms.internal.ads.jJ;
import com.google.android.gms.internal.ads.kJ;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.internal.ads.lf;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.qm;
import com.google.android.gms.internal.ads.uy;
import com.google.android.gms.internal.ads.vJ;
import com.google.android.gms.internal.ads.zzaup;

import events.EventForwarder;
import events.EventRecord;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Timer;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import measurement.AnalyticsFrontend;
import measurement.ConsentRules;
import measurement.MeasurementPrefs;
import measurement.ServiceClient;
import measurement.SessionInfo;

import runnable.TaskRunnable;

import util.AdUtils;

/**
 * Runnable that performs one of several tasks, selected by {@code kind},
 * on the given target and payload.
 */
public final class DispatchTask implements Runnable {
    public final int kind;

    public final Object target;

    public final Object payload;
    public DispatchTask(AnalyticsFrontend payload, Object target, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Runs under the client's monitor so the request cannot be answered and timed out at once. If
     * a response already removed the entry, this does nothing.
     */
    private final void expireRequest() {
        messaging.IpcClient client = (messaging.IpcClient) target;
        int requestId = ((messaging.PendingRequest) payload).requestId;
        synchronized (client) {
            messaging.PendingRequest request = (messaging.PendingRequest) client.pendingRequests.get(requestId);
            if (request != null) {
                Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                // The entry is removed before it is failed, so a late response finds nothing to
                // complete.
                client.pendingRequests.remove(requestId);
                request.fail(new zzt("Timed out waiting for response", null));
                client.onRequestRemoved();
            }
        }
    }

    /**
     * The first block runs once per service: the flag C is set under eJ.F, so the periodic task is
     * scheduled only on the first call. The second block adds one record per call, up to a limit.
     */
    private final void reportSession() {
        eJ service = (eJ) target;
        aJ input = (aJ) payload;
        service.getClass();
        Object lock;
        lock = eJ.F;
        synchronized (lock) {
            if (!service.C) {
                service.C = true;
                if (eJ.a()) {
                    l1: {
                        Exception error;
                        try {
                            if (false) throw (RemoteException) null;
                            service.y = AdUtils.getAppIdFromManifest(service.v);
                            break l1;
                        } catch (RuntimeException e1) {
                            error = e1;
                        } catch (RemoteException e1) {
                            error = e1;
                        }
                        // A failed manifest lookup is only reported. The app version is still read
                        // and the periodic task is still scheduled.
                        core.AdsServices.INSTANCE.errorReporter.i("CuiMonitor.gettingAppIdFromManifest", error);
                    }
                    common.AppInfo helper = common.AppInfo.INSTANCE;
                    Context context = service.v;
                    helper.getClass();
                    service.z = common.AppInfo.getAppVersion(context);
                    ab intervalKey = kb.P7;
                    runnable.AdsConfig config = runnable.AdsConfig.INSTANCE;
                    // The flag value P7 is in milliseconds and is used as both the initial delay
                    // and the period. For example, 60000 first runs the service after a minute and
                    // then every minute.
                    int intervalValue = (Integer) config.flags.a(intervalKey);
                    Za flag = kb.Qa;
                    // When Qa is on, each run starts a fixed delay after the previous one ends.
                    // When it is off, runs keep a fixed rate even if one runs late.
                    if ((Boolean) config.flags.a(flag)) {
                        ScheduledThreadPoolExecutor executor = mk.d;
                        long delay = (long) intervalValue;
                        executor.scheduleWithFixedDelay(service, delay, delay, TimeUnit.MILLISECONDS);
                    } else {
                        ScheduledThreadPoolExecutor executor = mk.d;
                        long delay = (long) intervalValue;
                        executor.scheduleAtFixedRate(service, delay, delay, TimeUnit.MILLISECONDS);
                    }
                }
            }
        }
        if (eJ.a() && input != null) {
            Object lock2;
            lock2 = eJ.E;
            synchronized (lock2) {
                int count = ((kJ) service.x.w).D();
                ab limitKey = kb.Q7;
                runnable.AdsConfig config = runnable.AdsConfig.INSTANCE;
                // Once the collected record count reaches the Q7 limit, further inputs are dropped
                // rather than queued.
                if (count < (Integer) config.flags.a(limitKey)) {
                    DV builder = gJ.D();
                    int m = input.m;
                    // Every setter below is preceded by builder.i(). Keep that pairing when adding
                    // fields.
                    builder.i();
                    gJ.X((gJ) builder.w, m);
                    boolean b = input.b;
                    builder.i();
                    gJ.L((gJ) builder.w, b);
                    long a1 = input.a;
                    builder.i();
                    gJ.M((gJ) builder.w, a1);
                    builder.i();
                    gJ.Y((gJ) builder.w);
                    String v = service.w.v;
                    builder.i();
                    gJ.O((gJ) builder.w, v);
                    String y = service.y;
                    builder.i();
                    gJ.P((gJ) builder.w, y);
                    String release = Build.VERSION.RELEASE;
                    builder.i();
                    gJ.Q((gJ) builder.w, release);
                    int sdkInt = Build.VERSION.SDK_INT;
                    builder.i();
                    gJ.R((gJ) builder.w, sdkInt);
                    int o4 = input.o;
                    builder.i();
                    gJ.Z((gJ) builder.w, o4);
                    int c1 = input.c;
                    builder.i();
                    gJ.T((gJ) builder.w, c1);
                    long l = service.z;
                    builder.i();
                    gJ.U((gJ) builder.w, l);
                    int n = input.n;
                    builder.i();
                    gJ.a0((gJ) builder.w, n);
                    String d1 = input.d;
                    builder.i();
                    gJ.V((gJ) builder.w, d1);
                    String e = input.e;
                    builder.i();
                    gJ.W((gJ) builder.w, e);
                    String f1 = input.f;
                    builder.i();
                    gJ.E((gJ) builder.w, f1);
                    ew ew1 = service.A.a(input.f);
                    String s1;
                    Zg b1;
                    // A missing lookup result, or one without b, is sent as an empty string rather
                    // than null.
                    if (ew1 != null && (b1 = ew1.b) != null) {
                        s1 = b1.toString();
                    } else {
                        s1 = "";
                    }
                    builder.i();
                    gJ.F((gJ) builder.w, s1);
                    String g = input.g;
                    builder.i();
                    gJ.G((gJ) builder.w, g);
                    int h = input.h;
                    builder.i();
                    gJ.K((gJ) builder.w, h);
                    String k = input.k;
                    builder.i();
                    gJ.J((gJ) builder.w, k);
                    String i2 = input.i;
                    builder.i();
                    gJ.H((gJ) builder.w, i2);
                    String j = input.j;
                    builder.i();
                    gJ.I((gJ) builder.w, j);
                    long l1 = input.l;
                    builder.i();
                    gJ.N((gJ) builder.w, l1);
                    Za flag = kb.U7;
                    // The collection B is attached only while the U7 flag is on.
                    if ((Boolean) config.flags.a(flag)) {
                        AbstractCollection collection = service.B;
                        builder.i();
                        gJ.S((gJ) builder.w, collection);
                    }
                    DV sessionBuilder = service.x;
                    DV wrapper = jJ.D();
                    wrapper.i();
                    jJ.E((jJ) wrapper.w, (gJ) builder.g());
                    sessionBuilder.i();
                    kJ.G((kJ) sessionBuilder.w, (jJ) wrapper.g());
                }
            }
        }
    }

    @Override
    public final void run() {
        // Kinds 0 to 9 pick a branch. Any other value falls to the default, which expects an
        // EventForwarder target and an EventRecord payload.
        switch (this.kind) {
            case 0: {
                TaggingLibraryJsInterface clickHandler = (TaggingLibraryJsInterface) this.target;
                String url = (String) this.payload;
                clickHandler.getClass();
                Uri uri = Uri.parse(url);
                l1: {
                    zzaup error;
                    l2: {
                        boolean booleanValue;
                        try {
                            // If reading the flag throws, the code skips the signal helpers and
                            // reports the error.
                            if (false) throw (zzaup) null;
                            Za flag = kb.Xa;
                            booleanValue = (Boolean) runnable.AdsConfig.INSTANCE.flags.a(flag);
                        } catch (zzaup ex) {
                            error = ex;
                            break l2;
                        }
                        WebView webView = clickHandler.webView;
                        Context context = clickHandler.context;
                        try {
                            // signalHelper is used only when the flag is on and it is non-null.
                            // Otherwise clickSignals is used.
                            if (booleanValue) {
                                UH signalHelper = clickHandler.signalHelper;
                                if (signalHelper != null) {
                                    uri = signalHelper.a(uri, context, webView, null);
                                    break l1;
                                }
                            }
                            uri = clickHandler.clickSignals.a(uri, context, webView, null);
                            break l1;
                        } catch (zzaup ex) {
                            error = ex;
                        }
                    }
                    // On failure the URL keeps its unmodified value, so the click below is still
                    // reported, just without signals.
                    logging.AdLog.logFailure("Failed to append the click signal to URL: ", error);
                    core.AdsServices.INSTANCE.errorReporter.i("TaggingLibraryJsInterface.recordClick", error);
                }
                clickHandler.clickReporter.a(uri.toString(), null);
                break;
            }
            case 1: {
                adview.AdViewLayout view = (adview.AdViewLayout) this.target;
                adview.AdLoadRequest request = (adview.AdLoadRequest) this.payload;
                try {
                    view.adClient.b(request.params);
                } catch (IllegalStateException e) {
                    Ph.a(view.getContext()).c("BaseAdView.loadAd", e);
                }
                break;
            }
            case 2:
                expireRequest();
                break;
            case 3: {
                com.google.android.gms.internal.ads.s_2 host = (com.google.android.gms.internal.ads.s_2) this.target;
                ep event = (ep) this.payload;
                host.getClass();
                uy dispatcher = ((YY) host.b).v.k;
                dispatcher.c(25, new player.ListenerEvent(15, event));
                dispatcher.b();
                break;
            }
            case 4:
                ((qm) this.target).l0((String) this.payload);
                break;
            case 5: {
                FJ manager = (FJ) this.target;
                lf info = (lf) this.payload;
                // Every child gets b() before DJ is scheduled. A new Timer is created each time,
                // and DJ runs one second later.
                for (vJ child : (Collection<vJ>) manager.c.values()) {
                    child.b();
                }
                Timer timer = new Timer();
                timer.schedule(new DJ(manager, info, timer), 1000L);
                break;
            }
            case 6:
                reportSession();
                break;
            case 7: {
                AnalyticsFrontend owner = (AnalyticsFrontend) this.target;
                Bundle bundle = (Bundle) this.payload;
                owner.getClass();
                // An empty bundle is stored as is. Only a non-empty one goes through filterParams
                // first.
                if (!bundle.isEmpty()) {
                    bundle = owner.filterParams(bundle);
                }
                owner.getPrefs().defaultEventParams.set(bundle);
                ServiceClient conn = owner.getServiceClient();
                conn.assertWorkerThread();
                conn.assertActive();
                // The params are always saved locally. They are also sent to the service when
                // there is no remote service or it reports version 243100 or later, and only if
                // DEFAULT_EVENT_PARAMS is enabled.
                if (!conn.hasRemoteService() || conn.getUtils().getServiceVersion() >= 243100) {
                    ServiceClient conn2 = owner.getServiceClient();
                    conn2.assertWorkerThread();
                    conn2.assertActive();
                    if (conn2.getFlagConfig().isEnabled(null, measurement.MeasurementFlags.DEFAULT_EVENT_PARAMS)) {
                        SessionInfo session = conn2.createSessionInfo(false);
                        conn2.runOnService(new SendDefaultParamsTask(conn2, session, bundle));
                        break;
                    }
                }
                break;
            }
            case 8:
                // The lookup runs while holding the reference's monitor, because notify() requires
                // it. notify() sits in finally so a thread waiting on this reference wakes even if
                // the lookup throws; the reference then keeps its old value.
                synchronized ((AtomicReference) this.target) {
                    try {
                        AtomicReference ref = (AtomicReference) this.target;
                        measurement.MeasurementConfig storage = ((AnalyticsFrontend) this.payload).getConfig();
                        String key = ((AnalyticsFrontend) this.payload).getIdProvider().getAppId();
                        storage.getClass();
                        ref.set(storage.getStringValue(key, measurement.MeasurementFlags.STRING_SETTING));
                    } finally {
                        ((AtomicReference) this.target).notify();
                    }
                }
                break;
            case 9: {
                AnalyticsFrontend owner = (AnalyticsFrontend) this.payload;
                MeasurementPrefs prefs = owner.getPrefs();
                measurement.DmaConsent consent = (measurement.DmaConsent) this.target;
                // The stored settings may be absent, so the null default goes to DmaConsent.parse.
                prefs.checkOnWorkerThread();
                prefs.checkOnWorkerThread();
                measurement.DmaConsent stored = measurement.DmaConsent.parse(prefs.getPreferences().getString("dma_consent_settings", (String) null));
                // The stored consent is replaced only when the new source has precedence over the
                // stored one. Otherwise it is logged and ignored.
                if (ConsentRules.hasPrecedence(consent.source, stored.source)) {
                    SharedPreferences.Editor editor = prefs.getPreferences().edit();
                    editor.putString("dma_consent_settings", consent.serialized);
                    editor.apply();
                    owner.getLogger().verbose.log(consent, "Setting DMA consent(FE)");
                    ServiceClient conn3 = owner.getServiceClient();
                    conn3.assertWorkerThread();
                    conn3.assertActive();
                    // A remote service older than 241200 is restarted instead of being sent task
                    // 13.
                    if (!conn3.hasRemoteService() || conn3.getUtils().getServiceVersion() >= 241200) {
                        ServiceClient conn4 = owner.getServiceClient();
                        conn4.assertWorkerThread();
                        conn4.assertActive();
                        conn4.runOnService(new TaskRunnable(13, conn4));
                        break;
                    } else {
                        owner.getServiceClient().restartService(false);
                        break;
                    }
                } else {
                    measurement.MeasurementLogger logger = owner.getLogger();
                    Integer precedence = consent.source;
                    logger.debug.log(precedence, "Lower precedence consent source ignored, proposed source");
                    break;
                }
            }
            default: {
                EventForwarder sink = (EventForwarder) this.target;
                EventRecord event = (EventRecord) this.payload;
                sink.getClass();
                String name = (String) event.name;
                long time = event.timestamp;
                // The listener takes data, then time, then name. Keep this order if the record
                // fields change.
                sink.listener.onEvent(event.data, time, name);
                break;
            }
        }
    }
}
