/*
 * Apache HttpClient socket factory that hands socket creation to a caller-supplied SSLContext.
 * Both createSocket overloads fetch that context's socket factory anew on each call.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;

import org.apache.http.conn.ssl.SSLSocketFactory;

// Creates its sockets through the given SSL context instead of the default one.
final class TlsSocketFactory extends SSLSocketFactory
{
	private SSLContext sslContext;

	public TlsSocketFactory(SSLContext sslContext) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException
	{
		super((KeyStore) null);

		this.sslContext = SSLContext.getInstance("TLS");
		this.sslContext = sslContext;
	}

	@Override
	public final Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		// Layers TLS over an already connected socket, as when tunnelling; autoClose decides
		// whether closing the TLS socket also closes the one beneath.
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public final Socket createSocket() throws IOException {
		// Returns an unconnected socket, which the caller must connect.
		return sslContext.getSocketFactory().createSocket();
	}
}
