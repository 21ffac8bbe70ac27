// Stand-in for connect-client's impl.data.ProtoParcelable under the names the copied parcel creator uses: the real class.
package R

/**
 * The connect-client base of every proto-backed parcelable that FlexibleParcelCreator reads back.
 */
typealias ProtoParcelable = androidx.health.platform.client.impl.data.ProtoParcelable<*>

/**
 * The same base, as the element type of the arrays newArray builds for kind 0.
 */
typealias TypedProtoParcelable = ProtoParcelable
