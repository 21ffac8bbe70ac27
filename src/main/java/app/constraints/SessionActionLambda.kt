package app.constraints

import R.CodeMessageParcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.health.platform.client.proto.ErrorProto
import androidx.health.platform.client.proto.RequestProto
import app.health.HealthDataRepository
import health.records.ProtoBackedRecord

/**
 * kind 3 asks the launcher in target for the Health Connect read permissions; 4 and any other kind
 * build the proto of a CodeMessageParcelable or a ProtoBackedRecord target from its fields.
 */
class SessionActionLambda(private val target: Any?, private val kind: Int) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (kind) {
        3 -> (target as ActivityResultLauncher<Set<String>>?)?.launch(HealthDataRepository.REQUIRED_PERMISSIONS) ?: Unit
        4 -> (target as CodeMessageParcelable).let {
            ErrorProto.ErrorStatus.newBuilder().setCode(it.rawType).setMessage(it.label).build()
        }
        else -> (target as ProtoBackedRecord).let {
            val builder = RequestProto.RequestContext.newBuilder()
                .setCallingPackage(it.origin).setSdkVersion(it.version).setIsInForeground(it.enabled)
            it.label?.let(builder::setPermissionToken)
            builder.build()
        }
    }
}
