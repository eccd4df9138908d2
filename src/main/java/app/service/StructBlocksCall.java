/*
 * Defers the struct-blocks request: each call() asks the API for the blocks with the stored id and
 * passes the reply through a StructBlocksMapper that shares the same holder.
 */
package app.service;

import rx.Observable;
import rx.functions.Func0;



public final class StructBlocksCall implements Func0 {

    public final StructBlocksApiHolder holder;
    public final String blocksId;

    public StructBlocksCall(StructBlocksApiHolder holder, String blocksId) {
        this.holder = holder;
        this.blocksId = blocksId;
    }

    @Override public Observable call() {
        StructBlocksApiHolder holder = this.holder;
        return holder.api.advertiseGetStructBlocks(this.blocksId).flatMap(new StructBlocksMapper(holder));
    }
}
