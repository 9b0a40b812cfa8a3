/*
 * Pairs question number q with its list of ManifestPoint centers.
 */
package com.talteto.jamiasneetscanpro.vision

data class ManifestQuestion(
    val q: Int,
    val centers: List<ManifestPoint>)
