package R

import androidx.health.platform.client.exerciseroute.ExerciseRoute
import androidx.health.platform.client.permission.Permission
import androidx.health.platform.client.proto.E0_2
import androidx.health.platform.client.proto.K0_2
import androidx.health.platform.client.proto.P_2
import androidx.health.platform.client.proto.Q0_2
import androidx.health.platform.client.proto.S0_2
import androidx.health.platform.client.proto.U0_2
import androidx.health.platform.client.proto.W0_2
import androidx.health.platform.client.proto.Y0_2
import androidx.health.platform.client.proto.a1_2
import androidx.health.platform.client.proto.c1
import androidx.health.platform.client.proto.e1_2
import androidx.health.platform.client.proto.f1_2
import androidx.health.platform.client.proto.g1_2
import androidx.health.platform.client.proto.h1_2
import androidx.health.platform.client.proto.j1_2
import androidx.health.platform.client.proto.k1_2
import androidx.health.platform.client.proto.l1
import androidx.health.platform.client.proto.v_2

import health.records.ClientRequest
import health.records.ClientResponse
import health.records.UidsAndClientIds
import health.records.ClientUidList
import health.records.ClientIdList
import health.records.ExerciseRecordWrapper
import health.records.ExerciseSessionWrapper
import health.records.ProtoBackedRecord
import health.records.DataPointList

import health.requests.ReadRequest
import health.requests.ReadResponse
import health.requests.AggregateRequest
import health.requests.DataPointUidList
import health.requests.DeleteRequest
import health.requests.ChangesResponse

import results.CoroutineResultHelper

import kotlin.jvm.internal.Lambda

// Parses the serialized proto bytes into the wrapper selected by kind.
class ProtoParser(arity: Int, @JvmField val kind: Int) : Lambda<Any>(arity), Function1<ByteArray?, Any> {
    /**
     * A null input fails this cast and throws, so callers must always pass bytes.
     */
    public override fun invoke(raw: ByteArray?): Any {
        val bytes = raw as ByteArray
        // Kinds 0 to 16 each choose their own parser. Any other value, negatives included, falls
        // through to ChangesResponse.
        when (this.kind) {
            0 -> {
                val p = P_2.z(bytes)
                // The second argument is read only when p.x() reports it present; otherwise null
                // is passed.
                return CoroutineResultHelper.create(
                    p.v(),
                    if (p.x()) p.w() else null
                )
            }
            1 -> return ExerciseRoute(v_2.x(bytes))
            2 -> return Permission(E0_2.A(bytes))
            3 -> return ClientRequest(K0_2.z(bytes))
            4 -> return ClientResponse(Q0_2.w(bytes))
            5 -> {
                val c = S0_2.y(bytes)
                // The two fields are passed in the order w() then v().
                return UidsAndClientIds(c.w(), c.v())
            }
            6 -> return ClientUidList(U0_2.v(bytes))
            7 -> return ClientIdList(W0_2.w(bytes))
            8 -> return ExerciseRecordWrapper(Y0_2.A(bytes))
            9 -> return ExerciseSessionWrapper(a1_2.v(bytes))
            10 -> {
                val cc = c1.C(bytes)
                // The four accessors are passed in the order x, A, z, y, not alphabetically.
                return ProtoBackedRecord(cc.x(), cc.A(), cc.z(), cc.y())
            }
            // The parsed message is unwrapped with u() before wrapping, unlike the single-call
            // kinds.
            11 -> return DataPointList(e1_2.w(bytes).u())
            12 -> return ReadRequest(f1_2.u(bytes))
            13 -> return ReadResponse(g1_2.x(bytes))
            14 -> return AggregateRequest(h1_2.u(bytes))
            // Like kind 11, this unwraps with u() first.
            15 -> return DataPointUidList(j1_2.w(bytes).u())
            16 -> return DeleteRequest(k1_2.v(bytes))
            else -> return ChangesResponse(l1.u(bytes))
        }
    }

}
