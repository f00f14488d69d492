/*
 * Hands out an AppGraph.Builder used to create a subcomponent.
 */
package app.di;

public interface AppComponentProvider {
  AppGraph.Builder getSubcomponent();
}
