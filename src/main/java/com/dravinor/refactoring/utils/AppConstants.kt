package com.dravinor.refactoring.utils

import com.dravinor.app.BaseConst

// Always false; the BaseConst flag is read but does not change the result.
@JvmField
val isDebug: Boolean = BaseConst.isProduction && false

// Always false; the BaseConst flag is read but does not change the result.
private val usSimCountryIsoLazy = lazy { BaseConst.isProduction && false }

/**
 * Reads the lazy value; the BaseConst flag is evaluated once, on the first call.
 */
fun isUsSimCountryIso(): Boolean =
    usSimCountryIsoLazy.value
