package R

import androidx.health.platform.client.exerciseroute.ExerciseRoute
import androidx.health.platform.client.permission.Permission
import androidx.health.platform.client.proto.DataProto
import androidx.health.platform.client.proto.ErrorProto
import androidx.health.platform.client.proto.PermissionProto
import androidx.health.platform.client.proto.RequestProto
import androidx.health.platform.client.proto.ResponseProto

import androidx.health.platform.client.request.AggregateDataRequest
import androidx.health.platform.client.request.DeleteDataRangeRequest
import androidx.health.platform.client.request.DeleteDataRequest
import androidx.health.platform.client.request.GetChangesRequest
import androidx.health.platform.client.request.GetChangesTokenRequest
import androidx.health.platform.client.request.ReadDataRangeRequest
import androidx.health.platform.client.request.ReadDataRequest
import androidx.health.platform.client.request.UpsertDataRequest
import health.records.ProtoBackedRecord

import androidx.health.platform.client.response.AggregateDataResponse
import androidx.health.platform.client.response.GetChangesResponse
import androidx.health.platform.client.response.GetChangesTokenResponse
import androidx.health.platform.client.response.InsertDataResponse
import androidx.health.platform.client.response.ReadDataRangeResponse
import androidx.health.platform.client.response.ReadDataResponse

import util.CoroutineResultHelper

import kotlin.jvm.internal.Lambda

// Parses the serialized proto bytes into the wrapper selected by kind.
class ProtoParser(arity: Int, @JvmField val kind: Int) : Lambda<Any>(arity), Function1<ByteArray?, Any> {
    /**
     * A null input fails this cast and throws, so callers must always pass bytes.
     */
    public override fun invoke(raw: ByteArray?): Any {
        val bytes = raw as ByteArray
        // Kinds 0 to 16 each choose their own parser. Any other value, negatives included, falls
        // through to ReadDataResponse.
        when (this.kind) {
            0 -> {
                val p = ErrorProto.ErrorStatus.parseFrom(bytes)
                // The message is read only when p.hasMessage() reports it present; otherwise null
                // is passed.
                return CoroutineResultHelper.createParcelable(
                    p.code,
                    if (p.hasMessage()) p.message else null
                )
            }
            1 -> return ExerciseRoute(DataProto.DataPoint.SubTypeDataList.parseFrom(bytes))
            2 -> return Permission(PermissionProto.Permission.parseFrom(bytes))
            3 -> return AggregateDataRequest(RequestProto.AggregateDataRequest.parseFrom(bytes))
            4 -> return DeleteDataRangeRequest(RequestProto.DeleteDataRangeRequest.parseFrom(bytes))
            5 -> {
                val c = RequestProto.DeleteDataRequest.parseFrom(bytes)
                // The two lists are passed in the order uids then client ids.
                return DeleteDataRequest(c.uidsList, c.clientIdsList)
            }
            6 -> return GetChangesRequest(RequestProto.GetChangesRequest.parseFrom(bytes))
            7 -> return GetChangesTokenRequest(RequestProto.GetChangesTokenRequest.parseFrom(bytes))
            8 -> return ReadDataRangeRequest(RequestProto.ReadDataRangeRequest.parseFrom(bytes))
            9 -> return ReadDataRequest(RequestProto.ReadDataRequest.parseFrom(bytes))
            10 -> {
                val cc = RequestProto.RequestContext.parseFrom(bytes)
                // The token (null when unset), SDK version, calling package and foreground flag are
                // passed in the record's field order.
                return ProtoBackedRecord(
                    if (cc.hasPermissionToken()) cc.permissionToken else null,
                    cc.sdkVersion, cc.callingPackage, cc.isInForeground
                )
            }
            // The parsed message's list is taken before wrapping, unlike the single-call kinds.
            11 -> return UpsertDataRequest(RequestProto.UpsertDataRequest.parseFrom(bytes).dataPointList)
            12 -> return AggregateDataResponse(ResponseProto.AggregateDataResponse.parseFrom(bytes))
            13 -> return GetChangesResponse(ResponseProto.GetChangesResponse.parseFrom(bytes))
            14 -> return GetChangesTokenResponse(ResponseProto.GetChangesTokenResponse.parseFrom(bytes))
            // Like kind 11, this takes the message's list first.
            15 -> return InsertDataResponse(ResponseProto.InsertDataResponse.parseFrom(bytes).dataPointUidList)
            16 -> return ReadDataRangeResponse(ResponseProto.ReadDataRangeResponse.parseFrom(bytes))
            else -> return ReadDataResponse(ResponseProto.ReadDataResponse.parseFrom(bytes))
        }
    }

}
