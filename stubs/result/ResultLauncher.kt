// Stand-in for androidx.activity.result.ActivityResultLauncher (untyped launch, unregister).
package result

abstract class ResultLauncher {
    abstract fun launch(input: Any?)

    abstract fun unregister()
}
