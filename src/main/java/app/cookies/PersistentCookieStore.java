package app.cookies;

import android.util.Log;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A persistent cookie store which implements the {@link CookieStore} interface.
 * Cookies are serialized into a file so that they persist between application
 * sessions. Instances of this class are designed to work with
 * {@code java.net.CookieManager}.
 */
public final class PersistentCookieStore implements CookieStore {

	public final File cookieFile;
	/**
	 * Keyed by host-only http URIs from toHttpUri. A null key can appear when a stored uri failed
	 * to deserialize.
	 */
	public final HashMap<URI, Set<HttpCookie>> cookiesByUri = new HashMap<URI, Set<HttpCookie>>();
	public final String hostPrefix;

	/**
	 * Constructs a persistent cookie store which persists cookies in a file
	 * of the given directory. Cookies of an old storage are migrated and the
	 * stored cookies are read.
	 * 
	 * @param cookieDir
	 *            the directory of the cookie file
	 * @param oldCookieDir
	 *            the directory of the old cookie file
	 */
	public PersistentCookieStore(File cookieDir, File oldCookieDir) throws IOException {
		cookieDir.mkdirs();
		this.cookieFile = new File(cookieDir.getAbsolutePath() + File.separator + ".cookie.ser");
		// First run writes an empty stream, so the read below finds a valid header.
		if (!cookieFile.exists()) {
			cookieFile.createNewFile();
			writeCookies();
		}
		
		hostPrefix = "app-host";
			
		oldCookieDir.mkdirs();
		File oldCookieFile 	= new File(oldCookieDir.getAbsolutePath() + File.separator + ".cookie.ser");
		// If an old cookie storage exists move the old cookies into the new one
		List<HttpCookie> oldCookies = null;
		if(oldCookieFile.exists()){
			oldCookies = new ArrayList<HttpCookie>();
			ObjectInputStream in = null;
			// Reads at most two entries. The old file is deleted only when both were read, so an
			// EOF or an error leaves it in place.
			try {
				in = new ObjectInputStream(new FileInputStream(oldCookieFile));
				// the first two entries of the old storage are migrated
				for (int i = 0; i < 2; i++) {
					StoredCookie persCookie = (StoredCookie) in.readObject();
					oldCookies.add(persCookie.cookie);
				}
				oldCookieFile.delete();
			} catch (EOFException e) {
				Log.w("PersistentCookieStore", "Cookie Migration - end of old cookie file " + oldCookieFile
						+ " reached.");
				e.printStackTrace();
			} catch (Exception e) {
				Log.e("PersistentCookieStore", "Cookie Migration ERROR: " + e.toString());
				e.printStackTrace();
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
						ignored.printStackTrace();
					}
				}
			}
		}
		
		synchronized (PersistentCookieStore.this) {
			if (!cookieFile.exists()) {
				Log.w("PersistentCookieStore", "readCookies - Cookie file " + cookieFile + " does not exist.");
			} else {
				cookiesByUri.clear();

				ObjectInputStream in = null;
				try {
					in = new ObjectInputStream(new FileInputStream(cookieFile));
					while (in != null) {
						SerializableCookie enclosure;
						try {

							// Reading stops at a null entry, at end of file or on any error;
							// cookies read before that stay loaded.
							enclosure = (SerializableCookie) in.readObject();
							if (enclosure == null) {
								break;
							} else {

								// Loads only unexpired cookies with an explicit max age, the same
								// ones add and writeCookies accept.
								if (!enclosure.cookie.hasExpired() && enclosure.cookie.getMaxAge() != -1) {

									if (!cookiesByUri.containsKey(enclosure.uri)) {
										cookiesByUri.put(enclosure.uri, new HashSet<HttpCookie>());
									}
									// The added time is reset to the load time.
									StoredCookie.addedTimes.put(enclosure.cookie, System.currentTimeMillis());
									cookiesByUri.get(enclosure.uri).add(enclosure.cookie);	
								}
							}
						} catch (EOFException e) {
							Log.w("PersistentCookieStore", "readCookies - end of cookie file " + cookieFile
									+ " reached.");
							break;
						} catch (Exception e) {
							Log.e("PersistentCookieStore", "readCookies - Exception while reading cookies.", e);
							break;
						}
					}
				} catch (EOFException e) {
					Log.w("PersistentCookieStore", "readCookies - end of cookie file " + cookieFile + " reached.");
				} catch (Exception e) {
					Log.e("PersistentCookieStore", "readCookies - Exception while reading cookies.", e);
				} finally {
					if (in != null) {
						try {
							in.close();
						} catch (IOException ignored) {
							ignored.printStackTrace();
						}
					}
				}
			}
		}

		// Migrate the old cookies into the new cookie storage; a stored cookie is newer and stays
		if (oldCookies != null && !(oldCookies.size() == 0)) {
			List<HttpCookie> storedCookies = getCookies();
			for (HttpCookie cookie : oldCookies) {
				if (storedCookies.contains(cookie)) {
					continue;
				}
				try {
					int offsetOfDomain = cookie.getDomain().toString().indexOf(".");
					this.add(new URI("http://ssl-" + hostPrefix + cookie.getDomain().toString().substring(offsetOfDomain)), cookie);
					this.add(new URI("http://" + hostPrefix + cookie.getDomain().toString().substring(offsetOfDomain)), cookie);
				} catch (URISyntaxException uriEx) {
					uriEx.printStackTrace();
					break;
				}
			}
		}
	}

	@Override
	public final boolean equals(Object o) {
		// Identity equality. Other methods rely on it to tell whether the default store is this
		// instance.
		return super.equals(o);
	}

	/**
	 * Adds the provided cookie to the store.
	 * 
	 * @param uri
	 *        Web site which has set the cookie
	 * @param cookie
	 *        the cookie to add to the store
	 */
	@Override
	public final synchronized void add(URI uri, HttpCookie cookie) {
		if (cookie == null) {
			throw new NullPointerException("Parameter cookie may not be null");
		}

		// if cookie has expired return immediately
		if (cookie.hasExpired()) {
			return;
		}

		// if cookie never expires return immediately
		if (cookie.getMaxAge() == -1) {
			// Session cookies (max age -1) are never stored, so they never reach the file.
			return;
		}

		// transform to a http uri
		uri = toHttpUri(uri);

		// Save cookie for URI
		if (!cookiesByUri.containsKey(uri)) {
			cookiesByUri.put(uri, new HashSet<HttpCookie>());
		}
		// if cookie is already present in the cookiesPerURI hashMap replace it
		if (cookiesByUri.get(uri).contains(cookie)) {
			// HttpCookie equality compares name, domain and path, so the stored cookie for the
			// same three is removed and the new one added below.
			cookiesByUri.get(uri).remove(cookie);
		}

		// Add new cookie
		cookiesByUri.get(uri).add(cookie);
		StoredCookie.addedTimes.put(cookie, System.currentTimeMillis());
		// Every new cookie rewrites the whole file.
		writeCookies();
	}

	/**
	 * Removes all expired cookies from the store.
	 */
	public final synchronized void removeExpiredCookies() {
		boolean cookiesHaveChanged = false;
		
		// May install a CookieManager backed by this store as the default handler.
		CookieStore defaultStore = getDefaultCookieStore();
		for (URI uri : cookiesByUri.keySet()) {
			// remove outdated cookies from saved list
			Iterator<HttpCookie> it = cookiesByUri.get(uri).iterator();
			while (it.hasNext()) {
				HttpCookie cookie = it.next();
				if (cookie.hasExpired()) {
					cookiesHaveChanged = true;
					it.remove();
					// remove the expired cookie from the default cookie store too
					if (defaultStore != null && !defaultStore.equals(this)) {
						defaultStore.remove(uri, cookie);
					}
				}
			}
		}

		// Write all cookies if there was one ore many expired cookies
		if (cookiesHaveChanged) {
			writeCookies();
		}
	}

	/**
	 * Returns a copy of the cookies stored for the host of the given URI,
	 * after expired cookies were removed.
	 */
	@Override
	public final synchronized List<HttpCookie> get(final URI uri) {
		// Purging first can rewrite the file, so a read may cause disk writes.
		removeExpiredCookies();

		// transform to a http uri
		URI httpUri = toHttpUri(uri);

		if (cookiesByUri.containsKey(httpUri)) {

			for (HttpCookie cookie : cookiesByUri.get(httpUri)) {

			}

			// Returns a copy that callers may change freely; an unknown host gives an empty list.
			ArrayList<HttpCookie> result = new ArrayList<HttpCookie>();
			result.addAll(cookiesByUri.get(httpUri));
			return result;
		} else {
			return new ArrayList<HttpCookie>();
		}
	}

	/**
	 * Return all the saved cookies
	 * 
	 * @return Collection of HttpCookie
	 */
	@Override
	public final List<HttpCookie> getCookies() {
		// Lists a cookie once per URI it is stored under, so migrated cookies appear twice.
		final ArrayList<HttpCookie> allCookies = new ArrayList<HttpCookie>();

		synchronized (cookiesByUri) {
			for (Set<HttpCookie> cookies : cookiesByUri.values()) {
				allCookies.addAll(cookies);
			}
		}

		return allCookies;
	}

	/**
	 * Return all the saved URIs
	 * 
	 * @return List of URI
	 */
	@Override
	public final List<URI> getURIs() {
		final ArrayList<URI> uris = new ArrayList<URI>();
		uris.addAll(cookiesByUri.keySet());
		return uris;
	}

	@Override
	public final synchronized boolean remove(URI uri, final HttpCookie cookie) {
		boolean removed = false;
		
		// transform to a http uri
		uri = toHttpUri(uri);

		// The file is not rewritten here; the removal reaches disk with the next writeCookies
		// call.
		if (cookiesByUri.containsKey(uri)) {
			removed = cookiesByUri.get(uri).remove(cookie);

			if (removed) {
				StoredCookie.addedTimes.remove(cookie);
			}
		}
		return removed;
	}

	/**
	 * Removes all of the cookies
	 */
	@Override
	public final boolean removeAll() {
		cookiesByUri.clear();
		StoredCookie.addedTimes.clear();
		writeCookies();
		// Always reports true, even when the store was already empty.
		return true;
	}
	
	public final CookieStore getDefaultCookieStore(){
		try {
			// With no handler installed, this store becomes the default's backing store and is
			// returned.
			if(CookieHandler.getDefault() == null){
				CookieHandler.setDefault(new CookieManager(this, CookiePolicy.ACCEPT_ALL));
				return this;
			}
			else if(CookieHandler.getDefault() instanceof CookieManager){
				CookieManager defaultCookieHandler = (CookieManager) CookieHandler.getDefault();
				// Forces an existing manager to accept all cookies. Null is returned for other
				// handler types or when access is denied.
				defaultCookieHandler.setCookiePolicy(CookiePolicy.ACCEPT_ALL);	
				return defaultCookieHandler.getCookieStore();
			}
			else{
				Log.w("PersistentCookieStore", "getDefaultCookieStore - Default cookie Handler is not an instance of CookieManager: " 
							+ CookieHandler.getDefault().getClass().getName());
			}
		} catch (SecurityException e) {
			Log.w("PersistentCookieStore", "getDefaultCookieStore - Not allowed to get default cookie handler!");
		}
		return null;
	}
	
	/**
	 * Saves all cookies in the store to persistent memory.
	 */
	public final synchronized void writeCookies() {
		ObjectOutputStream out;
		try {
			// Truncates and rewrites the whole file as one stream, which the constructor reads
			// back in one pass.
			out = new ObjectOutputStream(new FileOutputStream(cookieFile));
			for (URI uri : cookiesByUri.keySet()) {
				for (HttpCookie cookie : cookiesByUri.get(uri)) {
					// Skipping expired and session cookies keeps the file in line with what the
					// constructor loads.
					if (!cookie.hasExpired() && cookie.getMaxAge() != -1)
						out.writeObject(new SerializableCookie(uri, cookie));
				}
			}
			out.flush();
			out.close();
		} catch (IOException e) {
			Log.e("PersistentCookieStore", "writeCookies - Exception while writing cookies.", e);
		}
	}
	
	/**
	 * Creates a URI which is used to save the cookies: scheme "http" and the
	 * host of the original URI, without any path.
	 * 
	 * @param uri
	 * 			the original source uri
	 * @return 	the new created source URI without any path, or the original
	 * 			uri if it cannot be created
	 */
	public static URI toHttpUri(final URI uri){
		URI httpUri = uri;
		try{
			httpUri = new URI("http", uri.getHost(), null, null, null);
		}
		catch(URISyntaxException Ex){
			// the original uri is kept
		}
		return httpUri;
	}
	
	
	/**
	 * Default cookies will be added to the current storage, if they do not exist
	 * in it yet.  
	 * 
	 * @param uri
	 * 			URI for which the default cookies should be added
	 */
	public final void addDefaultCookies(final URI uri){	
		if (uri == null) {
			Log.w("PersistentCookieStore", "addDefaultCookies - Given URI is null!");
			return;
		}
		
		//transform to a http uri
		URI httpUri = toHttpUri(uri);
		
		// Gets the actual default cookie store
		CookieStore defaultStore  = getDefaultCookieStore();

		// return if there is no default cookie store or the current cookie store is already the default one
		if(defaultStore == null){
			Log.w("PersistentCookieStore", "addDefaultCookies - Default cookie store is null!");
			return;
		}
		else if(defaultStore.equals(this)){      
			return;
		}
		
		synchronized(cookiesByUri){
			// The default store gets the host-only URI; this store gets the original, since get
			// normalises it.
			List<HttpCookie> defaultCookies = defaultStore.get(httpUri);
			List<HttpCookie> cookies  		= this.get(uri);
			
			// Copy all valid cookies which are default cookies into the new store
			if(defaultCookies != null){
				for(HttpCookie defaultCookie : defaultCookies){
					// If the default cookie does not exist in the new storage add it first
					if(!defaultCookie.hasExpired() && defaultCookie.getMaxAge() != -1){
						// Each copied cookie goes through add, which rewrites the file every time.
						if(!cookies.contains(defaultCookie)){
							this.add(uri, defaultCookie);
						}
					}
				}
			}
		}
	}
}
