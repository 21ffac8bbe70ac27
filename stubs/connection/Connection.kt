// Stand-in for GMS ConnectionResult and Feature; the renamed constructors (their own argument order) build the real ones.
package connection

import android.app.PendingIntent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature

typealias ConnectionOutcome = ConnectionResult

fun ConnectionOutcome(version: Int, code: Int, resolution: PendingIntent?, message: String?) = ConnectionResult(code, resolution, message)

typealias FeatureVersion = Feature

fun FeatureVersion(oldVersion: Int, name: String?, version: Long) = Feature(name!!, oldVersion, version)
