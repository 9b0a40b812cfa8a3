/*
 * Holds one position as a pair of double-precision x and y values.
 */
package com.talteto.jamiasneetscanpro.vision

data class ManifestPoint(val x: Double, val y: Double)
