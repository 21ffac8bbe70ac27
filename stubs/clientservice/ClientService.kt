// Stand-in for GMS ResolveAccountRequest/Response (not on the class path: plain holders), TelemetryData, MethodInvocation and RootTelemetryConfiguration (the real ones; ServiceConfig's constructor has its own argument order).
package clientservice

import android.accounts.Account
import android.os.IBinder
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.TelemetryData
import connection.ConnectionOutcome

class AccountRequest(val version: Int, val account: Account?, val sessionId: Int, val signInAccount: GoogleSignInAccount?)

class AccountResponse(val version: Int, val accountAccessor: IBinder?, val connectionResult: ConnectionOutcome?, val saveDefaultAccount: Boolean, val fromCrossClientAuth: Boolean)

typealias EventBatch = TelemetryData

typealias EventRecord = MethodInvocation

typealias ServiceConfig = RootTelemetryConfiguration

fun ServiceConfig(invocationsEnabled: Boolean, version: Int, timingEnabled: Boolean, batchPeriodMillis: Int, maxInBatch: Int) =
    RootTelemetryConfiguration(version, invocationsEnabled, timingEnabled, batchPeriodMillis, maxInBatch)
