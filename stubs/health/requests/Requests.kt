// Stand-in for connect-client's response ProtoParcelables, matched by their place in FlexibleParcelCreator's kinds (15 to 20) and the protos they take.
package health.requests

import androidx.health.platform.client.response.AggregateDataResponse
import androidx.health.platform.client.response.GetChangesResponse
import androidx.health.platform.client.response.GetChangesTokenResponse
import androidx.health.platform.client.response.InsertDataResponse
import androidx.health.platform.client.response.ReadDataRangeResponse
import androidx.health.platform.client.response.ReadDataResponse

typealias ReadRequest = AggregateDataResponse
typealias ReadResponse = GetChangesResponse
typealias AggregateRequest = GetChangesTokenResponse
typealias DataPointUidList = InsertDataResponse
typealias DeleteRequest = ReadDataRangeResponse
typealias ChangesResponse = ReadDataResponse
