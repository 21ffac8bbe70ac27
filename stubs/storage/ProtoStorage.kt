// Stand-in for connect-client's shared-memory parcel read (SharedMemory27Impl), which it hands the call to.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package storage

import android.os.Parcel
import androidx.health.platform.client.impl.data.SharedMemory27Impl

class ProtoStorage {
    fun read(parcel: Parcel, parse: (ByteArray?) -> Any): Any? = SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, parse)

    companion object {
        val instance = ProtoStorage()
    }
}
