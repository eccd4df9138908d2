/*
 * Empty final class whose only content is the a8_2 annotation.
 */
package app.ads5;

import app.ads.a8_2;

@a8_2
public final class Keep {
}
