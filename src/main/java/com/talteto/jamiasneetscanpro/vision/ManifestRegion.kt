/*
 * Stores one rectangle as four doubles: x, y, w and h.
 */
package com.talteto.jamiasneetscanpro.vision

data class ManifestRegion(
    val x: Double,
    val y: Double,
    val w: Double,
    val h: Double)
