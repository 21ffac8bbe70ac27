// Stand-in for connect-client's ErrorStatus.create, as util.CoroutineResultHelper.createParcelable.
package results

object CoroutineResultHelper {
    fun create(code: Int, message: String?) = util.CoroutineResultHelper.createParcelable(code, message)
}
