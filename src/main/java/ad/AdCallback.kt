package ad

/** The same ad callback as app.ad.AdCallback, under the package name some screens import. */
typealias AdCallback = app.ad.AdCallback
