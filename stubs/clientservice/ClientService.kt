// Stand-in for GMS ResolveAccountRequest/Response (not on the class path): plain holders.
package clientservice

import android.accounts.Account
import android.os.IBinder
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult

class AccountRequest(val version: Int, val account: Account?, val sessionId: Int, val signInAccount: GoogleSignInAccount?)

class AccountResponse(val version: Int, val accountAccessor: IBinder?, val connectionResult: ConnectionResult?, val saveDefaultAccount: Boolean, val fromCrossClientAuth: Boolean)
