package com.calrifen.store.presenter

/**
 * A top-level constant, so every file in this package reads the same limit of 5.
 */
const val UPLOAD_FILE_MAX = 5
