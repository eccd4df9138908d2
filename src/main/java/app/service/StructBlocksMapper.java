/*
 * Maps a FormStructServiceResult into a StructBlocksModel and emits it as a single-value
 * Observable, or emits an error carrying ApiException when the response is invalid or
 * unsuccessful.
 */
package app.service;

import api.ApiException;
import rx.Observable;
import rx.functions.Func1;
import textinput.TextInputHelper;

import app.form.FormBlock;
import app.form.FormStructServiceResult;
import app.form.FormStruct;


import de.teldetec.kleinanzeigen.advertise.presentation.model.ElvoTec;
import de.teldetec.kleinanzeigen.advertise.presentation.model.StructBlocksModel;



public final class StructBlocksMapper implements Func1<FormStructServiceResult, Observable<?>> {

    public final StructBlocksApiHolder holder;

    public StructBlocksMapper(StructBlocksApiHolder holder) {
        this.holder = holder;
    }

    @Override public Observable<?> call(FormStructServiceResult response) {
        StructBlocksApiHolder holder = this.holder;
        holder.getClass(); // implicit nullcheck
        if (response.isValid() && response.isSuccess()) {
            holder.source.getClass(); // implicit nullcheck
            StructBlocksModel model = new StructBlocksModel();
            FormStruct structBlocks = response.serviceResult.structBlocks;
            // The model title comes from the struct's name, and TextInputHelper converts each
            // FormBlock, which is appended in list order.
            model.title = structBlocks.name;
            // An empty blocks list still yields a model, just with no blocks appended.
            for (FormBlock block: structBlocks.blocks) {
                ElvoTec elvoTec = TextInputHelper.toElvoTec(block);
                model.blocks.add(elvoTec);
            }
            return Observable.just(model);
        } else {
            return Observable.error(new ApiException(response));
        }
    }
}
