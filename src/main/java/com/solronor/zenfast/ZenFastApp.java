/*
 * Application class that owns the Hilt application component and builds a WorkerConfiguration on
 * first creation. The configuration maps the fasting-complete worker's class name to a factory
 * taken from that component. componentManager and generatedComponent both go through the same
 * ApplicationComponentManager, so every caller reaches one component.
 */
package com.solronor.zenfast;

import component.ComponentManagerProvider;
import component.Providers;

import di.AppComponent;
import di.AppComponentImpl;

import android.app.Application;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import work.WorkerConfiguration;

@HiltAndroidApp
public final class ZenFastApp extends Application implements Providers, GeneratedComponentManagerHolder {
    public WorkerConfiguration workerConfiguration;
    /**
     * Guards onCreate so the worker configuration is built at most once, even if onCreate runs
     * again.
     */
    public boolean created = false;
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new ComponentManagerProvider(this));

    @Override
    public final GeneratedComponentManager componentManager() {
        return this.componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentHolder.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!this.created) {
            this.created = true;
            // The worker factory is taken from the concrete component implementation, so the
            // component returned here must be an AppComponentImpl or the cast fails.
            AppComponent appComponent = (AppComponent) this.componentHolder.generatedComponent();
            Object workerFactory = ((AppComponentImpl) appComponent).fastingCompleteWorkerFactory;
            // The map key is the worker's fully qualified class name as a string. unsafeCast only
            // changes the static type of the factory and does not convert it.
            this.workerConfiguration = new WorkerConfiguration(ImmutableMap.of("com.solronor.zenfast.data.worker.FastingCompleteWorker", UnsafeCasts.unsafeCast(workerFactory)));
        }
        super.onCreate();
    }
}
