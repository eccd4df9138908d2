package app.registration2;

/**
 * Registration part of RegistrationDependencies. The save request itself is built by
 * SaveRegistrationTask from the dependencies' web API; nothing reads members of this class.
 */
public final class RegistrationService {
}
