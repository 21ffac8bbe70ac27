// Stand-in for a library lifecycle observer's owner (androidx): whether its host is started.
package effects

class PromoEffectOwner {
    var isStarted = false
}
