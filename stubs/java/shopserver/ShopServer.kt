/*
 * Stands in for the shop's HTTP API (the hosts behind com.zenlelor.network.* and brirorel's
 * GameAppServices), which cannot be reached. A MockWebServer with a Dispatcher answers over https on
 * port 443 (and plain http on port 80 for image links) of a loopback address; a hosts file maps the
 * app's host names to that address, and a trust store holds the certificate authority that signed
 * the server's certificate. Every answer is computed by ShopDispatcher from the request and the
 * server's state (ShopState), seeded from shopserver/catalogue.json on the class path.
 *
 * What the JVM needs: -Djdk.net.hosts.file=<file> on its command line (the JDK reads that property
 * once, before the first host name lookup; the app's build sets it for its tests, see app/pom.xml),
 * and ShopServer.start() called before the app builds its OkHttpClient. start() writes the host
 * names into that file and a trust store holding its certificate authority, and points
 * javax.net.ssl.trustStore at it unless that property is already set (then it writes there).
 */
package shopserver

import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.security.KeyStore
import java.util.concurrent.ThreadLocalRandom
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

object ShopServer {
    const val TRUST_STORE_PASSWORD = "shopserver"

    /** Host names the app calls; all of them resolve to the server's loopback address. */
    val HOSTS = listOf(
        "localhost", "shop.example", "www.shop.example", "api.shop.example", "app.shop.example",
        "appcache.shop.example", "cache.shop.example", "cdn.shop.example", "image.shop.example",
        "images.shop.example", "app.store.example", "appcache.store.example", "cdn.store.example",
        "images.store.example", "preliveapp.store.example", "prelivekzapp.store.example",
        "prelivedeapp.store.example", "prelive-egapp.store.example", "prelivemaapp.store.example",
        "app.retailer.example", "appcache.retailer.example", "cdn.retailer.example",
        "link.retailer.example", "chat.retailer.example", "eventhandler.retailer.example",
        "appcache.retail.example", "appcache.example", "api.example", "cdn.example", "images.example",
        "vton.example", "api.brirorel.example", "cdn.storefront.example", "cdn.shopbrand.example",
        "www.shopbrand.example", "www.shop-tr.example", "cdn.shop-tr.example", "www.shop-by.example",
        "go-link.example", "adjust-link.example",
        // analytics and tracking intakes: they accept and drop
        "trackerapi.example", "analytics.example", "analytics-intake.example", "capi-endpoint.example",
        "trk.sdk-service.example", "api.sdk-service.example"
    )

    private var https: MockWebServer? = null
    private var http: MockWebServer? = null
    private var address: InetAddress? = null

    /** The shop's state; tests may read it (for example the last SMS code sent to a phone). */
    val state: ShopState by lazy { ShopState(Catalogue.load()) }

    /** The server's https base address, e.g. https://appcache.shop.example/. */
    val baseUrl: String get() = "https://appcache.shop.example/"

    /**
     * Starts the server once per JVM and writes the hosts file and trust store. Returns the base
     * address. Calling it again returns the same address.
     */
    @JvmStatic
    @Synchronized
    fun start(): String {
        if (https != null) return baseUrl
        val ip = pickAddress()
        val root = HeldCertificate.Builder()
            .certificateAuthority(0)
            .commonName("Shop server stand-in CA")
            .build()
        val serverCert = HeldCertificate.Builder()
            .commonName("shop server stand-in")
            .apply {
                HOSTS.forEach { addSubjectAlternativeName(it) }
                listOf("*.shop.example", "*.store.example", "*.retailer.example", "*.example")
                    .forEach { addSubjectAlternativeName(it) }
            }
            .signedBy(root)
            .build()
        val serverTls = HandshakeCertificates.Builder()
            .heldCertificate(serverCert, root.certificate)
            .build()

        val dispatcher = ShopDispatcher(state)
        val secure = MockWebServer().apply {
            this.dispatcher = dispatcher
            useHttps(serverTls.sslSocketFactory(), false)
        }
        secure.start(ip, 443)
        val plain = MockWebServer().apply { this.dispatcher = dispatcher }
        try {
            plain.start(ip, 80)
            http = plain
        } catch (e: Exception) {
            System.err.println("shopserver: port 80 on ${ip.hostAddress} is busy, http links are not served")
        }
        https = secure
        address = ip
        writeHostsFile(ip)
        writeTrustStore(root)
        System.err.println("shopserver: serving https://${ip.hostAddress}:443 for ${HOSTS.size} host names")
        return baseUrl
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        https?.shutdown()
        http?.shutdown()
        https = null
        http = null
    }

    /** 127.0.0.1 when its ports 443 and 80 are free, else another loopback address. */
    private fun pickAddress(): InetAddress {
        val first = InetAddress.getByAddress(byteArrayOf(127, 0, 0, 1))
        if (portsFree(first)) return first
        repeat(50) {
            val r = ThreadLocalRandom.current()
            val candidate = InetAddress.getByAddress(
                byteArrayOf(127, r.nextInt(1, 255).toByte(), r.nextInt(1, 255).toByte(), r.nextInt(2, 255).toByte())
            )
            if (portsFree(candidate)) return candidate
        }
        error("shopserver: no free loopback address for port 443")
    }

    private fun portsFree(ip: InetAddress): Boolean = listOf(443, 80).all { port ->
        try {
            ServerSocket().use { it.bind(InetSocketAddress(ip, port)) }
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun filesDir(): File {
        val dir = File(System.getProperty("java.io.tmpdir"), "shopserver-" + ProcessHandle.current().pid())
        dir.mkdirs()
        return dir
    }

    private fun writeHostsFile(ip: InetAddress) {
        val path = System.getProperty("jdk.net.hosts.file")
            ?: File(filesDir(), "hosts").path.also { System.setProperty("jdk.net.hosts.file", it) }
        val file = File(path)
        file.parentFile?.mkdirs()
        // The machine's own name keeps InetAddress.getLocalHost() working once this file is the
        // JVM's only resolver.
        val machine = (System.getenv("HOSTNAME") ?: runCatching { File("/etc/hostname").readText().trim() }.getOrNull())
            ?.takeIf { it.isNotBlank() && it !in HOSTS }
        file.writeText(
            HOSTS.joinToString("\n", postfix = "\n") { "${ip.hostAddress} $it" } +
                (machine?.let { "127.0.0.1 $it\n" } ?: "")
        )
    }

    private fun writeTrustStore(root: HeldCertificate) {
        val path = System.getProperty("javax.net.ssl.trustStore")
            ?: File(filesDir(), "truststore.p12").path.also {
                System.setProperty("javax.net.ssl.trustStore", it)
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
                System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD)
            }
        val password = (System.getProperty("javax.net.ssl.trustStorePassword") ?: TRUST_STORE_PASSWORD).toCharArray()
        val store = KeyStore.getInstance(System.getProperty("javax.net.ssl.trustStoreType") ?: "PKCS12")
        store.load(null, password)
        store.setCertificateEntry("shopserver-ca", root.certificate)
        val file = File(path)
        file.parentFile?.mkdirs()
        file.outputStream().use { store.store(it, password) }
    }

    /** Starts the server and keeps it running; prints what the app's JVM needs. */
    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("shop server running at " + address?.hostAddress)
        println("-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file"))
        println("-Djavax.net.ssl.trustStore=" + System.getProperty("javax.net.ssl.trustStore") +
            " -Djavax.net.ssl.trustStoreType=PKCS12 -Djavax.net.ssl.trustStorePassword=$TRUST_STORE_PASSWORD")
        Thread.currentThread().join()
    }
}
