// Stand-in for connect-client's request ProtoParcelables, matched by their place in FlexibleParcelCreator's kinds (4 to 12) and the protos they take.
package health.records

import androidx.health.platform.client.request.AggregateDataRequest
import androidx.health.platform.client.request.DeleteDataRangeRequest
import androidx.health.platform.client.request.DeleteDataRequest
import androidx.health.platform.client.request.GetChangesRequest
import androidx.health.platform.client.request.GetChangesTokenRequest
import androidx.health.platform.client.request.ReadDataRangeRequest
import androidx.health.platform.client.request.ReadDataRequest
import androidx.health.platform.client.request.UpsertDataRequest

typealias ClientRequest = AggregateDataRequest
typealias ClientResponse = DeleteDataRangeRequest
typealias UidsAndClientIds = DeleteDataRequest
typealias ClientUidList = GetChangesRequest
typealias ClientIdList = GetChangesTokenRequest
typealias ExerciseRecordWrapper = ReadDataRangeRequest
typealias ExerciseSessionWrapper = ReadDataRequest
typealias DataPointList = UpsertDataRequest
