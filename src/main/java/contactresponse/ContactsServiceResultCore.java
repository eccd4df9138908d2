/*
 * Contacts-specific core result, adding no fields to ServiceResultCore.
 */
package contactresponse;

import app.serviceresult.ServiceResultCore;

public final class ContactsServiceResultCore extends ServiceResultCore {

}
