// Stand-in for connect-client's impl.data.ProtoParcelable with its proto given by toProto(): ProtoBackedParcelable extends the real one; ProtoParcel, whose record declares a `proto` of its own, writes the same in-place form itself.
package parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.health.platform.client.impl.data.ProtoParcelable
import androidx.health.platform.client.proto.MessageLite

abstract class ProtoBackedParcelable : ProtoParcelable<MessageLite>() {
    abstract fun toProto(): MessageLite

    override val proto: MessageLite get() = toProto()
}

abstract class ProtoParcel : Parcelable {
    abstract fun toProto(): MessageLite

    override fun describeContents() = 0

    /**
     * Always writes the in-place form, whatever the size, while ProtoParcelable may move large
     * protos to shared memory.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(0)
        dest.writeByteArray(toProto().toByteArray())
    }
}
