package R

import android.os.Parcelable

import androidx.health.platform.client.proto.P_2
import androidx.health.platform.client.proto.a_2

import app.constraints.SessionActionLambda

import parcel.ProtoBackedParcelable

class CodeMessageParcelable(
    @JvmField val rawType: Int,
    @JvmField val label: String,
) : ProtoBackedParcelable() {

    /**
     * The proto is built once, on first access, by SessionActionLambda with selector 4.
     */
    @JvmField
    val protoLazy: Lazy<Any> =
        lazy(SessionActionLambda(this, 4))

    /**
     * This throws if the lazy value is not a P_2.
     */
    public override fun toProto(): a_2 =
        this.protoLazy.value as P_2

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CodeMessageParcelable> = FlexibleParcelCreator(0) as Parcelable.Creator<CodeMessageParcelable>
    }
}
