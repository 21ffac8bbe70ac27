/*
 * Turns Android Parcels back into objects for a fixed set of health-platform request and response
 * types, activity-result types and Play services types, with each creator instance serving the one
 * type picked by its immutable kind. Its only state is kind, so one instance can decode any number
 * of parcels. Most proto-backed kinds start with a storage tag: tag 0 is followed by inline
 * protobuf bytes and tag 1 hands the parcel to SharedMemory27Impl. The other kinds are
 * field-tagged records, except for two plainly ordered layouts (13 and 14). Records are read
 * through ParcelReader as a header giving the end position, then a loop of id-tagged fields, then
 * checkEnd. newArray mirrors the kind mapping to build typed arrays. The file-level Suppress lets
 * this file reach members that Kotlin visibility would otherwise hide.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package R

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable

import androidx.health.platform.client.exerciseroute.ExerciseRoute
import androidx.health.platform.client.impl.data.SharedMemory27Impl
import androidx.health.platform.client.permission.Permission
import androidx.health.platform.client.proto.DataProto
import androidx.health.platform.client.proto.ErrorProto
import androidx.health.platform.client.proto.PermissionProto
import androidx.health.platform.client.proto.RequestProto
import androidx.health.platform.client.proto.ResponseProto

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.SignInAccountConstructor
import com.google.android.gms.common.api.ApiConstructors
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status

import androidx.health.platform.client.request.GetChangesTokenRequest
import androidx.health.platform.client.request.AggregateDataRequest
import androidx.health.platform.client.request.DeleteDataRangeRequest
import androidx.health.platform.client.request.GetChangesRequest
import androidx.health.platform.client.request.UpsertDataRequest
import androidx.health.platform.client.request.ReadDataRangeRequest
import androidx.health.platform.client.request.ReadDataRequest
import health.records.ProtoBackedRecord
import androidx.health.platform.client.request.DeleteDataRequest

import androidx.health.platform.client.response.GetChangesTokenResponse
import androidx.health.platform.client.response.ReadDataResponse
import androidx.health.platform.client.response.InsertDataResponse
import androidx.health.platform.client.response.ReadDataRangeResponse
import androidx.health.platform.client.response.AggregateDataResponse
import androidx.health.platform.client.response.GetChangesResponse

import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature

import clientservice.AccountRequest
import clientservice.AccountResponse
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.RootTelemetryConfiguration

import parcelreader.ParcelReader

import R.ProtoParcelable

import util.CoroutineResultHelper

import java.util.ArrayList

// Creates one of several parcelable types, chosen by kind.
class FlexibleParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any?> {
    /**
     * Reads one object of the type fixed by kind. Kinds 0 to 28 each have a branch; any other
     * value, negative ones included, falls to the RootTelemetryConfiguration branch. newArray uses
     * the same mapping, so the two must change together.
     */
    override fun createFromParcel(parcel: Parcel): Any? {
        // Every branch either returns or throws, so this when is the whole method body. Each
        // branch reads its own type's layout from the current parcel position, and nothing here
        // checks that the parcel was written for this kind.
        when (kind) {
            // Kinds 0, 1, 2, 4 to 12 and 15 to 20 all share one shape: an int storage tag, then
            // either a length-prefixed byte array that the matching generated proto parser reads,
            // or data passed to SharedMemory27Impl. Any other tag throws IllegalArgumentException
            // with the tag in the message.
            0 -> {
                // Storage 0 holds the proto bytes inline, storage 1 is read through SharedMemory27Impl.
                return when (val type = parcel.readInt()) {
                    0 -> {
                        // createByteArray returns null when the array was written as null (length
                        // -1). The let below then skips the parse and the whole result is null
                        // instead of an exception.
                        val byteArray = parcel.createByteArray()
                        byteArray?.let {
                            // The optional message is passed only when hasMessage() reports it
                            // present; otherwise the helper gets null.
                            ErrorProto.ErrorStatus.parseFrom(byteArray).let { proto ->
                                CoroutineResultHelper.createParcelable(proto.code, if (proto.hasMessage()) proto.message else null)
                            }
                        }
                    }
                    // The second ProtoParser number counts only the proto-backed kinds. It equals
                    // the kind for 0 to 2 and then falls behind: kind 4 passes 3 because kind 3 is
                    // a field-tagged record. The cast throws ClassCastException if the
                    // shared-memory result is not a ProtoParcelable.
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 0)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            1 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        // A zero-length array still parses into a SubTypeDataList with every field
                        // unset, because protobuf reads empty input as a default message. Only a
                        // null array gives a null result.
                        byteArray?.let { ExerciseRoute(DataProto.DataPoint.SubTypeDataList.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 1)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            2 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        // Malformed bytes make parseFrom throw InvalidProtocolBufferException.
                        // Nothing here catches it, so it propagates out of createFromParcel.
                        byteArray?.let { Permission(PermissionProto.Permission.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 2)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            // Every local starts as null or zero, so a field missing from the record reaches
            // SignInAccountConstructor.create with that default; for example, field 8 stays 0L.
            3 -> {
                var field2: String? = null
                var field3: String? = null
                var field4: String? = null
                var field5: String? = null
                var uri: Uri? = null
                var field7: String? = null
                var field8: Long = 0
                var field9: String? = null
                var scopes: ArrayList<Scope>? = null
                var field11: String? = null
                var field12: String? = null
                // readHeader consumes the record's own header and returns the absolute position
                // where the record ends. The field loop below must stop exactly there.
                val end = ParcelReader.readHeader(parcel)
                var field1 = 0
                // Each pass reads one field header int. Every branch, skip included, must leave
                // the position at the next header; otherwise the ids that follow are misread.
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    // The low 16 bits of the header are the field id, matched as a char. A header
                    // of 0x0004000A masks to 10, which is '\n', and selects the scopes list. The
                    // full header int still goes to the ParcelReader call for that field.
                    when ((65535 and readInt).toChar()) {
                        '\u0001' -> field1 = ParcelReader.readInt(parcel, readInt)
                        '\u0002' -> field2 = ParcelReader.readString(parcel, readInt)
                        '\u0003' -> field3 = ParcelReader.readString(parcel, readInt)
                        '\u0004' -> field4 = ParcelReader.readString(parcel, readInt)
                        '\u0005' -> field5 = ParcelReader.readString(parcel, readInt)
                        '\u0006' -> uri = ParcelReader.readParcelable(parcel, readInt, Uri.CREATOR) as Uri?
                        '\u0007' -> field7 = ParcelReader.readString(parcel, readInt)
                        '\b' -> {
                            // The '\b' case is field id 8. checkSize is given 8, the byte width of
                            // the long that the next line reads raw.
                            ParcelReader.checkSize(parcel, readInt, 8)
                            field8 = parcel.readLong()
                        }
                        '\t' -> field9 = ParcelReader.readString(parcel, readInt)
                        '\n' -> {
                            // readSize gives the byte length of the list payload. The start
                            // position is saved so the reader can land exactly at the end of the
                            // payload afterwards.
                            val size = ParcelReader.readSize(parcel, readInt)
                            val dataPosition = parcel.dataPosition()
                            // A zero size means the list was written as null.
                            if (size == 0) {
                                scopes = null
                            } else {
                                scopes = parcel.createTypedArrayList(Scope.CREATOR)
                                // Jumping to start plus size, rather than relying on where
                                // createTypedArrayList stopped, keeps the loop aligned on the next
                                // header. A list that starts at position 100 with size 40 resumes
                                // at 140.
                                parcel.setDataPosition(dataPosition + size)
                            }
                        }
                        '\u000b' -> field11 = ParcelReader.readString(parcel, readInt)
                        '\u000c' -> field12 = ParcelReader.readString(parcel, readInt)
                        else -> ParcelReader.skip(parcel, readInt)
                    }
                }
                // checkEnd runs only once the loop has reached end, and it takes the same end
                // value that readHeader returned.
                ParcelReader.checkEnd(parcel, end)
                // The arguments go in field-id order 1 to 12, so the uri and the scopes list are
                // sixth and tenth. An absent scopes field and a zero-sized one both pass null.
                return SignInAccountConstructor.create(field1, field2, field3, field4, field5, uri, field7, field8, field9, scopes, field11, field12)
            }
            4 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let { AggregateDataRequest(RequestProto.AggregateDataRequest.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 3)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            5 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let { DeleteDataRangeRequest(RequestProto.DeleteDataRangeRequest.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 4)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            6 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let {
                            // The whole delete proto is parsed, but only its uids list and client
                            // id list reach the DeleteDataRequest constructor.
                            RequestProto.DeleteDataRequest.parseFrom(byteArray).let { clientIds ->
                                DeleteDataRequest(clientIds.uidsList, clientIds.clientIdsList)
                            }
                        }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 5)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            7 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        // GetChangesRequest wraps the parsed proto itself. Kinds 6, 12 and 18
                        // differ: they take lists out of their protos instead.
                        byteArray?.let { GetChangesRequest(RequestProto.GetChangesRequest.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 6)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            8 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let { GetChangesTokenRequest(RequestProto.GetChangesTokenRequest.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 7)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            9 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let { ReadDataRangeRequest(RequestProto.ReadDataRangeRequest.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 8)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            10 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let { ReadDataRequest(RequestProto.ReadDataRequest.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 9)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            11 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let {
                            // hasPermissionToken turns an unset token into null instead of the
                            // proto default. The sdk version, calling package and foreground flag
                            // are passed as read, proto defaults included.
                            RequestProto.RequestContext.parseFrom(it).let { callerProvenance ->
                                ProtoBackedRecord(
                                    if (callerProvenance.hasPermissionToken()) callerProvenance.permissionToken else null,
                                    callerProvenance.sdkVersion, callerProvenance.callingPackage, callerProvenance.isInForeground
                                )
                            }
                        }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 10)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            12 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        // Only the repeated data points are kept, so any other field of the upsert
                        // proto is dropped here.
                        byteArray?.let { UpsertDataRequest(RequestProto.UpsertDataRequest.parseFrom(it).dataPointList) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 11)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            13 -> {
                // The layout is a result code int, then an int flag. A nonzero flag means an
                // Intent follows and is read with Intent.CREATOR; a zero flag gives a null Intent.
                // The code is stored first so it is read before the flag.
                val readInt = parcel.readInt()
                return ActivityResult(readInt, if (parcel.readInt() != 0) Intent.CREATOR.createFromParcel(parcel) else null)
            }
            14 -> {
                // Fields are read in the order they were written: the IntentSender, which must be
                // non-null or !! throws NullPointerException, then an optional Intent, then two
                // ints. Each parcelable is resolved with its own class's loader.
                return IntentSenderRequest(
                    parcel.readParcelable<IntentSender>(IntentSender::class.java.getClassLoader())!!,
                    parcel.readParcelable<Intent>(Intent::class.java.getClassLoader()),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }
            15 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let { AggregateDataResponse(ResponseProto.AggregateDataResponse.parseFrom(it)) }
                    }
                    // From kind 15 onward the ProtoParser number runs three behind the kind (12 to
                    // 17 for kinds 15 to 20), because kinds 3, 13 and 14 do not use this storage
                    // switch.
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 12)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            16 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let { GetChangesResponse(ResponseProto.GetChangesResponse.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 13)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            17 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let { GetChangesTokenResponse(ResponseProto.GetChangesTokenResponse.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 14)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            18 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        // Only the list of data point uids is taken from the insert response
                        // proto.
                        byteArray?.let { InsertDataResponse(ResponseProto.InsertDataResponse.parseFrom(it).dataPointUidList) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 15)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            19 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let { ReadDataRangeResponse(ResponseProto.ReadDataRangeResponse.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 16)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            20 -> {
                return when (val type = parcel.readInt()) {
                    0 -> {
                        val byteArray = parcel.createByteArray()
                        byteArray?.let { ReadDataResponse(ResponseProto.ReadDataResponse.parseFrom(it)) }
                    }
                    1 -> SharedMemory27Impl.parseParcelUsingSharedMemory(parcel, ProtoParser(1, 17)) as ProtoParcelable?
                    else -> throw IllegalArgumentException("Unknown storage: $type")
                }
            }
            21 -> {
                // This is the same field-tagged loop as kind 3. Ids 1 and 2 are ints, id 3 is a
                // PendingIntent read through its CREATOR, id 4 is a string, and any other id is
                // skipped.
                val end = ParcelReader.readHeader(parcel)
                var field1 = 0
                var field2 = 0
                var pendingIntent: PendingIntent? = null
                var field4: String? = null
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when ((65535 and readInt).toChar()) {
                        '\u0001' -> field1 = ParcelReader.readInt(parcel, readInt)
                        '\u0002' -> field2 = ParcelReader.readInt(parcel, readInt)
                        '\u0003' -> pendingIntent = ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR) as PendingIntent?
                        '\u0004' -> field4 = ParcelReader.readString(parcel, readInt)
                        else -> ParcelReader.skip(parcel, readInt)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // ConnectionResult takes field ids 2 to 4 (field 1 is the version); a missing
                // PendingIntent or string stays null.
                return ConnectionResult(field2, pendingIntent, field4)
            }
            22 -> {
                val end = ParcelReader.readHeader(parcel)
                // field3 starts at -1, so a Feature record without field 3 yields -1 rather than
                // 0. That field is a long, checked with checkSize 8 before readLong.
                var field3 = -1L
                var field2 = 0
                var field1: String? = null
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when ((65535 and readInt).toChar()) {
                        '\u0001' -> field1 = ParcelReader.readString(parcel, readInt)
                        '\u0002' -> field2 = ParcelReader.readInt(parcel, readInt)
                        '\u0003' -> {
                            ParcelReader.checkSize(parcel, readInt, 8)
                            field3 = parcel.readLong()
                        }
                        else -> ParcelReader.skip(parcel, readInt)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // Feature takes the name (field 1), which must be present, then fields 2 and 3.
                return Feature(field1!!, field2, field3)
            }
            23 -> {
                // Field 1 is an int and field 2 a string. When absent they keep 0 and null, and
                // ApiConstructors.scope receives them in that order.
                val end = ParcelReader.readHeader(parcel)
                var field2: String? = null
                var field1 = 0
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when ((65535 and readInt).toChar()) {
                        '\u0001' -> field1 = ParcelReader.readInt(parcel, readInt)
                        '\u0002' -> field2 = ParcelReader.readString(parcel, readInt)
                        else -> ParcelReader.skip(parcel, readInt)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                return ApiConstructors.scope(field1, field2)
            }
            24 -> {
                // Fields 3 and 4 are nested parcelables, each read through its own CREATOR. Field
                // 4 reuses the ConnectionResult format that kind 21 decodes.
                val end = ParcelReader.readHeader(parcel)
                var field1 = 0
                var field2: String? = null
                var pendingIntent: PendingIntent? = null
                var connectionOutcome: ConnectionResult? = null
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when ((65535 and readInt).toChar()) {
                        '\u0001' -> field1 = ParcelReader.readInt(parcel, readInt)
                        '\u0002' -> field2 = ParcelReader.readString(parcel, readInt)
                        '\u0003' -> pendingIntent = ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR) as PendingIntent?
                        '\u0004' -> connectionOutcome = ParcelReader.readParcelable(parcel, readInt, ConnectionResult.CREATOR) as ConnectionResult?
                        else -> ParcelReader.skip(parcel, readInt)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // The nested ConnectionResult is read through its own CREATOR and stays null when
                // field 4 is absent.
                return ApiConstructors.status(field1, field2, pendingIntent, connectionOutcome)
            }
            25 -> {
                val end = ParcelReader.readHeader(parcel)
                // list stays null both when field 2 is missing and when it was written with zero
                // size.
                var list: ArrayList<MethodInvocation>? = null
                var field1 = 0
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when ((65535 and readInt).toChar()) {
                        '\u0001' -> field1 = ParcelReader.readInt(parcel, readInt)
                        '\u0002' -> {
                            val size = ParcelReader.readSize(parcel, readInt)
                            val dataPosition = parcel.dataPosition()
                            // A zero size means the list was written as null.
                            if (size == 0) {
                                list = null
                            } else {
                                // The list items are read with MethodInvocation.CREATOR, and they
                                // are MethodInvocation objects, the same class that kind 26
                                // builds. The position jump on the next line then realigns with
                                // the following header.
                                list = parcel.createTypedArrayList(MethodInvocation.CREATOR)
                                parcel.setDataPosition(dataPosition + size)
                            }
                        }
                        else -> ParcelReader.skip(parcel, readInt)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                return TelemetryData(field1, list)
            }
            26 -> {
                val end = ParcelReader.readHeader(parcel)
                // field9 defaults to -1 while the other ints default to 0. A record that omits
                // field 9 therefore gives -1, which is not the same as one that writes 0 there.
                var field9 = -1
                var field1 = 0
                var field2 = 0
                var field3 = 0
                var field8 = 0
                var field6: String? = null
                var field7: String? = null
                var field4 = 0L
                var field5 = 0L
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    // In this record '\b' and '\t' are field ids 8 and 9, and both are ints. Ids 4
                    // and 5 are the longs.
                    when ((65535 and readInt).toChar()) {
                        '\u0001' -> field1 = ParcelReader.readInt(parcel, readInt)
                        '\u0002' -> field2 = ParcelReader.readInt(parcel, readInt)
                        '\u0003' -> field3 = ParcelReader.readInt(parcel, readInt)
                        '\u0004' -> {
                            // Fields 4 and 5 each pass checkSize with 8 before the raw readLong,
                            // just like field 8 of kind 3.
                            ParcelReader.checkSize(parcel, readInt, 8)
                            field4 = parcel.readLong()
                        }
                        '\u0005' -> {
                            ParcelReader.checkSize(parcel, readInt, 8)
                            field5 = parcel.readLong()
                        }
                        '\u0006' -> field6 = ParcelReader.readString(parcel, readInt)
                        '\u0007' -> field7 = ParcelReader.readString(parcel, readInt)
                        '\b' -> field8 = ParcelReader.readInt(parcel, readInt)
                        '\t' -> field9 = ParcelReader.readInt(parcel, readInt)
                        else -> ParcelReader.skip(parcel, readInt)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // MethodInvocation arguments follow field ids 1 to 9 in order, including field 9 with
                // its -1 default.
                return MethodInvocation(field1, field2, field3, field4, field5, field6, field7, field8, field9)
            }
            27 -> {
                val end = ParcelReader.readHeader(parcel)
                // Account and GoogleSignInAccount are nested parcelables read through their
                // CREATORs. Either one stays null when its field is absent.
                var account: Account? = null
                var signInAccount: GoogleSignInAccount? = null
                var field1 = 0
                var field3 = 0
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when ((65535 and readInt).toChar()) {
                        '\u0001' -> field1 = ParcelReader.readInt(parcel, readInt)
                        '\u0002' -> account = ParcelReader.readParcelable(parcel, readInt, Account.CREATOR) as Account?
                        '\u0003' -> field3 = ParcelReader.readInt(parcel, readInt)
                        '\u0004' -> signInAccount = ParcelReader.readParcelable(parcel, readInt, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                        else -> ParcelReader.skip(parcel, readInt)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // The arguments follow field ids 1 to 4: the int, the account, the int, then the
                // sign-in account.
                return AccountRequest(field1, account, field3, signInAccount)
            }
            28 -> {
                val end = ParcelReader.readHeader(parcel)
                var connectionOutcome: ConnectionResult? = null
                var field4 = false
                var field5 = false
                var field1 = 0
                var binder: IBinder? = null
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when ((65535 and readInt).toChar()) {
                        '\u0001' -> field1 = ParcelReader.readInt(parcel, readInt)
                        '\u0002' -> {
                            // The binder field is length-prefixed like a list. Size 0 means a null
                            // binder; otherwise readStrongBinder runs and the position is set to
                            // start plus size. A binder at position 60 with size 8 leaves the
                            // reader at 68.
                            val size = ParcelReader.readSize(parcel, readInt)
                            val dataPosition = parcel.dataPosition()
                            if (size == 0) {
                                binder = null
                            } else {
                                binder = parcel.readStrongBinder()
                                parcel.setDataPosition(dataPosition + size)
                            }
                        }
                        '\u0003' -> connectionOutcome = ParcelReader.readParcelable(parcel, readInt, ConnectionResult.CREATOR) as ConnectionResult?
                        '\u0004' -> field4 = ParcelReader.readBoolean(parcel, readInt)
                        '\u0005' -> field5 = ParcelReader.readBoolean(parcel, readInt)
                        else -> ParcelReader.skip(parcel, readInt)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // The arguments are ordered by field id: id 1, the binder (2), the
                // ConnectionResult (3), then the booleans (4 and 5), which default to false.
                return AccountResponse(field1, binder, connectionOutcome, field4, field5)
            }
            else -> {
                // Every kind outside 0 to 28 lands here and is read as RootTelemetryConfiguration.
                val end = ParcelReader.readHeader(parcel)
                // Fields 2 and 3 are booleans defaulting to false. Fields 1, 4 and 5 are ints
                // defaulting to 0.
                var field2 = false
                var field3 = false
                var field1 = 0
                var field4 = 0
                var field5 = 0
                while (parcel.dataPosition() < end) {
                    val readInt = parcel.readInt()
                    when ((65535 and readInt).toChar()) {
                        '\u0001' -> field1 = ParcelReader.readInt(parcel, readInt)
                        '\u0002' -> field2 = ParcelReader.readBoolean(parcel, readInt)
                        '\u0003' -> field3 = ParcelReader.readBoolean(parcel, readInt)
                        '\u0004' -> field4 = ParcelReader.readInt(parcel, readInt)
                        '\u0005' -> field5 = ParcelReader.readInt(parcel, readInt)
                        else -> ParcelReader.skip(parcel, readInt)
                    }
                }
                ParcelReader.checkEnd(parcel, end)
                // RootTelemetryConfiguration takes fields 1 to 5 in order.
                return RootTelemetryConfiguration(field1, field2, field3, field4, field5)
            }
        }
    }

    /**
     * The casts succeed at runtime because JVM arrays are covariant. Each array keeps its concrete
     * element type, so storing an object of another class in it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Kinds map one to one onto the createFromParcel branches and share the same else
        // fallback. size goes straight to arrayOfNulls, so every slot starts null, and a negative
        // size throws NegativeArraySizeException.
        when (this.kind) {
            0 -> return arrayOfNulls<TypedProtoParcelable>(size) as Array<Any?>
            1 -> return arrayOfNulls<ExerciseRoute>(size) as Array<Any?>
            2 -> return arrayOfNulls<Permission>(size) as Array<Any?>
            3 -> return arrayOfNulls<GoogleSignInAccount>(size) as Array<Any?>
            4 -> return arrayOfNulls<AggregateDataRequest>(size) as Array<Any?>
            5 -> return arrayOfNulls<DeleteDataRangeRequest>(size) as Array<Any?>
            6 -> return arrayOfNulls<DeleteDataRequest>(size) as Array<Any?>
            7 -> return arrayOfNulls<GetChangesRequest>(size) as Array<Any?>
            8 -> return arrayOfNulls<GetChangesTokenRequest>(size) as Array<Any?>
            9 -> return arrayOfNulls<ReadDataRangeRequest>(size) as Array<Any?>
            10 -> return arrayOfNulls<ReadDataRequest>(size) as Array<Any?>
            11 -> return arrayOfNulls<ProtoBackedRecord>(size) as Array<Any?>
            12 -> return arrayOfNulls<UpsertDataRequest>(size) as Array<Any?>
            13 -> return arrayOfNulls<ActivityResult>(size) as Array<Any?>
            14 -> return arrayOfNulls<IntentSenderRequest>(size) as Array<Any?>
            15 -> return arrayOfNulls<AggregateDataResponse>(size) as Array<Any?>
            16 -> return arrayOfNulls<GetChangesResponse>(size) as Array<Any?>
            17 -> return arrayOfNulls<GetChangesTokenResponse>(size) as Array<Any?>
            18 -> return arrayOfNulls<InsertDataResponse>(size) as Array<Any?>
            19 -> return arrayOfNulls<ReadDataRangeResponse>(size) as Array<Any?>
            20 -> return arrayOfNulls<ReadDataResponse>(size) as Array<Any?>
            21 -> return arrayOfNulls<ConnectionResult>(size) as Array<Any?>
            22 -> return arrayOfNulls<Feature>(size) as Array<Any?>
            23 -> return arrayOfNulls<Scope>(size) as Array<Any?>
            24 -> return arrayOfNulls<Status>(size) as Array<Any?>
            25 -> return arrayOfNulls<TelemetryData>(size) as Array<Any?>
            26 -> return arrayOfNulls<MethodInvocation>(size) as Array<Any?>
            27 -> return arrayOfNulls<AccountRequest>(size) as Array<Any?>
            28 -> return arrayOfNulls<AccountResponse>(size) as Array<Any?>
            else -> return arrayOfNulls<RootTelemetryConfiguration>(size) as Array<Any?>
        }
    }
}
