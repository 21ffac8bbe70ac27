/*
 * Marks the app component as a Hilt generated component, so Hilt's entry points can be cast from
 * it.
 */
package di

import dagger.hilt.internal.GeneratedComponent

interface AppComponent : GeneratedComponent
