package app.adapter;

/**
 * What an adapter is handed to take its collaborators from (see ComponentProvider).
 */
public interface AdapterDependencies {
}
