/*
 * Ignores the token it receives and always reports false to onResult.
 */
package com.teldelor.auth

class FalseResultLambda(private val onResult: (result: Boolean) -> Unit) : (String) -> Unit {

    override fun invoke(token: String) {
        onResult(false)
    }
}
