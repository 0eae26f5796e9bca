/*
 * Declares, through JNA, the native entry points of the mobile_core library and loads that library
 * once, on first use. All access goes through INSTANCE, whose initializer loads the library, runs
 * the contract-version and checksum checks, and registers six callback converters before handing
 * the library out. The four view model types share one pattern: a get function builds a native
 * object from Long handles and returns a pointer, call sends it an action buffer, observe attaches
 * an observer handle, and free releases it.
 */
package com.teldelor.core

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer

// A JNA Library to expose the extern-C FFI definitions.
// This is an implementation detail which will be called internally by the public API.

internal interface _UniFFILib : Library {
    companion object {
        /**
         * Kotlin's lazy synchronizes concurrent first access and runs this block until it
         * succeeds; if loading, a check or a registration throws, nothing is cached and the next
         * access to INSTANCE retries the whole sequence.
         */
        internal val INSTANCE: _UniFFILib by lazy {
            val lib = Native.load<_UniFFILib>(findLibraryName("mobile_core"), _UniFFILib::class.java)
                
            // The checks come before registration, so an exception from either stops the load
            // before any callback is installed and before lib is returned.
            uniffiCheckContractApiVersion(lib)
            uniffiCheckApiChecksums(lib)
            // Register FFI callbacks
            FfiConverterTypeAccountDataSource.register(lib)
            FfiConverterTypeCustomDomainViewObserver.register(lib)
            FfiConverterTypeLauncherViewObserver.register(lib)
            FfiConverterTypeLocalStorage.register(lib)
            FfiConverterTypeLoginViewObserver.register(lib)
            FfiConverterTypeVideosBrowseViewObserver.register(lib)
            lib
        }
    }

    /**
     * Foreign objects such as preferences are passed as Long handles, and the result is a nullable
     * Pointer to the native view model; the trailing RustCallStatus is an out-parameter the native
     * side fills in to report how the call ended.
     */
    fun uniffi_mobile_core_fn_func_get_custom_domain_view_model(`preferences`: Long,uniffi_out_err: RustCallStatus, 
    ): Pointer?

    fun uniffi_mobile_core_fn_func_get_launcher_view_model(`accountDataSource`: Long,uniffi_out_err: RustCallStatus, 
    ): Pointer?

    fun uniffi_mobile_core_fn_func_get_login_view_model(`preferences`: Long,`accountDataSource`: Long,uniffi_out_err: RustCallStatus, 
    ): Pointer?

    fun uniffi_mobile_core_fn_func_get_videos_browse_view_model(`accountDataSource`: Long,uniffi_out_err: RustCallStatus, 
    ): Pointer?

    fun uniffi_mobile_core_fn_free_customdomainviewmodel(`ptr`: Pointer,uniffi_out_err: RustCallStatus, 
    ): Unit

    /**
     * The action arrives serialized in a RustBuffer passed by value, and ptr must be a live
     * pointer returned by get_custom_domain_view_model.
     */
    fun uniffi_mobile_core_fn_method_customdomainviewmodel_call(`ptr`: Pointer,`action`: RustBuffer.ByValue,uniffi_out_err: RustCallStatus, 
    ): Unit

    /**
     * The observer is passed as a Long handle rather than as a Kotlin object, matching the
     * callback interface registered at load time.
     */
    fun uniffi_mobile_core_fn_method_customdomainviewmodel_observe(`ptr`: Pointer,`observer`: Long,uniffi_out_err: RustCallStatus, 
    ): Unit

    /**
     * After free, the same pointer must not be passed to call, observe or free again.
     */
    fun uniffi_mobile_core_fn_free_launcherviewmodel(`ptr`: Pointer,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_method_launcherviewmodel_call(`ptr`: Pointer,`action`: RustBuffer.ByValue,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_method_launcherviewmodel_observe(`ptr`: Pointer,`observer`: Long,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_free_loginviewmodel(`ptr`: Pointer,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_method_loginviewmodel_call(`ptr`: Pointer,`action`: RustBuffer.ByValue,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_method_loginviewmodel_observe(`ptr`: Pointer,`observer`: Long,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_free_videosbrowseviewmodel(`ptr`: Pointer,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_method_videosbrowseviewmodel_call(`ptr`: Pointer,`action`: RustBuffer.ByValue,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_method_videosbrowseviewmodel_observe(`ptr`: Pointer,`observer`: Long,uniffi_out_err: RustCallStatus, 
    ): Unit

    /**
     * Installs the ForeignCallback stub through which native code calls into Kotlin for one
     * callback interface.
     */
    fun uniffi_mobile_core_fn_init_callback_accountdatasource(`callbackStub`: ForeignCallback,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_init_callback_customdomainviewobserver(`callbackStub`: ForeignCallback,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_init_callback_launcherviewobserver(`callbackStub`: ForeignCallback,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_init_callback_localstorage(`callbackStub`: ForeignCallback,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_init_callback_loginviewobserver(`callbackStub`: ForeignCallback,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun uniffi_mobile_core_fn_init_callback_videosbrowseviewobserver(`callbackStub`: ForeignCallback,uniffi_out_err: RustCallStatus, 
    ): Unit

    /**
     * Buffer management: alloc makes a buffer of size bytes, from_bytes builds one from
     * ForeignBytes, and reserve takes a buffer by value and returns the one to use afterwards.
     */
    fun ffi_mobile_core_rustbuffer_alloc(`size`: Int,uniffi_out_err: RustCallStatus, 
    ): RustBuffer.ByValue

    fun ffi_mobile_core_rustbuffer_from_bytes(`bytes`: ForeignBytes.ByValue,uniffi_out_err: RustCallStatus, 
    ): RustBuffer.ByValue

    fun ffi_mobile_core_rustbuffer_free(`buf`: RustBuffer.ByValue,uniffi_out_err: RustCallStatus, 
    ): Unit

    fun ffi_mobile_core_rustbuffer_reserve(`buf`: RustBuffer.ByValue,`additional`: Int,uniffi_out_err: RustCallStatus, 
    ): RustBuffer.ByValue

    /**
     * Each checksum function takes no arguments, not even a RustCallStatus, and returns a Short
     * for one exported function or method.
     */
    fun uniffi_mobile_core_checksum_func_get_custom_domain_view_model(
    ): Short

    fun uniffi_mobile_core_checksum_func_get_launcher_view_model(
    ): Short

    fun uniffi_mobile_core_checksum_func_get_login_view_model(
    ): Short

    fun uniffi_mobile_core_checksum_func_get_videos_browse_view_model(
    ): Short

    fun uniffi_mobile_core_checksum_method_customdomainviewmodel_call(
    ): Short

    fun uniffi_mobile_core_checksum_method_customdomainviewmodel_observe(
    ): Short

    fun uniffi_mobile_core_checksum_method_launcherviewmodel_call(
    ): Short

    fun uniffi_mobile_core_checksum_method_launcherviewmodel_observe(
    ): Short

    fun uniffi_mobile_core_checksum_method_loginviewmodel_call(
    ): Short

    fun uniffi_mobile_core_checksum_method_loginviewmodel_observe(
    ): Short

    fun uniffi_mobile_core_checksum_method_videosbrowseviewmodel_call(
    ): Short

    fun uniffi_mobile_core_checksum_method_videosbrowseviewmodel_observe(
    ): Short

    /**
     * Returns the contract version as an Int, with no RustCallStatus.
     */
    fun ffi_mobile_core_uniffi_contract_version(
    ): Int

}
