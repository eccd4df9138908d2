/*
 * Concrete ServiceResultCore subclass that adds nothing, giving ServiceResultHolder a type to
 * deserialize into.
 */
package app.service.results;

import app.serviceresult.ServiceResultCore;

public final class ServiceResultValue extends ServiceResultCore {
}
