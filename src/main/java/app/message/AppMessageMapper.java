package app.message;

import appmessage.AppMessageResponse;
import appmessage.AppMessageResultEntity;
import appmessage.MessageTextEntity;
import appmessage.VersionDetailEntity;
import appmessage.VersionEntity;

import bk.h_2;

import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.AppMessageResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.DetailModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.MessageTextModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.VersionModel;

import error.ApiException;

import java.util.ArrayList;

import wj.e_2;

/**
 * Turns an AppMessageResponse into an AppMessageResultModel. A response with missing service info
 * or an unsuccessful result becomes an ApiException instead.
 */
public final class AppMessageMapper implements e_2 {

    public final AppMessageContext context;

    public AppMessageMapper(AppMessageContext context) {
        this.context = context;
    }

    @Override
    public Object call(Object o) {
        AppMessageResponse serviceResponse = (AppMessageResponse) o;
        AppMessageContext context = this.context;
        // Throws NullPointerException here if no context was given, before the response is read.
        context.getClass();
        rj.b_2 result;
        // Both checks are needed: a response without service info counts as failed even if nothing
        // else is wrong.
        if (serviceResponse.hasServiceInfo() && serviceResponse.isSuccess()) {
            context.serviceRunner.getClass();
            AppMessageResultModel model = new AppMessageResultModel();
            AppMessageResultEntity appMessageResult = serviceResponse.serviceResult.appMessageResult;
            // Without message text, versions are not mapped either, and an empty model is still
            // returned as a success.
            if (appMessageResult != null && appMessageResult.getMessageText() != null) {
                MessageTextEntity messageText = appMessageResult.getMessageText();
                MessageTextModel textModel = new MessageTextModel();
                textModel.title = messageText.getTitle();
                textModel.text = messageText.getText();
                model.messageText = textModel;
                // A null version list leaves model.versions unset, while an empty list gives an
                // empty one.
                if (appMessageResult.getVersions() != null) {
                    ArrayList<VersionModel> versions = new ArrayList<>(appMessageResult.getVersions().size());
                    for (VersionEntity version : appMessageResult.getVersions()) {
                        VersionModel versionModel = new VersionModel();
                        versionModel.version = version.getVersion();
                        versionModel.title = version.getTitle();
                        versionModel.text = version.getText();
                        // Details likewise stay unset when the version entity has none.
                        if (version.getDetails() != null) {
                            ArrayList<DetailModel> details = new ArrayList<>(version.getDetails().size());
                            for (VersionDetailEntity detail : version.getDetails()) {
                                DetailModel detailModel = new DetailModel();
                                detailModel.title = detail.getTitle();
                                detailModel.text = detail.getText();
                                details.add(detailModel);
                            }
                            versionModel.details = details;
                        }
                        versions.add(versionModel);
                    }
                    model.versions = versions;
                }
            }
            result = new h_2<>(model);
        } else {
            result = rj.b_2.b(new ApiException(serviceResponse));
        }
        return result;
    }
}
