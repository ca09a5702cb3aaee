/*
 * Registers a security provider under the keystore name that serves an RSA key-pair generator and
 * a key store, both backed by one shared in-memory map from alias to key pair. The generator takes
 * the alias from a KeyGenParameterSpec given to initialize, makes a real 2048-bit pair and stores
 * it under that alias. The key store reads, lists and deletes entries in the same map, and wraps
 * each public key in a certificate whose checks do nothing. install must run before either is
 * requested by name.
 */
package com.jalderex.jobs.feature.auth

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * Robolectric has no "AndroidKeyStore"; the Auth0 SDK's SecureCredentialsManager needs one to keep
 * its RSA key. This in-memory provider holds RSA key pairs per alias for the tests.
 */
object FakeAndroidKeyStore {
    /**
     * Shared by every generator and key store instance, and each access locks on the map itself;
     * only engineDeleteEntry removes entries.
     */
    private val keys = mutableMapOf<String, KeyPair>()

    fun install() {
        // The check makes repeated calls from several test classes add the provider only once.
        if (Security.getProvider(NAME) == null) Security.addProvider(FakeProvider())
    }

    private const val NAME = "AndroidKeyStore"

    class FakeProvider : Provider(NAME, "1.0", "in-memory AndroidKeyStore for tests") {
        init {
            // The keys name a service type and algorithm, and the value is a class name the JCA
            // builds by reflection, so each KeyStore.getInstance gets a new FakeKeyStoreSpi over
            // the same shared map.
            put("KeyStore.AndroidKeyStore", FakeKeyStoreSpi::class.java.name)
            put("KeyPairGenerator.RSA", FakeRsaGeneratorSpi::class.java.name)
        }
    }

    /**
     * Holds only the public key: the encoding is the key's own bytes, not a certificate, and
     * verify accepts any key.
     */
    class FakeCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) = Unit
        override fun verify(key: PublicKey?, sigProvider: String?) = Unit
        override fun toString(): String = "FakeCertificate"
        override fun getPublicKey(): PublicKey = key
    }

    class FakeRsaGeneratorSpi : KeyPairGeneratorSpi() {
        private var alias: String? = null

        override fun initialize(keysize: Int, random: SecureRandom?) = Unit

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Only a KeyGenParameterSpec sets the alias; any other spec or null clears it, so the
            // next pair is made but not stored.
            alias = (params as? KeyGenParameterSpec)?.keystoreAlias
        }

        override fun generateKeyPair(): KeyPair {
            // Naming SunRsaSign keeps this lookup from coming back to this provider's own RSA
            // generator; the size is always 2048, whatever size was asked for.
            val pair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
            alias?.let { synchronized(keys) { keys[it] = pair } }
            return pair
        }
    }

    class FakeKeyStoreSpi : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = synchronized(keys) { keys[alias]?.private }
        /**
         * A one-element chain, or null when the alias is absent.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? =
            synchronized(keys) { keys[alias]?.public }?.let { FakeCertificate(it) }
        /**
         * Gives the current time for any alias, present or not.
         */
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Needs a non-empty chain and a PrivateKey, and pairs the first certificate's public
            // key with the private key.
            synchronized(keys) { keys[alias] = KeyPair(chain!!.first().publicKey, key as PrivateKey) }
        }
        /**
         * Raw-key and certificate-only entries are ignored.
         */
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = Unit
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = Unit
        override fun engineDeleteEntry(alias: String) { synchronized(keys) { keys.remove(alias) } }
        /**
         * Copies the aliases under the lock, so later changes to the map do not affect the
         * enumeration.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(synchronized(keys) { keys.keys.toList() })
        override fun engineContainsAlias(alias: String): Boolean = synchronized(keys) { alias in keys }
        override fun engineSize(): Int = synchronized(keys) { keys.size }
        /**
         * Every stored entry counts as a key entry.
         */
        override fun engineIsKeyEntry(alias: String): Boolean = engineContainsAlias(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Nothing is persisted: store and load do nothing, so entries live only in the map.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
