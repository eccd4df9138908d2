package mapper;

/**
 * Maps app message entities; AppMessageMapper does the mapping and needs only this instance.
 */
public final class AppMessageEntityMapper {
}
