/*
 * Callback interface receiving each item, an error, or a completion notification.
 */
package subscriber;

public interface Observer<T> {

    void onCompleted();

    void onError(Throwable e);

    void onNext(T t);
}
