package com.quavidex.api.data.dao

enum class IsoType {
  COUNTRY_CODE,
  COUNTRY_HINT
}
