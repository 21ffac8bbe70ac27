// Stand-in for androidx.activity.result's ActivityResult and IntentSenderRequest.
package launch

typealias LaunchResult = androidx.activity.result.ActivityResult
typealias SenderLaunchRequest = androidx.activity.result.IntentSenderRequest
