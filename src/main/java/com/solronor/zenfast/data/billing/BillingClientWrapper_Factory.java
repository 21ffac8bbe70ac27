/*
 * Dagger factory that builds a BillingClientWrapper from a Context and UserSettings. It fetches
 * both from their providers each time get is called, so each call constructs a new wrapper.
 */
package com.solronor.zenfast.data.billing;

import settings.UserSettings;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class BillingClientWrapper_Factory implements Factory<BillingClientWrapper> {
    private final Provider<Context> contextProvider;
    private final Provider<UserSettings> userPreferencesProvider;

    @Override
    public BillingClientWrapper get() {
        // Providers are queried here rather than in the constructor, so dependencies are resolved
        // only when a wrapper is requested.
        return newInstance(this.contextProvider.get(), this.userPreferencesProvider.get());
    }

    public BillingClientWrapper_Factory(Provider<Context> contextProvider, Provider<UserSettings> userPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.userPreferencesProvider = userPreferencesProvider;
    }

    public static BillingClientWrapper_Factory create(Provider<Context> contextProvider, Provider<UserSettings> userPreferencesProvider) {
        return new BillingClientWrapper_Factory(contextProvider, userPreferencesProvider);
    }

    /**
     * Static path for callers that already hold both dependencies and need no providers.
     */
    public static BillingClientWrapper newInstance(Context context, UserSettings userPreferences) {
        return new BillingClientWrapper(context, userPreferences);
    }
}
