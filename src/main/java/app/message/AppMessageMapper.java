/*
 * Turns one app-message service response into an Observable. A response with service info and a
 * success flag becomes a single AppMessageResultModel; any other response becomes an error
 * carrying an ApiException. The model is built by copying the titled text into a MessageTextModel.
 * Each version, with its ordered detail lines, is copied into VersionModel and DetailModel lists
 * in the order the server sent them.
 */
package app.message;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import app.model.response.ContentVersions;
import app.model.response.ServiceResponse;
import app.model.response.TextWithOrder;
import app.model.response.TitledText;
import app.model.response.VersionInfo;


import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.AppMessageResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.DetailModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.MessageTextModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.VersionModel;


import java.util.ArrayList;


public final class AppMessageMapper implements Func1 {

    public final AppMessageContext context;

    public AppMessageMapper(AppMessageContext context) {
        this.context = context;
    }

    @Override
    public Object call(Object o) {
        ServiceResponse serviceResponse = (ServiceResponse) o;
        AppMessageContext context = this.context;
        // Calling getClass on the context throws a NullPointerException at once if the context is
        // null, before the response is inspected.
        context.getClass();
        Observable result;
        if (serviceResponse.hasServiceInfo() && serviceResponse.isSuccess()) {
            context.serviceRunner.getClass();
            AppMessageResultModel model = new AppMessageResultModel();
            ContentVersions appMessageResult = serviceResponse.serviceResult.appMessageResult;
            // With no result block or no text, the model is still emitted, with messageText and
            // versions left unset. Versions are read only when text exists.
            if (appMessageResult != null && appMessageResult.getText() != null) {
                TitledText messageText = appMessageResult.getText();
                MessageTextModel textModel = new MessageTextModel();
                textModel.title = messageText.getTitle();
                textModel.body = messageText.getText();
                model.messageText = textModel;
                if (appMessageResult.getVersions() != null) {
                    // Sized to the version count. A null version list leaves model.versions unset
                    // rather than empty.
                    ArrayList<VersionModel> versions = new ArrayList<>(appMessageResult.getVersions().size());
                    for (VersionInfo version : appMessageResult.getVersions()) {
                        VersionModel versionModel = new VersionModel();
                        versionModel.number = version.getVersion();
                        versionModel.name = version.getTitle();
                        if (version.getDetails() != null) {
                            ArrayList<DetailModel> details = new ArrayList<>(version.getDetails().size());
                            for (TextWithOrder detail : version.getDetails()) {
                                DetailModel detailModel = new DetailModel();
                                // The detail's order value becomes the key and its text becomes
                                // the value, in list order.
                                detailModel.key = detail.getOrder();
                                detailModel.value = detail.getText();
                                details.add(detailModel);
                            }
                            versionModel.details = details;
                        }
                        versions.add(versionModel);
                    }
                    model.versions = versions;
                }
            }
            result = Observable.just(model);
        } else {
            // Both missing service info and a false success flag end here, and subscribers get the
            // original response inside the ApiException.
            result = Observable.error(new ApiException(serviceResponse));
        }
        return result;
    }
}
