/*
 * Wraps an integer code and a text label as a proto-backed parcelable whose proto form is built
 * lazily and cached.
 */
package R

import android.os.Parcelable

import androidx.health.platform.client.proto.ErrorProto
import androidx.health.platform.client.proto.MessageLite

import app.constraints.SessionActionLambda

import parcel.ProtoBackedParcelable

class CodeMessageParcelable(
    @JvmField val rawType: Int,
    @JvmField val label: String,
) : ProtoBackedParcelable() {

    /**
     * Kotlin's default lazy computes this value once, with synchronization, on first access, such
     * as through toProto.
     */
    @JvmField
    val protoLazy: Lazy<Any> =
        lazy(SessionActionLambda(this, 4))

    /**
     * This throws if the lazy value is not an ErrorStatus.
     */
    public override fun toProto(): MessageLite =
        this.protoLazy.value as ErrorProto.ErrorStatus

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CodeMessageParcelable> = FlexibleParcelCreator(0) as Parcelable.Creator<CodeMessageParcelable>
    }
}
