package app.encryption

import com.instabug.library.encryption.iv.StaticIVProvider

/**
 * Holds one IV for the whole process; it is loaded on first use and can be replaced through setIv.
 */
object IvHolder {
    private lateinit var iv: ByteArray

    // Lazily loads the stored IV, falling back to the library's static IV.
    @JvmStatic
    fun getIv(): ByteArray {
        // Storage is read only on the first call; after that the cached value is returned, even if
        // storage later changes.
        if (!::iv.isInitialized) {
            setIv(SecretKeyStore.storedIv() ?: StaticIVProvider.a())
        }
        return requireIv()
    }

    fun setIv(value: ByteArray) {
        iv = value
    }

    /**
     * Throws if neither getIv nor setIv has assigned a value yet.
     */
    fun requireIv(): ByteArray = iv
}
