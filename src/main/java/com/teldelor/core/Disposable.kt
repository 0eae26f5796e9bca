/*
 * Disposal contract. The companion destroys only arguments implementing `Disposable`, so nulls and
 * other values are skipped.
 */
package com.teldelor.core

@ExperimentalUnsignedTypes
interface Disposable {
    fun destroy()
    companion object {
        fun destroy(vararg args: Any?) {
            args.filterIsInstance<Disposable>()
                .forEach(Disposable::destroy)
        }
    }
}
