/*
 * Bundles sheet dimensions, named header rectangles, frame tick points and per-question centers
 * into one value.
 */
package com.talteto.jamiasneetscanpro.vision

/**
 * Only sample_radius_px has a default (null), so callers may leave it out.
 */
data class OMRManifest(
    val warp_width: Double,
    val warp_height: Double,
    val corner_margin_px: Double,
    val sample_radius_px: Double? = null,
    val num_questions: Int,
    val header_regions: Map<String, ManifestRegion>?,
    val frame_ticks: List<ManifestPoint>,
    val questions: List<ManifestQuestion>,
)
