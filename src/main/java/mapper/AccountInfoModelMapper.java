package mapper;

/**
 * Part of AccountInfoService; AccountInfoMapper builds the account info model itself, so nothing
 * reads members of this class.
 */
public final class AccountInfoModelMapper {
}
