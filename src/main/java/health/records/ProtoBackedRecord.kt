package health.records

import android.os.Parcelable
import androidx.health.platform.client.proto.MessageLite
import androidx.health.platform.client.proto.RequestProto
import app.constraints.SessionActionLambda
import R.FlexibleParcelCreator
import parcel.ProtoParcel

/** Exposes a record that is only backed by a proto. */
class ProtoBackedRecord(
    val label: String?,
    val version: Int,
    val origin: String,
    val enabled: Boolean,
) : ProtoParcel() {

    /**
     * The proto is built lazily, on the first access of value.
     */
    val proto = lazy(SessionActionLambda(this, 10))

    /**
     * The cast throws if the lazy value is not a RequestContext.
     */
    override fun toProto(): MessageLite = proto.value as RequestProto.RequestContext

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ProtoBackedRecord> = FlexibleParcelCreator(11) as Parcelable.Creator<ProtoBackedRecord>
    }
}
