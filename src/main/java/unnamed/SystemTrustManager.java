/*
 * Passes every X509 trust check to the platform's default trust manager, which is looked up once
 * at construction. If none is found, both check methods throw CertificateException, so no chain
 * passes, and getAcceptedIssuers returns an empty array.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager{
	private final X509TrustManager platformTrustManager;

	SystemTrustManager(final ApiRequestQueue queue) {
		this.platformTrustManager = findPlatformTrustManager();
	}

	// The platform's default X509 trust manager, or null if none is available.
	private static X509TrustManager findPlatformTrustManager() {
		try {
			final TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the platform's default trust store of CA
			// certificates.
			factory.init((KeyStore) null);
			// The first X509TrustManager returned is used; managers of other kinds are skipped.
			for (final TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
		}
		// Reached when the algorithm is unavailable, initialization fails, or the factory returns
		// no X509 manager.
		return null;
	}

	@Override
	public final void checkClientTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
		requirePlatformTrustManager().checkClientTrusted(chain, authType);
	}
	
	@Override
	public final void checkServerTrusted(final X509Certificate[] chain, final String authType) throws CertificateException {
		requirePlatformTrustManager().checkServerTrusted(chain, authType);
	}

	@Override
	public final X509Certificate[] getAcceptedIssuers() {
		return platformTrustManager != null ? platformTrustManager.getAcceptedIssuers() : new X509Certificate[0];
	}

	private X509TrustManager requirePlatformTrustManager() throws CertificateException {
		if (platformTrustManager == null) {
			throw new CertificateException("No platform trust manager available");
		}
		return platformTrustManager;
	}
	
}
