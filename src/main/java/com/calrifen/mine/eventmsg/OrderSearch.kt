/*
 * Holds one mutable search string, defaulting to empty, as a data class.
 */
package com.calrifen.mine.eventmsg

data class OrderSearch (var data : String = "")
