package ac

/**
 * The pickers' call-log and contacts repository under the name its use cases import.
 */
typealias CallLogRepository = repository.CallLogRepository2
