package com.quavidex.api.data.dto.v3

/**
 * The caller-profile answer for one number; same fields as an event profile.
 */
class PhoneProfileResponseDTO : EventProfileResponseDTO()
