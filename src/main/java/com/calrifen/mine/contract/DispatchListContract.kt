/*
 * Declares only a private log tag string, visible within this file alone.
 */
package com.calrifen.mine.contract

private const val TAG = "DispatchListContract"
