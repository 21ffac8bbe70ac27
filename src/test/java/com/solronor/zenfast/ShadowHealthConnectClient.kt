/*
 * Robolectric shadow of HealthConnectClient's companion. Both getSdkStatus overloads answer
 * SDK_AVAILABLE whatever context or provider package is passed, and both getOrCreate overloads
 * return the single client held in the companion. A test must assign that client before the app
 * asks for one, because reading the lateinit property unassigned throws.
 */
package com.solronor.zenfast

import android.content.Context
import androidx.health.connect.client.HealthConnectClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

// Stands in for the absent Health Connect provider: the SDK reports available and hands out the test's client.
@Implements(className = "androidx.health.connect.client.HealthConnectClient\$Companion", isInAndroidSdk = false)
class ShadowHealthConnectClient {
    @Implementation
    fun getSdkStatus(context: Context): Int = HealthConnectClient.SDK_AVAILABLE

    @Implementation
    fun getSdkStatus(context: Context, providerPackageName: String): Int = HealthConnectClient.SDK_AVAILABLE

    @Implementation
    fun getOrCreate(context: Context): HealthConnectClient = client

    @Implementation
    fun getOrCreate(context: Context, providerPackageName: String): HealthConnectClient = client

    companion object {
        lateinit var client: HealthConnectClient
    }
}
