// Stand-in for Navigation's NavOptionsBuilder, whose animation and pop-up setters are not public: the options it collects.
package navigation

class NavigationOptionsBuilder {
    class Animations {
        var enterAnim = -1
        var exitAnim = -1
        var popEnterAnim = -1
        var popExitAnim = -1
    }

    val animations = Animations()
    var popUpToId = -1
    var inclusive = false
    var saveState = false
}
