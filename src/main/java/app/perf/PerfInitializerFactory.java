/*
 * Builds PerfCore instances from seven injected providers. The constructor and the static create
 * only store the providers, so nothing is resolved until get() runs. Each get() calls every
 * provider's get() and passes the results to newInstance, which constructs a new PerfCore each
 * time.
 */
package app.perf;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.remoteconfig.c_2;

import components.LazyProvider;
import core.AppHandle;
import inject.InstanceProvider;
import installations.InstallationsHandle;
import services.BackgroundExecutor;

public final class PerfInitializerFactory implements InstanceProvider<PerfCore> {

    /**
     * The fields hold providers rather than values; two of them yield LazyProvider wrappers, which
     * are passed on still wrapped.
     */
    private final InstanceProvider<AppHandle> appProvider;
    private final InstanceProvider<LazyProvider<c_2>> remoteConfigProvider;
    private final InstanceProvider<BackgroundExecutor> executorProvider;
    private final InstanceProvider<LazyProvider<InstallationsHandle>> installationsProvider;
    private final InstanceProvider<RemoteConfigManager> remoteConfigManagerProvider;
    private final InstanceProvider<com.google.firebase.perf.config.a_2> perfConfigProvider;
    private final InstanceProvider<SessionManager> sessionManagerProvider;

    /**
     * Calls each provider in field order and hands the seven results to newInstance, so each call
     * returns a separately constructed PerfCore.
     */
    @Override
    public PerfCore get() {

        return newInstance(appProvider.get(),
                remoteConfigProvider.get(),
                executorProvider.get(),
                installationsProvider.get(),
                remoteConfigManagerProvider.get(),
                perfConfigProvider.get(),
                sessionManagerProvider.get());
    }

    /**
     * Only stores the providers and queries none of them, so constructing the factory resolves no
     * dependency.
     */
    public PerfInitializerFactory(InstanceProvider<AppHandle> appProvider,
                                  InstanceProvider<LazyProvider<c_2>> remoteConfigProvider,
                                  InstanceProvider<BackgroundExecutor> executorProvider,
                                  InstanceProvider<LazyProvider<InstallationsHandle>> installationsProvider,
                                  InstanceProvider<RemoteConfigManager> remoteConfigManagerProvider,
                                  InstanceProvider<com.google.firebase.perf.config.a_2> perfConfigProvider,
                                  InstanceProvider<SessionManager> sessionManagerProvider) {
        this.appProvider = appProvider;
        this.remoteConfigProvider = remoteConfigProvider;
        this.executorProvider = executorProvider;
        this.installationsProvider = installationsProvider;
        this.remoteConfigManagerProvider = remoteConfigManagerProvider;
        this.perfConfigProvider = perfConfigProvider;
        this.sessionManagerProvider = sessionManagerProvider;
    }

    /**
     * Static equivalent of the constructor, taking the same seven providers in the same order.
     */
    public static PerfInitializerFactory create(InstanceProvider<AppHandle> appProvider,
            InstanceProvider<LazyProvider<c_2>> remoteConfigProvider,
            InstanceProvider<BackgroundExecutor> executorProvider,
            InstanceProvider<LazyProvider<InstallationsHandle>> installationsProvider,
            InstanceProvider<RemoteConfigManager> remoteConfigManagerProvider,
            InstanceProvider<com.google.firebase.perf.config.a_2> perfConfigProvider,
            InstanceProvider<SessionManager> sessionManagerProvider) {
        return
                new PerfInitializerFactory(appProvider,
                        remoteConfigProvider,
                        executorProvider,
                        installationsProvider,
                        remoteConfigManagerProvider,
                        perfConfigProvider,
                        sessionManagerProvider);
    }

    /**
     * Usable without a factory when the dependencies are already at hand; the two LazyProvider
     * arguments are passed to PerfCore as they are, without being opened here.
     */
    public static PerfCore newInstance(AppHandle app,
                                       LazyProvider<c_2> frcHandle,
                                       BackgroundExecutor executor,
                                       LazyProvider<InstallationsHandle> fiHandle,
                                       RemoteConfigManager remoteConfigManager,
                                       com.google.firebase.perf.config.a_2 configResolver,
                                       SessionManager sessionManager) {

        return new PerfCore(
                app,
                frcHandle,
                executor,
                fiHandle,
                remoteConfigManager,
                configResolver,
                sessionManager
        );
    }
}
