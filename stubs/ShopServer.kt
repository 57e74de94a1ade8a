// A stand-in for the shop's API server, which can't be had here: an okhttp MockWebServer on
// loopback that tunnels the shop's hosts over TLS and echoes each JSON body back.

import java.io.File
import java.net.InetAddress
import java.security.KeyStore
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.Logger

import okhttp3.Protocol
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate

/**
 * Started once per JVM on first use. It is this JVM's HTTPS proxy, and its certificate is the
 * JVM's trust store, so it must start before the first ApiClient call.
 */
object ShopServer {
    private val server = MockWebServer()
    private val log = Logger.getLogger(MockWebServer::class.java.name).apply { level = Level.WARNING }

    init {
        val certificate = HeldCertificate.Builder()
            .addSubjectAlternativeName("*.orderhub.example")
            .addSubjectAlternativeName("*.orderhub-staging.example")
            .build()
        val trustStore = File.createTempFile("shop", ".p12").apply { deleteOnExit() }
        KeyStore.getInstance("PKCS12").apply {
            load(null, null)
            setCertificateEntry("shop", certificate.certificate())
            trustStore.outputStream().use { store(it, "changeit".toCharArray()) }
        }
        server.setProtocols(listOf(Protocol.HTTP_1_1))
        server.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), true)
        server.setDispatcher(object : Dispatcher() {
            // Turns each CONNECT tunnel to TLS once it is open.
            override fun peek(): MockResponse = MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END)

            override fun dispatch(request: RecordedRequest): MockResponse {
                val json = request.getHeader("Content-Type")?.startsWith("application/json") == true
                val body = if (json && request.bodySize > 0) request.body.clone().readUtf8() else "{}"
                return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
            }
        })
        server.start(InetAddress.getLoopbackAddress(), 0)
        System.setProperty("https.proxyHost", server.hostName)
        System.setProperty("https.proxyPort", server.port.toString())
        System.setProperty("javax.net.ssl.trustStore", trustStore.path)
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    fun start() = Unit

    /** The next request that arrived, skipping CONNECTs. */
    fun takeRequest(): RecordedRequest =
        generateSequence { server.takeRequest(10, TimeUnit.SECONDS) }.first { it.method != "CONNECT" }

    fun shutdown() = server.shutdown()
}
