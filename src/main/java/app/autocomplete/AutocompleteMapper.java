package app.autocomplete;

/**
 * The mapper of the search autocompletion; AutocompleteCall builds its models from the response
 * itself, so it holds no state.
 */
public final class AutocompleteMapper {
}
