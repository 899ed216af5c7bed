/*
 * Sealed failure types: a runtime error with an optional message, or an abstract feature failure.
 */
package com.gardeno.common

sealed class Failure {

    data class RuntimeError(val message: String?) : Failure()

    abstract class FeatureFailure : Failure()
}
