/*
 * Builds the app's object graph once, in the constructor. One settings store, one Room database,
 * one repository and the calculators are shared by every view model built from the map. The Hilt
 * view model factory reaches that map by treating this object as its builder and as its component:
 * every builder step returns this, and the handle and lifecycle passed in are ignored. WorkManager
 * reaches the fast-complete worker through fastingCompleteWorkerFactory.
 */
package di

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.room.Room
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.health.HealthDataRepository
import app.onboarding.OnboardingViewModel
import app.prefs.PreferencesViewModel
import app.ui.history.CorrelationViewModel
import app.ui.settings.SettingsViewModel
import calculators.AutophagyCalculator
import calculators.AutophagyEngine
import calculators.TrainingCalculator
import com.solronor.zenfast.data.billing.BillingClientWrapper
import com.solronor.zenfast.data.billing.BillingClientWrapper_Factory
import com.solronor.zenfast.data.db.ZenFastDatabase
import com.solronor.zenfast.data.worker.FastingCompleteWorker
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import javax.inject.Provider
import notification.FastingNotifications
import paywall.PaywallViewModel
import promo.PromoRedeemViewModel
import settings.UserSettings
import storage.FastingRepository
import ui.home.HomeViewModel
import usecases.FastingUseCase

/**
 * The app's singleton component, written by hand in the form Hilt's generated one takes. It also serves as
 * the activity's and the view models' component, so hiltViewModel() builds each view model from its provider.
 */
class AppComponentImpl(context: Context) : AppComponent, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    ViewModelComponentBuilder, ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    val userSettings = UserSettings(context)
    /**
     * One database for the process. Every DAO and the repository read it, so all screens see the
     * same file.
     */
    val database = Room.databaseBuilder(context, ZenFastDatabase::class.java, "zenfast.db").build()
    val workoutDao = database.workoutDao()
    val repository = FastingRepository(database)
    /**
     * These are four separate FastingUseCase instances over the same repository. HomeViewModel
     * receives them in this order: observe, score, start, stop.
     */
    val observeFastUseCase = FastingUseCase(repository, context)
    val observeScoreUseCase = FastingUseCase(repository, context)
    val startFastUseCase = FastingUseCase(repository, context)
    val stopFastUseCase = FastingUseCase(repository, context)
    /**
     * The notifications read the same repository as the home screen, so the worker and the screen
     * agree on which fast is running.
     */
    val notifications = FastingNotifications(context, repository)
    val autophagyCalculator = AutophagyCalculator()
    val autophagyEngine = AutophagyEngine()
    val trainingCalculator = TrainingCalculator()
    /**
     * lazy builds the billing wrapper the first time the paywall or promo view model asks for it,
     * not at app start. The factory's providers only return the context and settings already held
     * here.
     */
    val billing: BillingClientWrapper by lazy { BillingClientWrapper_Factory.create({ context }, { userSettings }).get() }
    val healthDataRepository = HealthDataRepository(context)

    /**
     * Each get returns a new lambda, and each call of that lambda builds a new worker. All of
     * those workers share the one notifications instance.
     */
    @JvmField
    val fastingCompleteWorkerFactory: Provider<(Context, WorkerParameters) -> ListenableWorker> =
        Provider { { appContext, params -> FastingCompleteWorker(appContext, params, notifications) } }

    /**
     * Each Provider builds a new view model on every get. Keeping one instance per screen is left
     * to the ViewModelStore that hiltViewModel uses.
     */
    private val viewModels: Map<Class<*>, Provider<ViewModel>> = mapOf(
        HomeViewModel::class.java to Provider {
            HomeViewModel(observeFastUseCase, observeScoreUseCase, startFastUseCase, stopFastUseCase, userSettings, notifications,
                repository, autophagyCalculator, autophagyEngine, trainingCalculator, workoutDao)
        },
        CorrelationViewModel::class.java to Provider {
            CorrelationViewModel(repository, database.fastingSessionDao(), healthDataRepository, context)
        },
        SettingsViewModel::class.java to Provider { SettingsViewModel(userSettings) },
        OnboardingViewModel::class.java to Provider { OnboardingViewModel(userSettings) },
        PaywallViewModel::class.java to Provider { PaywallViewModel(userSettings, billing) },
        PromoRedeemViewModel::class.java to Provider { PromoRedeemViewModel(userSettings, billing) },
        PreferencesViewModel::class.java to Provider { PreferencesViewModel(userSettings) },
    )

    /**
     * Every mapped class is marked true, so the Hilt factory accepts each of them as a Hilt view
     * model.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = viewModels.mapValues { true }

    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = this

    /**
     * The handle is dropped, because none of these view models takes a SavedStateHandle.
     */
    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

    override fun build(): ViewModelComponent = this

    /**
     * Returns the same map that the keys come from, so the keys and the providers cannot drift
     * apart.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = viewModels

    /**
     * Empty because no view model here uses assisted injection.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
}
