/*
 * Keeps HTTP client cookies in a BasicCookieStore and copies each added cookie into the WebView
 * CookieManager, so WebView requests carry them too. getInstance creates the single instance on
 * its first call. Each add writes name=value, with path and a GMT expires date, to the cookie's
 * domain and then syncs. clear empties both stores.
 */
package unnamed;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.sollalia.DRApplication;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;

public final class WebCookieStore extends BasicCookieStore{
    private static WebCookieStore instance;
    private final SimpleDateFormat dateFormat;
    private android.webkit.CookieManager cookieManager;
    private final CookieSyncManager syncManager;
    
    private WebCookieStore() {
        // English weekday and month names in GMT, the form that expires attributes use: weekday,
        // day, month, year, time and then GMT.
        this.dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        this.dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.syncManager = CookieSyncManager.createInstance(DRApplication.getInstance());
        this.cookieManager = android.webkit.CookieManager.getInstance();
    }
    
    /**
     * The first call creates the instance, which needs DRApplication.getInstance() for
     * CookieSyncManager.
     */
    public static WebCookieStore getInstance() {
        if (WebCookieStore.instance == null) {
            WebCookieStore.instance = new WebCookieStore();
        }
        return WebCookieStore.instance;
    }

    @Override
    public final synchronized void addCookie(final Cookie cookie) {
        // The cookie is copied to the WebView before the in-memory add; a copy failure is caught
        // inside saveCookies, so the add still happens.
        this.saveCookies(cookie);
        super.addCookie(cookie);
    }
    
    @Override
    public final synchronized void addCookies(final Cookie[] array) {
        this.saveCookies(array);
        super.addCookies(array);
    }
    
    /**
     * The in-memory store is cleared first; a WebView removal failure is reported, not thrown.
     */
    public final synchronized void clear() {
        super.clear();
        try {
            this.cookieManager.removeAllCookie();
        }
        catch (Exception ex) {
			AppUtils.reportError("Cookie remove failed.");
        }
    }
    
    private void saveCookies(final Cookie... array) {
        if (array != null) {
            for (final Cookie cookie : array) {
                new StringBuilder("(").append(cookie.getDomain()).append(")").append(cookie.getName()).append(" : ").append(cookie.getValue());
                try {
                    // Expired WebView cookies are removed before each cookie is set.
                    this.cookieManager.removeExpiredCookie();
                    final StringBuilder sb = new StringBuilder();
                    sb.append(cookie.getName()).append('=').append(cookie.getValue());
                    // Example: name sid, value abc, path / and an expiry give sid=abc; path=/;
                    // expires= followed by the formatted GMT date.
                    if (!AppUtils.isEmpty((CharSequence)cookie.getPath())) {
                        sb.append("; path=").append(cookie.getPath());
                    }
                    if (cookie.getExpiryDate() != null) {
                        sb.append("; expires=").append(this.dateFormat.format(cookie.getExpiryDate()));
                    }
                    this.cookieManager.setCookie(cookie.getDomain(), sb.toString());
                    new StringBuilder("storage : ").append(this.cookieManager.getCookie(cookie.getDomain()));
                    // A JSESSIONID value is also set as slSessionId on a second, fixed domain.
                    if (cookie.getName().equals("JSESSIONID")) {
                        this.cookieManager.setCookie("forum.example", "slSessionId=" + cookie.getValue());
                    }
                }
                catch (Exception ex) {
                    new StringBuilder("setCookie error : ").append(cookie.getDomain()).append("=").append(cookie.getValue());
					// Each cookie fails on its own: the error is reported and the loop moves on to
					// the next cookie.
					AppUtils.reportError("Cookie set failed.\n" + cookie.getDomain() + ":" + cookie.getName() + " \n" + ex.getClass().getName() + " : " + ex.getMessage());
                }
            }
            // One sync after the loop pushes all copied cookies out; a null array skips both the
            // loop and the sync.
            this.syncManager.sync();
        }
    }
}
