package com.selretro.shijun

/**
 * Base of the screens shown as dialogs (their theme in the manifest makes them float); the
 * contract is BaseAppActivity's.
 */
abstract class BaseAppDialogActivity : BaseAppActivity()
