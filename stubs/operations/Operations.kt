// Stand-in for the same connect-client response ProtoParcelables as health.requests.
package operations

typealias ReadRequest = health.requests.ReadRequest
typealias ReadResponse = health.requests.ReadResponse
typealias AggregateRequest = health.requests.AggregateRequest
typealias DataPointUidList = health.requests.DataPointUidList
typealias DeleteRequest = health.requests.DeleteRequest
typealias ChangesResponse = health.requests.ChangesResponse
