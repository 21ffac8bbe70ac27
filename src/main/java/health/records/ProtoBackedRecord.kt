package health.records

import android.os.Parcelable
import androidx.health.platform.client.proto.a_2
import androidx.health.platform.client.proto.c1
import app.constraints.SessionActionLambda
import R.FlexibleParcelCreator
import parcel.ProtoParcel
import saveable.SaveableDialogHost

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
    val proto = SaveableDialogHost.lazy(SessionActionLambda(this, 10))

    /**
     * The cast throws if the lazy value is not a c1.
     */
    override fun toProto(): a_2 = proto.value as c1

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ProtoBackedRecord> = FlexibleParcelCreator(11) as Parcelable.Creator<ProtoBackedRecord>
    }
}
