/*
 * Empty abstract base type with only a public no-argument constructor.
 */
package app.ads;

@AdsInternal
public abstract class AbstractAdComponent {
    public AbstractAdComponent() {
    }
}
