/*
 * Supplies items on demand; request(n) asks it for n more.
 */
package subscriber;

public interface Producer {

    void request(long n);
}
