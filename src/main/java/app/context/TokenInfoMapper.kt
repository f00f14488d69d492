package app.context

/**
 * Handed to the auth repository with the token store; the repository calls none of its members.
 */
class TokenInfoMapper
