// Stand-in for dagger.internal.Factory.
package inject

interface Factory<T : Any> : dagger.internal.Factory<T>
