/*
 * Declares a plain Exception subclass carrying only a message.
 */
package com.talsarex.push

class UnsupportedCountryException(message: String) : Exception(message)
