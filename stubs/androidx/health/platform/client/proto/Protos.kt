// Stand-in for connect-client's R8-renamed proto classes: each parses the real message in its line (P_2, c1, S0_2, e1_2, j1_2 wrap it for their accessors); a_2 is MessageLite.
package androidx.health.platform.client.proto

typealias a_2 = MessageLite

class P_2(private val m: ErrorProto.ErrorStatus) : MessageLite by m {
    fun v() = m.code
    fun x() = m.hasMessage()
    fun w(): String = m.message

    companion object {
        fun z(b: ByteArray) = P_2(ErrorProto.ErrorStatus.parseFrom(b))
    }
}

class c1(private val m: RequestProto.RequestContext) : MessageLite by m {
    fun x(): String? = if (m.hasPermissionToken()) m.permissionToken else null
    fun A() = m.sdkVersion
    fun z(): String = m.callingPackage
    fun y() = m.isInForeground

    companion object {
        fun C(b: ByteArray) = c1(RequestProto.RequestContext.parseFrom(b))
    }
}

class S0_2(private val m: RequestProto.DeleteDataRequest) {
    fun w(): List<RequestProto.DataTypeIdPair> = m.uidsList
    fun v(): List<RequestProto.DataTypeIdPair> = m.clientIdsList

    companion object {
        fun y(b: ByteArray) = S0_2(RequestProto.DeleteDataRequest.parseFrom(b))
    }
}

class e1_2(private val m: RequestProto.UpsertDataRequest) {
    fun u(): List<DataProto.DataPoint> = m.dataPointList

    companion object {
        fun w(b: ByteArray) = e1_2(RequestProto.UpsertDataRequest.parseFrom(b))
    }
}

class j1_2(private val m: ResponseProto.InsertDataResponse) {
    fun u(): List<String> = m.dataPointUidList

    companion object {
        fun w(b: ByteArray) = j1_2(ResponseProto.InsertDataResponse.parseFrom(b))
    }
}

object v_2 { fun x(b: ByteArray): DataProto.DataPoint.SubTypeDataList = DataProto.DataPoint.SubTypeDataList.parseFrom(b) }
object E0_2 { fun A(b: ByteArray): PermissionProto.Permission = PermissionProto.Permission.parseFrom(b) }
object K0_2 { fun z(b: ByteArray): RequestProto.AggregateDataRequest = RequestProto.AggregateDataRequest.parseFrom(b) }
object Q0_2 { fun w(b: ByteArray): RequestProto.DeleteDataRangeRequest = RequestProto.DeleteDataRangeRequest.parseFrom(b) }
object U0_2 { fun v(b: ByteArray): RequestProto.GetChangesRequest = RequestProto.GetChangesRequest.parseFrom(b) }
object W0_2 { fun w(b: ByteArray): RequestProto.GetChangesTokenRequest = RequestProto.GetChangesTokenRequest.parseFrom(b) }
object Y0_2 { fun A(b: ByteArray): RequestProto.ReadDataRangeRequest = RequestProto.ReadDataRangeRequest.parseFrom(b) }
object a1_2 { fun v(b: ByteArray): RequestProto.ReadDataRequest = RequestProto.ReadDataRequest.parseFrom(b) }
object f1_2 { fun u(b: ByteArray): ResponseProto.AggregateDataResponse = ResponseProto.AggregateDataResponse.parseFrom(b) }
object g1_2 { fun x(b: ByteArray): ResponseProto.GetChangesResponse = ResponseProto.GetChangesResponse.parseFrom(b) }
object h1_2 { fun u(b: ByteArray): ResponseProto.GetChangesTokenResponse = ResponseProto.GetChangesTokenResponse.parseFrom(b) }
object k1_2 { fun v(b: ByteArray): ResponseProto.ReadDataRangeResponse = ResponseProto.ReadDataRangeResponse.parseFrom(b) }
object l1 { fun u(b: ByteArray): ResponseProto.ReadDataResponse = ResponseProto.ReadDataResponse.parseFrom(b) }
