/*
 * Converts a CusInfoForInsertResponse into a CusInfoForInsertModel by copying two display flags
 * and, when present, the service result code and user message; missing nested parts fall back to
 * defaults instead of failing.
 */
package app.service;

import rx.functions.Func1;
import factory.AdResponseMapper;

import de.teldetec.kleinanzeigen.advertise.presentation.model.CusInfoForInsertModel;

import insertinfo.CusInfoForInsertResponse;


public final class CusInfoForInsertMapper implements Func1<CusInfoForInsertResponse, CusInfoForInsertModel> {

    public final AdResponseMapper source;

    public CusInfoForInsertMapper(AdResponseMapper source) {
        this.source = source;
    }

    @Override
    public CusInfoForInsertModel call(CusInfoForInsertResponse entity) {
        // Fails fast when no AdResponseMapper was supplied, before the entity is looked at.
        this.source.getClass(); // implicit nullcheck
        // Only a null entity or a null serviceResult is rejected; the code below tolerates missing
        // nested objects.
        if (entity == null || entity.serviceResult == null) {
            throw new IllegalArgumentException("entity must be valid to be transformed");
        }
        // If cusInfoForInsertResult is absent, code and message stay null and both flags stay
        // false.
        String code = null;
        String message = null;
        boolean showUwgNotification = false;
        boolean showNewsletterRegistration = false;
        if (entity.serviceResult.cusInfoForInsertResult != null) {
            showNewsletterRegistration = entity.serviceResult.cusInfoForInsertResult.showNewsletterRegistration;
            showUwgNotification = entity.serviceResult.cusInfoForInsertResult.showUwgNotification;
            // Code and message are read only when cusInfoForInsertResult also exists, so
            // serviceInfo without an insert result yields null for both.
            if (entity.serviceResult.serviceInfo != null) {
                // The numeric result code becomes text, so a code of 200 becomes "200".
                code = String.valueOf(entity.serviceResult.serviceInfo.resultCode);
                message = entity.serviceResult.serviceInfo.resultMessageUser;
            }
        }

        return new CusInfoForInsertModel(code, message, showNewsletterRegistration, showUwgNotification);
    }
}
