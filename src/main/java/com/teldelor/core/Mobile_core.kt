/*
 * Bridges Kotlin to a native library loaded through JNA, turning each call's status into an
 * exception or a result. Every call gets a fresh RustCallStatus that the native side fills.
 * checkCallStatus then reads it and either returns, lifts an error through a
 * CallStatusErrorHandler, or raises InternalException. The view model factories lower their Kotlin
 * arguments, make the native call through rustCall and lift the returned handle into a Kotlin
 * object. The library name comes from findLibraryName, and the contract version and API checksums
 * are compared with fixed expected values so that a mismatched library fails at once. The use
 * helper scopes a Disposable so that destroy runs after the block.
 */
package com.teldelor.core

import com.sun.jna.Library
import com.sun.jna.Native

/** status_code constants */
const val UNIFFI_CALLBACK_SUCCESS = 0
const val UNIFFI_CALLBACK_ERROR = 1
const val UNIFFI_CALLBACK_UNEXPECTED_ERROR = 2

const val IDX_CALLBACK_FREE = 0

// Throws the error described by the call status, if any.
internal fun <E : Exception> checkCallStatus(errorHandler: CallStatusErrorHandler<E>, status: RustCallStatus) {
    // Success is tested first, so an error buffer is only read when the status reports an error or
    // a panic.
    if (status.isSuccess()) {
        return
    } else if (status.isError()) {
        // The handler decides the exception type: with NativeException.ErrorHandler the buffer
        // becomes a NativeException variant, and with NullCallStatusErrorHandler it becomes a
        // generic InternalException.
        throw errorHandler.lift(status.error_buf)
    } else if (status.isPanic()) {
        // The error buffer may carry the panic message
        if (status.error_buf.len > 0) {
            throw InternalException(FfiConverterString.lift(status.error_buf))
        } else {
            // An empty error buffer (len 0) still produces an exception, just without the native
            // message.
            throw InternalException("Rust panic")
        }
    } else {
        throw InternalException("Unknown rust call status: $status.code")
    }
}

internal inline fun <U> rustCall(callback: (RustCallStatus) -> U): U {
    // Used for calls that declare no error type, so any CALL_ERROR surfaces as
    // InternalException("Unexpected CALL_ERROR") after its buffer is freed.
    return rustCallWithError(NullCallStatusErrorHandler, callback)
}

internal inline fun <U, E : Exception> rustCallWithError(
    errorHandler: CallStatusErrorHandler<E>,
    callback: (RustCallStatus) -> U
): U {
    // A new status object per call keeps one call's outcome from leaking into the next.
    val status = RustCallStatus()
    val returnValue = callback(status)
    // The status is only checked after the callback returns, so when it reports failure the
    // computed returnValue is discarded and the exception propagates instead.
    checkCallStatus(errorHandler, status)
    return returnValue
}

/**
 * @suppress
 */
fun getCustomDomainViewModel(preferences: LocalStorage): CustomDomainViewModel =
    FfiConverterTypeCustomDomainViewModel.lift(
        rustCall() { _status ->
            _UniFFILib.INSTANCE.uniffi_mobile_core_fn_func_get_custom_domain_view_model(
                FfiConverterTypeLocalStorage.lower(preferences), _status
            )!!
        }
    )

/**
 * @suppress
 */
fun getLauncherViewModel(accountDataSource: AccountDataSource): LauncherViewModel =
    FfiConverterTypeLauncherViewModel.lift(
        rustCall() { _status ->
            _UniFFILib.INSTANCE.uniffi_mobile_core_fn_func_get_launcher_view_model(
                FfiConverterTypeAccountDataSource.lower(accountDataSource), _status
            )!!
        }
    )

/**
 * @suppress
 */
fun getLoginViewModel(
    preferences: LocalStorage,
    accountDataSource: AccountDataSource
): LoginViewModel =
    FfiConverterTypeLoginViewModel.lift(
        rustCall() { _status ->
            _UniFFILib.INSTANCE.uniffi_mobile_core_fn_func_get_login_view_model(
                FfiConverterTypeLocalStorage.lower(preferences),
                FfiConverterTypeAccountDataSource.lower(accountDataSource),
                _status
            )!!
        }
    )

/**
 * @suppress
 */
fun getVideosBrowseViewModel(accountDataSource: AccountDataSource): VideosBrowseViewModel =
    FfiConverterTypeVideosBrowseViewModel.lift(
        rustCall() { _status ->
            _UniFFILib.INSTANCE.uniffi_mobile_core_fn_func_get_videos_browse_view_model(
                FfiConverterTypeAccountDataSource.lower(accountDataSource), _status
            )!!
        }
    )

// A system property can override the native library name per component.
@Synchronized
internal fun findLibraryName(componentName: String): String {
    // The key embeds the component name, so for componentName "x" the property
    // "uniffi.component.x.libraryOverride" is consulted.
    val libOverride = System.getProperty("uniffi.component.$componentName.libraryOverride")
    if (libOverride != null) {
        // The override is returned verbatim, with no check that such a library exists.
        return libOverride
    }
    // Any component without an override falls back to this single library name.
    return "mobile_core"
}

/**
 * The reified type parameter makes Lib::class.java available, so JNA can bind the interface's
 * methods to symbols of the named library.
 */
private inline fun <reified Lib : Library> loadIndirect(
    componentName: String
): Lib {
    return Native.load<Lib>(findLibraryName(componentName), Lib::class.java)
}

/**
 * @suppress
 */
internal fun uniffiCheckContractApiVersion(lib: _UniFFILib) {
    // Get the bindings contract version from our ComponentInterface
    val bindings_contract_version = 22
    // Get the scaffolding contract version by calling the into the dylib
    val scaffolding_contract_version = lib.ffi_mobile_core_uniffi_contract_version()
    // A differing version means the Kotlin side and the native side disagree on the calling
    // contract, so loading is refused rather than risking bad calls.
    if (bindings_contract_version != scaffolding_contract_version) {
        throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
    }
}

/**
 * @suppress
 */
internal fun uniffiCheckApiChecksums(lib: _UniFFILib) {
    // Twelve checks follow, covering the four factory functions plus call and observe for each of
    // the four view models. The expected values are Short, so some appear as negative literals.
    // The first mismatch throws and the rest are not checked.
    if (lib.uniffi_mobile_core_checksum_func_get_custom_domain_view_model() != 20779.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mobile_core_checksum_func_get_login_view_model() != 24775.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mobile_core_checksum_func_get_launcher_view_model() != 16343.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mobile_core_checksum_func_get_videos_browse_view_model() != 23366.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mobile_core_checksum_method_launcherviewmodel_call() != 20727.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mobile_core_checksum_method_launcherviewmodel_observe() != (-23129).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mobile_core_checksum_method_loginviewmodel_call() != (-29749).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mobile_core_checksum_method_loginviewmodel_observe() != (-8036).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mobile_core_checksum_method_customdomainviewmodel_call() != (-6255).toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mobile_core_checksum_method_customdomainviewmodel_observe() != 30792.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mobile_core_checksum_method_videosbrowseviewmodel_call() != 10842.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
    if (lib.uniffi_mobile_core_checksum_method_videosbrowseviewmodel_observe() != 6890.toShort()) {
        throw RuntimeException("UniFFI API checksum mismatch: try cleaning and rebuilding your project")
    }
}

// Runs the block and destroys the receiver afterwards, ignoring errors from destroy.
inline fun <T : Disposable?, R> T.use(block: (T) -> R): R =
    try {
        // The block's result is returned only after the finally clause has run.
        block(this)
    } finally {
        try {
            // The receiver type allows null, and the safe call skips destroy in that case.
            this?.destroy()
        } catch (e: Throwable) {
        }
    }
