/*
 * Waits for a source future, applies the transform to its value and completes the result future
 * with it.
 */
package app.ads;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

public final class FutureResultTask implements Runnable {
    public final CancellableFuture resultFuture;
    public final FutureChains.Function transform;
    public final PendingAsset sourceFuture;

    public FutureResultTask(CancellableFuture result, AttributionIconConverter function, CancellableFuture source) {
        this.resultFuture = result;
        this.transform = function;
        this.sourceFuture = source;
    }

    @Override
    public final void run() {
        CancellableFuture result = this.resultFuture;
        try {
            // get blocks until the source finishes, so this task only completes once the source
            // does.
            result.set(((AttributionIconConverter) this.transform).apply(this.sourceFuture.get()));
        } catch (CancellationException e) {
            // Cancellation, interruption or failure of the source cancels the result instead of
            // passing the exception on.
            result.cancel(true);
        } catch (InterruptedException e2) {
            result.cancel(true);
        } catch (ExecutionException e3) {
            result.cancel(true);
        }
    }
}
