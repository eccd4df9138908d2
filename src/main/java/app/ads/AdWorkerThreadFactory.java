/*
 * Names the threads it creates "AdWorker(<workerName>) #n", with n counting up from 1 per factory;
 * for a worker name of Loader the first two threads are AdWorker(Loader) #1 and #2.
 */
package app.ads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdWorkerThreadFactory implements ThreadFactory {
    public final String workerName;
    public final AtomicInteger threadCount;

    public AdWorkerThreadFactory(String workerName) {
        this.workerName = workerName;
        this.threadCount = new AtomicInteger(1);
    }

    @Override
    public final Thread newThread(Runnable task) {
        // getAndIncrement gives each thread a distinct number even when several threads are
        // created at the same time.
        int threadNumber = this.threadCount.getAndIncrement();
        String prefix = this.workerName;
        StringBuilder name = new StringBuilder(com.google.ads.mediation.f_2.a(prefix, 23));
        name.append("AdWorker(").append(prefix).append(") #").append(threadNumber);
        return new Thread(task, name.toString());
    }
}
