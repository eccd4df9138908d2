package factory;

/**
 * The mapper that the API holders and repositories keep next to the JSON API. It holds no state;
 * InstanceSupplier hands out a new one on each get().
 */
public final class AdResponseMapper {
}
