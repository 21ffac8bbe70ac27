package app.constraints

import androidx.activity.result.ActivityResultLauncher
import app.health.HealthDataRepository

// TEMPORARY (lead's local copy until the lib branch lands)
class SessionActionLambda(private val target: Any?, private val kind: Int) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = (target as ActivityResultLauncher<Set<String>>?)?.launch(HealthDataRepository.REQUIRED_PERMISSIONS) ?: Unit
}
