/*
 * One of four states for showing health correlations. Only Success carries data, so a when over
 * this sealed class must handle all four.
 */
package com.solronor.zenfast.domain.model

sealed class CorrelationState {
    object Loading : CorrelationState()
    object NotAvailable : CorrelationState()
    object NeedsPermission : CorrelationState()
    data class Success(val data: HealthCorrelationData) : CorrelationState()
}
