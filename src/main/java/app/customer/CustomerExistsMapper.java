package app.customer;

/**
 * Part of CustomerLookup. The answer of CusExists is turned into a CustomerExistence by
 * CustomerExistsFunction; nothing reads members of this class.
 */
public final class CustomerExistsMapper {
}
