// Stand-in for connect-client's UpsertDataRequest, as health.records.DataPointList.
package records

typealias DataPointList = health.records.DataPointList
