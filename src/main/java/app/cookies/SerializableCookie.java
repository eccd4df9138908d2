/*
 * Wraps an HttpCookie and the URI it was stored under so that PersistentCookieStore can write them
 * with Java serialization. writeObject emits the cookie fields by hand in a fixed order, and
 * readObject builds a new HttpCookie from them. The max age is converted to an absolute expiry in
 * seconds on the way out and back on the way in.
 */
package app.cookies;

import android.util.Log;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;

public final class SerializableCookie implements Serializable {
		
    /**
     * Both fields are transient, so defaultWriteObject stores nothing for them; writeObject and
     * readObject carry their content by hand.
     */
    public transient HttpCookie cookie;
    public transient URI uri;

    public SerializableCookie(URI uri, HttpCookie cookie) {
        this.uri = uri;
        this.cookie = cookie;
    }

    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
    	in.defaultReadObject();

        // Values are read in exactly the order writeObject writes them; changing one side without
        // the other misreads every stored cookie.
        String name = (String)in.readObject();
        String value = (String)in.readObject();
        cookie = new HttpCookie(name, value);

        String domain = (String)in.readObject();
        cookie.setDomain(domain);

        String path = (String)in.readObject();
        cookie.setPath(path);

        int version = in.readInt();
        cookie.setVersion(version);

        long expires = in.readLong();
        if(expires != -1) {
       	    // Turns the stored absolute expiry back into seconds remaining, e.g. expiry 1003600
       	    // read at 1001000 seconds gives a max age of 2600.
       	    long maxAge = expires - System.currentTimeMillis() / 1000;
            cookie.setMaxAge(maxAge);
        }

        boolean secure = in.readBoolean();
        cookie.setSecure(secure);
        	
        String comment = (String)in.readObject();
        cookie.setComment(comment);
        
        String uriStr = null;
        try{
        	uriStr = (String)in.readObject();
       	    uri = new URI(uriStr);
        }
        catch (URISyntaxException e) {
       	    Log.e("Read Cookies Error", "Unable to deserialize cookie, because the syntax of the uri is wrong: " + uriStr, e);
        }
        catch (Exception e) {
       	    Log.e("Read Cookies Error", "Unable to deserialize cookie uri", e);
        }
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
    	out.defaultWriteObject();

    	out.writeObject(cookie.getName());
    	out.writeObject(cookie.getValue());
    	out.writeObject(cookie.getDomain());
    	out.writeObject(cookie.getPath());
    	out.writeInt(cookie.getVersion());
    	// Stores max age as an absolute time in epoch seconds so that time spent on disk counts,
    	// e.g. 3600 written at 1000000 gives 1003600; -1 is written unchanged.
    	out.writeLong(cookie.getMaxAge() == -1 ? -1 : (cookie.getMaxAge() + System.currentTimeMillis() / 1000));
    	out.writeBoolean(cookie.getSecure());
    	out.writeObject(cookie.getComment());
    	out.writeObject(uri.toString());
    }
}
