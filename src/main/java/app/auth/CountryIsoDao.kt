package app.auth

interface CountryIsoDao {
  val networkCountryIso: String

  val simCountryIso: String
}
