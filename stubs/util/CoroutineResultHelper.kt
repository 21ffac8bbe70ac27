// Stand-in for R8-merged helpers: connect-client's ErrorStatus.create (its copy here is R.CodeMessageParcelable) and the stdlib's Result.throwOnFailure.
package util

import R.CodeMessageParcelable
import androidx.health.platform.client.error.ErrorStatus
import base.Failure

object CoroutineResultHelper {
    /**
     * A null message becomes empty here, while ErrorStatus.create keeps it null.
     */
    fun createParcelable(code: Int, message: String?) = CodeMessageParcelable(ErrorStatus.safeErrorCode(code), message ?: "")

    @JvmStatic fun throwOnFailure(value: Any?) {
        if (value is Failure) throw value.exception
    }
}
