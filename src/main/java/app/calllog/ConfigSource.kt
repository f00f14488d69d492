package app.calllog

import javax.inject.Inject

/**
 * The line-type configuration IdentityDataMapper is built with; the mapper reads nothing from it
 * yet, so it carries no members.
 */
class ConfigSource @Inject constructor()
