/*
 * Wraps a version string, e.g. "2.1", null when absent.
 */
package com.foodsoul.data.ws.response

data class VersionAppResponse(val version: String?)
