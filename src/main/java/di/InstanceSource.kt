package di

/**
 * A source of instances that the engine's injected fields take unchanged.
 */
typealias InstanceSource<T> = javax.inject.Provider<T>
