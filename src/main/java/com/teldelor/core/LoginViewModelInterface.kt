/*
 * Operations LoginViewModel provides: dispatch a LoginAction, or register a LoginViewObserver.
 */
package com.teldelor.core

interface LoginViewModelInterface {
    
    fun `call`(`action`: LoginAction)
    
    fun `observe`(`observer`: LoginViewObserver)
    
}
