/*
 * Abstraction for anything that can hand out an Android application Context.
 */
package app.ui2;

import android.content.Context;

public interface ContextProvider 
{
	public Context getApplicationContext();
}
