// Stand-in for GMS SafeParcelReader, which it hands the reads to, with its size and end checks.
package parcelreader

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

object ParcelReader {
    fun readHeader(parcel: Parcel) = SafeParcelReader.validateObjectHeader(parcel)
    fun readInt(parcel: Parcel, header: Int) = SafeParcelReader.readInt(parcel, header)
    fun readString(parcel: Parcel, header: Int): String? = SafeParcelReader.createString(parcel, header)
    fun readBoolean(parcel: Parcel, header: Int) = SafeParcelReader.readBoolean(parcel, header)
    fun readSize(parcel: Parcel, header: Int) = SafeParcelReader.readSize(parcel, header)
    fun skip(parcel: Parcel, header: Int) = SafeParcelReader.skipUnknownField(parcel, header)

    fun <T : Parcelable> readParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? =
        SafeParcelReader.createParcelable(parcel, header, creator)

    fun checkSize(parcel: Parcel, header: Int, size: Int) {
        val read = readSize(parcel, header)
        if (read != size) throw SafeParcelReader.ParseException("Expected size $size got $read", parcel)
    }

    fun checkEnd(parcel: Parcel, end: Int) {
        if (parcel.dataPosition() != end) throw SafeParcelReader.ParseException("Overread allowed size end=$end", parcel)
    }
}
